/*
 * A GLTextureView for the water color effect. Both constructors defer to the base class,
 * setRenderer passes straight through, and detaching only adds a log line after the base class
 * detach work.
 */
package com.samsung.android.visualeffect.watercolor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.samsung.android.visualeffect.common.GLTextureView;

public class WaterColorView extends GLTextureView {
    private static final String TAG = "WaterColor View";

    public WaterColorView(Context context) {
        super(context);
    }

    public WaterColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow");
    }
}
