// Stand-in for the maker's vector icon drawable (SprDrawable), which no registry serves.
// A device without it never hands out one; the type exists for instanceof checks and getBitmap().
package com.samsung.android.sdk.spr.drawable;

import android.graphics.drawable.BitmapDrawable;

public class SprDrawable extends BitmapDrawable {
}
