/*
 * A GLTextureView that passes renderers straight to the base class and adds only a log line after
 * the base detach handling runs.
 */
package com.samsung.android.visualeffect.brilliantring;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.samsung.android.visualeffect.common.GLTextureView;

public class BrilliantRingView extends GLTextureView {
	private static final String TAG = "BrilliantRing View";
	
	public BrilliantRingView(Context context) {
		super(context);
	}

	public BrilliantRingView(Context context, AttributeSet attrs) {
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
