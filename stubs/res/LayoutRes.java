/* Stand-in for the deepsky text-extraction SDK's layout resource ids (the maker's SDK, not in the tree, not served):
 * the ids of the same names in the app's merged resource table. */
package res;

public final class LayoutRes {
    public static final int capsule_toggle = com.samsung.android.game.dalrovel.R.layout.capsule_toggle;
    public static final int more_dialog = com.samsung.android.game.dalrovel.R.layout.more_dialog;
}
