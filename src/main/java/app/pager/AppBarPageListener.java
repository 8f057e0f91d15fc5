package app.pager;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

import t.I0_2;

import w2.j;

public final class AppBarPageListener extends j {
    public final BasicViewPagerAppBarView appBarView;

    public AppBarPageListener(BasicViewPagerAppBarView basicViewPagerAppBarView) {
        this.appBarView = basicViewPagerAppBarView;
    }

    @Override // w2.j
    public final void c(int position) {
        BasicViewPagerAppBarView basicViewPagerAppBarView = appBarView;
        // Selection changes are ignored while a delete animation runs, so the indicator is not
        // moved during a removal.
        if (basicViewPagerAppBarView.isDeleteAnimatorRunning) {
            return;
        }
        I0_2 pagerIndicator = basicViewPagerAppBarView.getIndicator();
        // The indicator may be absent; then nothing is updated.
        if (pagerIndicator != null) {
            pagerIndicator.setSelectedPosition(position);
        }
    }
}
