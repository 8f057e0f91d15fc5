// Stand-in for the maker's android.preference.SemSwitchPreferenceScreen (a preference row that opens a screen and
// carries a switch), which stock Android lacks. On a device without it the row behaves as a plain SwitchPreference.
package android.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SemSwitchPreferenceScreen extends SwitchPreference {
    public SemSwitchPreferenceScreen(Context context) {
        super(context);
    }

    public SemSwitchPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SemSwitchPreferenceScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SemSwitchPreferenceScreen(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The maker's member of its Preference: tints the summary; without it the summary keeps the theme's colour. */
    public void semSetSummaryColorToColorPrimaryDark(boolean enabled) {
    }
}
