/*
 * Keeps the app bar's page indicator in step with the ViewPager2: each page selection is passed on
 * as the indicator's selected position.
 */
package app.pager;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

import androidx.appcompat.widget.SeslIndicator;
import androidx.viewpager2.widget.ViewPager2;

public final class AppBarPageListener extends ViewPager2.OnPageChangeCallback {
    public final BasicViewPagerAppBarView appBarView;

    public AppBarPageListener(BasicViewPagerAppBarView basicViewPagerAppBarView) {
        this.appBarView = basicViewPagerAppBarView;
    }

    @Override
    public final void onPageSelected(int position) {
        BasicViewPagerAppBarView basicViewPagerAppBarView = appBarView;
        // While the app bar's delete animation runs, selections are ignored and the indicator
        // keeps its current position.
        if (basicViewPagerAppBarView.isDeleteAnimatorRunning) {
            return;
        }
        SeslIndicator pagerIndicator = basicViewPagerAppBarView.getIndicator();
        if (pagerIndicator != null) {
            pagerIndicator.setSelectedPosition(position);
        }
    }
}
