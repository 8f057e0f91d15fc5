package app.dalrovel.flow;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.widget.ClickHandler;
import com.google.android.material.appbar.model.AppBarModel;
import com.google.android.material.appbar.model.ButtonModel;
import com.google.android.material.appbar.model.view.SuggestAppBarView;
import com.google.android.material.appbar.model.view.ViewPagerAppBarView;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

// Library internals R8 merged into ActionClickListener (divider-button menu, snackbar action, app-bar buttons, view-pager tabs), moved out as they were (kept excluded).
public final class ActionClickListenerLibraryCases {
    public static void click(int action, Object first, Object second, View view) {
        switch (action) {
            case 6:
                DividerButtonLayout dividerButtonLayout = (DividerButtonLayout) first;
                s.l_2 menuItem = (s.l_2) second;
                int layoutValue = DividerButtonLayout.s;
                O3.c_2 menuClickListener = dividerButtonLayout.r;
                // With no menu listener set, the click is ignored.
                if (menuClickListener != null) {
                    menuClickListener.onMenuItemClick(menuItem);
                    return;
                }
                return;
            case 8:
                Y3.n_2 dismissible = (Y3.o_2) first;
                ((ClickHandler) second).onClick(view);
                dismissible.a(1);
                return;
            case 16:
                SuggestAppBarView.a((ButtonModel) first, (SuggestAppBarView) second, view);
                return;
            case 17:
                SuggestAppBarView.b((AppBarModel.OnClickListener) first, (SuggestAppBarView) second, view);
                return;
            // Catches every action outside 0..17, not just 18.
            default:
                t.F0_2 pagerDelegate = (t.F0_2) first;
                int tabIndex = ((t.I0_2) second).k.indexOf(view);
                ViewPager2 viewpager = ((ViewPagerAppBarView) ((g0.e) pagerDelegate).l).getViewpager();
                // Without a view pager the tab click does nothing.
                if (viewpager != null) {
                    viewpager.c(tabIndex);
                    return;
                }
                return;
        }
    }
}
