/* Stand-in for the deepsky text-extraction SDK's style resource ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class StyleRes {
    public static final int MoreButtonDialogAnimation = com.samsung.android.game.dalrovel.R.style.MoreButtonDialogAnimation;
}
