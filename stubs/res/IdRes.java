/* Stand-in for the deepsky text-extraction SDK's id resource ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class IdRes {
    public static final int action_capsule_layout_background_item = com.samsung.android.game.dalrovel.R.id.action_capsule_layout_background_item;
    public static final int capture_ai_bottom_action = com.samsung.android.game.dalrovel.R.id.capture_ai_bottom_action;
    public static final int capture_ai_bottom_action_icon = com.samsung.android.game.dalrovel.R.id.capture_ai_bottom_action_icon;
    public static final int capture_ai_bottom_action_text = com.samsung.android.game.dalrovel.R.id.capture_ai_bottom_action_text;
    public static final int entity_layout = com.samsung.android.game.dalrovel.R.id.entity_layout;
    public static final int entity_scroll_view = com.samsung.android.game.dalrovel.R.id.entity_scroll_view;
}
