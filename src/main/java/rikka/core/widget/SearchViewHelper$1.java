/*
 * Listens for a menu item's action view expanding or collapsing, keeping the menu it was built
 * with.
 */
package rikka.core.widget;

import android.view.Menu;
import android.view.MenuItem;

class SearchViewHelper$1 implements MenuItem.OnActionExpandListener {

    a_2 val$callback;
    SearchViewHelper this$0;
    /**
     * The menu passed to the constructor, and the only field the constructor assigns.
     */
    final Menu val$menu;

    public SearchViewHelper$1(SearchViewHelper outer, a_2 callback, Menu menu) {
        this.val$menu = menu;
    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        throw null;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        throw null;
    }
}
