/* Stand-in for the maker's blind strip view (framework, not in the tree): a plain strip at a fixed x that the
 * unlock animation narrows toward its left or right edge. */
package com.samsung.android.visualeffect.blind.blindmask;

import android.content.Context;
import android.view.View;

public class BlindMask extends View {
    private final int start;
    private final int blindWidth;

    public BlindMask(Context context, int start, int blindWidth) {
        super(context);
        this.start = start;
        this.blindWidth = blindWidth;
        setX(start);
        setMinimumWidth(blindWidth);
    }

    public int getBlindWidth() {
        return blindWidth;
    }

    public void setHeight(int height) {
        setMinimumHeight(height);
    }

    /** isRight keeps the strip's right edge in place; otherwise its left edge. */
    public void setWidth(int width, boolean isRight) {
        setMinimumWidth(width);
        setX(isRight ? start + blindWidth - width : start);
        requestLayout();
    }
}
