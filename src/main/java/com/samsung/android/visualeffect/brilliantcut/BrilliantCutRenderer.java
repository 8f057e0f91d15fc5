/*
 * Configures the base renderer's context, view, tag and native library path. It uses the library
 * in the app's native library directory when that file exists, and otherwise a fixed fallback
 * path.
 */
package com.samsung.android.visualeffect.brilliantcut;

import android.content.Context;

import java.io.File;

import com.samsung.android.visualeffect.common.GLTextureView;
import com.samsung.android.visualeffect.common.GLTextureViewRenderer;

public class BrilliantCutRenderer extends GLTextureViewRenderer {

	public BrilliantCutRenderer(Context context, GLTextureView view) {
		mContext = context;
		mGlView = view;
		String appLibName = context.getApplicationInfo().nativeLibraryDir + "/libsecveBrilliantCut.so";
		mLibName = new File(appLibName).exists() ? appLibName
				: "/data/data/com.sec.uxsolution.visualeffectlist_2014_01"
				+ "/lib/libsecveBrilliantCut.so";
		TAG = "BrilliantCut Renderer";
	}
}
