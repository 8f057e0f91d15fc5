// Stand-in for the maker's text-effect members of TextView (clearAllTextEffect, addOuterGlowTextEffect,
// addStrokeTextEffect), which stock Android lacks. A device without them draws plain text.
package android.widget;

public final class TextViewSem {
    private TextViewSem() {
    }

    public static void clearAllTextEffect(TextView view) {
    }

    public static void addOuterGlowTextEffect(TextView view, float size, int color, float opacity) {
    }

    public static void addStrokeTextEffect(TextView view, float size, int color, float opacity) {
    }
}
