/*
 * Called by ButtonBarView.selectIndex with the new index when the selection changes and notify is
 * true.
 */
package app.floating;

public interface OnSelectionChangedListener {

    void onSelected(ButtonBarView container, int selectedIndex);
}
