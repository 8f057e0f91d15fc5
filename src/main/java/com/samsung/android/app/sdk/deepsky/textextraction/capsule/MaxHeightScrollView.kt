/*
 * A ScrollView that limits its measured height to maxHeight, which is read in pixels from the
 * maxHeight styleable attribute and defaults to 200 px when the attribute is absent. The
 * one-argument constructor reads no attributes, so maxHeight stays 0 for views built that way.
 */
package com.samsung.android.app.sdk.deepsky.textextraction.capsule

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import res.StyleableRes

class MaxHeightScrollView : ScrollView {

    private var maxHeight: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableRes.MaxHeightScrollView)
            maxHeight = typedArray.getDimensionPixelSize(StyleableRes.MaxHeightScrollView_maxHeight, 200)
            typedArray.recycle()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always limited to maxHeight
        val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        // AT_MOST lets shorter content keep its own height while taller content is held to
        // maxHeight and scrolls. Example: 500 px of content with a maxHeight of 200 measures 200.
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
