/*
 * A GLTextureView whose renderer setter only delegates to the base class, and which logs when it
 * is detached from the window after the base class has handled the detach.
 */
package com.samsung.android.visualeffect.brilliantcut;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.samsung.android.visualeffect.common.GLTextureView;

public class BrilliantCutView extends GLTextureView {
	private static final String TAG = "BrilliantCut View";

	public BrilliantCutView(Context context) {
		super(context);
	}

	public BrilliantCutView(Context context, AttributeSet attrs) {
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
