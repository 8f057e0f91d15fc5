/*
 * Sets the inherited context, view, native library path and log tag for the water color effect.
 * The path points to the app's native library directory if the library file is there, and
 * otherwise to a fixed path under another application's data directory.
 */
package com.samsung.android.visualeffect.watercolor;

import android.content.Context;

import java.io.File;

import com.samsung.android.visualeffect.common.GLTextureView;
import com.samsung.android.visualeffect.common.GLTextureViewRenderer;

public class WaterColorRenderer extends GLTextureViewRenderer {
    public WaterColorRenderer(Context context, GLTextureView glView) {
        mContext = context;
        mGlView = glView;
        
        // native library to load
        String appLibName = context.getApplicationInfo().nativeLibraryDir + "/libsecveWaterColor.so";
        mLibName = new File(appLibName).exists() ? appLibName
                : "/data/data/com.sec.uxsolution.visualeffectlist_2014_01/lib/libsecveWaterColor.so";
        TAG = "WaterColor Renderer";
    }
}
