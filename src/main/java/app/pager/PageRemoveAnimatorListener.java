/*
 * Finishes a page removal once its animation ends. It holds the app bar view, the pager and the
 * page position. On end it hands them to the app bar, which moves past and removes that page and
 * then removes the matching indicator entry.
 */
package app.pager;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

public final class PageRemoveAnimatorListener implements Animator.AnimatorListener {
    public final BasicViewPagerAppBarView appBarView;
    public final ViewPager2 viewPager;
    public final int position;

    public PageRemoveAnimatorListener(BasicViewPagerAppBarView basicViewPagerAppBarView, ViewPager2 viewPager2, int position) {
        this.appBarView = basicViewPagerAppBarView;
        this.viewPager = viewPager2;
        this.position = position;
    }

    /**
     * Empty, because with the platform animators cancel() is followed by onAnimationEnd, which
     * performs the removal.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        BasicViewPagerAppBarView basicViewPagerAppBarView = appBarView;
        ViewPager2 viewPager2 = viewPager;
        int removedPosition = position;
        // The page is removed before its indicator, and both calls use the position captured at
        // construction.
        basicViewPagerAppBarView.moveNextAndRemove(viewPager2, removedPosition);
        basicViewPagerAppBarView.removeIndicator(removedPosition);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
