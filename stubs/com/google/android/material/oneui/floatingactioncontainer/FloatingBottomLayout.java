// Stand-in for the device maker's One UI FloatingBottomLayout (a bottom container that floats over a scrolling
// list and follows its scrolling). Without that library it is a plain FrameLayout that stays where it is.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class FloatingBottomLayout extends FrameLayout {
    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
    }

    public void setRecyclerView(RecyclerView recyclerView) {
    }
}
