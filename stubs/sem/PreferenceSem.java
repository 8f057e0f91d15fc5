// Stand-in for the One UI preference library's seslSetSummaryColor on androidx.preference.Preference, called with
// the receiver first. A device without that library draws the summary in the theme's default colour.
package sem;

import androidx.preference.Preference;

public final class PreferenceSem {
    private PreferenceSem() {
    }

    public static void seslSetSummaryColor(Preference preference, int color) {
    }

    public static void seslSetSummaryColor(Preference preference, android.content.res.ColorStateList colors) {
    }
}
