// Stand-in for the device maker's One UI FloatingToolbarLayout (a toolbar container that floats over a scrolling
// list and follows its scrolling). Without that library it is a plain FrameLayout that stays where it is.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class FloatingToolbarLayout extends FrameLayout {
    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
    }

    public void setRecyclerView(RecyclerView recyclerView) {
    }

    public void setExpandable(boolean expandable) {
    }
}
