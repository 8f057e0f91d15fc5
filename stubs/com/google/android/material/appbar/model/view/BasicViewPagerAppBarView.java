// Stand-in for the device maker's One UI view-pager app bar (BasicViewPagerAppBarView in its material library), with
// only the members the tree's copies of its pager listeners call. Without that library the bar has no page indicator
// and no delete animation: removing a page does nothing here.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SeslIndicator;
import androidx.viewpager2.widget.ViewPager2;

public class BasicViewPagerAppBarView extends FrameLayout {
    public boolean isDeleteAnimatorRunning;

    public BasicViewPagerAppBarView(Context context) {
        super(context);
    }

    public SeslIndicator getIndicator() {
        return null;
    }

    public void moveNextAndRemove(ViewPager2 viewPager, int position) {
    }

    public void removeIndicator(int position) {
    }
}
