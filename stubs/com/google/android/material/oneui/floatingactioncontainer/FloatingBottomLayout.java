// Stand-in for the device maker's One UI FloatingBottomLayout (a bottom container that floats over a scrolling
// list and follows its scrolling). Without that library it is a plain FrameLayout that stays where it is.
// The screens find it as a FloatingToolbarLayout (the default frame rate screen), so it is one.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class FloatingBottomLayout extends FloatingToolbarLayout {
    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollView(NestedScrollView scrollView) {
    }

    public void setRecyclerView(RecyclerView recyclerView) {
    }
}
