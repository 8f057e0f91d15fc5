package com.samsung.android.graphics.spr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Stand-in for the maker's vector drawable of the device framework. A device without it never hands one out. */
public abstract class SemPathRenderingDrawable extends Drawable {
    public abstract Bitmap getBitmap();
}
