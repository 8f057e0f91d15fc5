// Stand-in for the device maker's One UI FloatingBottomLayout (a bottom container that floats over a scrolling
// list and follows its scrolling). Without that library it is a plain FrameLayout that stays where it is; the
// program reads it as the floating toolbar container too (the default frame rate screen), so it is one.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;


public class FloatingBottomLayout extends FloatingToolbarLayout {
    public FloatingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
