/* Stand-in for the deepsky text-extraction SDK's dimen resource ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class DimenRes {
    public static final int capsule_extract_text_action_view_height = com.samsung.android.game.dalrovel.R.dimen.capsule_extract_text_action_view_height;
    public static final int capsule_more_popup_margin_height = com.samsung.android.game.dalrovel.R.dimen.capsule_more_popup_margin_height;
    public static final int capsule_spacing = com.samsung.android.game.dalrovel.R.dimen.capsule_spacing;
}
