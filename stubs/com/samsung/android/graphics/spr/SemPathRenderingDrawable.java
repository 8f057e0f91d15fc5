// Stand-in for the maker's SemPathRenderingDrawable, which stock Android lacks.
// A device without it never hands out one; the type exists for instanceof checks.
package com.samsung.android.graphics.spr;

import android.graphics.drawable.BitmapDrawable;

public class SemPathRenderingDrawable extends BitmapDrawable {
}
