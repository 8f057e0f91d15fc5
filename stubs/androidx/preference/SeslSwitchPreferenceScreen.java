// Stand-in for the device maker's One UI preference SeslSwitchPreferenceScreen (a row that opens a sub-screen and
// carries a switch). Without that library it is a plain SwitchPreferenceCompat.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SeslSwitchPreferenceScreen extends SwitchPreferenceCompat {
    public SeslSwitchPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
