/*
 * Makes ViewPager pages slide vertically: for positions from -1 to 1 it cancels the horizontal
 * slide and shifts pages by height times position. Farther left pages are gone, farther right
 * transparent.
 */
package com.zenverex.gwlibrary.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0);
            view.setVisibility(View.GONE);
        } else if (position <= 1) {
            view.setAlpha(1);
            view.setVisibility(View.VISIBLE);
            // The X offset cancels ViewPager's horizontal page offset.
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(view.getHeight() * position);
        }else {
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
        }
    }
}
