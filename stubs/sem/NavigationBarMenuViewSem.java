// Stand-in for the device maker's One UI member getVisibleItemCount() of material's NavigationBarMenuView, called
// with the receiver first. The stock menu view lacks it; here it counts the item views that are shown.
package sem;

import android.view.View;

import com.google.android.material.navigation.NavigationBarMenuView;

public final class NavigationBarMenuViewSem {
    private NavigationBarMenuViewSem() {
    }

    public static int getVisibleItemCount(NavigationBarMenuView menuView) {
        int count = 0;
        for (int i = 0; i < menuView.getChildCount(); i++) {
            if (menuView.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }
}
