package com.samsung.android.visualeffect.watercolor;

import android.content.Context;

import com.samsung.android.visualeffect.common.GLTextureView;
import com.samsung.android.visualeffect.common.GLTextureViewRenderer;

/**
 * The fields set here are inherited from GLTextureViewRenderer. mLibName is an absolute path to
 * the native library.
 */
public class WaterColorRenderer extends GLTextureViewRenderer {
    public WaterColorRenderer(Context context, GLTextureView glView) {
        mContext = context;
        mGlView = glView;
        
        // native library to load
        mLibName = "/data/data/com.sec.uxsolution.visualeffectlist_2014_01/lib/libsecveWaterColor.so";
        TAG = "WaterColor Renderer";
    }
}
