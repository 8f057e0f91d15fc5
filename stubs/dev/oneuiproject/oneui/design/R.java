/* Stand-in for the OneUI design library's R (library not served): its ids in the app's merged resource table. */
package dev.oneuiproject.oneui.design;

public final class R {
    public static class drawable extends com.samsung.android.game.dalrovel.R.drawable { }
}
