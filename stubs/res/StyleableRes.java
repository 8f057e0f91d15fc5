/* Stand-in for the deepsky text-extraction SDK's styleable ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class StyleableRes {
    public static final int[] MaxHeightScrollView = com.samsung.android.game.dalrovel.R.styleable.MaxHeightScrollView;
    public static final int MaxHeightScrollView_maxHeight = com.samsung.android.game.dalrovel.R.styleable.MaxHeightScrollView_maxHeight;
}
