/*
 * Configures the base renderer's context, view, tag and native library path. It picks the ring
 * library from the app's native library directory if present, else a fixed fallback path.
 */
package com.samsung.android.visualeffect.brilliantring;

import android.content.Context;

import java.io.File;

import com.samsung.android.visualeffect.common.GLTextureView;
import com.samsung.android.visualeffect.common.GLTextureViewRenderer;

public class BrilliantRingRenderer extends GLTextureViewRenderer {

	public BrilliantRingRenderer(Context context, GLTextureView view) {
		mContext = context;
		mGlView = view;
		String appLibName = context.getApplicationInfo().nativeLibraryDir + "/libsecveBrilliantRing.so";
		mLibName = new File(appLibName).exists() ? appLibName
				: "/data/data/com.sec.uxsolution.visualeffectlist_2014_01/lib/libsecveBrilliantRing.so";
		TAG = "BrilliantRing Renderer";
	}

}
