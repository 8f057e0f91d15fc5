/* Stand-in for the deepsky text-extraction SDK's drawable resource ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class DrawableRes {
    public static final int capsule_icon_background = com.samsung.android.game.dalrovel.R.drawable.capsule_icon_background;
    public static final int capsule_toggle_on_background = com.samsung.android.game.dalrovel.R.drawable.capsule_toggle_on_background;
}
