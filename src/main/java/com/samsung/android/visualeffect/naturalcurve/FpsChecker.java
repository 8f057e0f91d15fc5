/*
 * Counts how often checkFps is called and logs that count about once per second. The counters are
 * static, so all callers share one window.
 */
package com.samsung.android.visualeffect.naturalcurve;

import android.util.Log;

public class FpsChecker {
	private static long startTime = 0;
	private static long endTime = 0;
	private static int fpsCount = 0;
	
	public static void checkFps(String tag) {
		if(fpsCount == 0) startTime = System.currentTimeMillis();
		endTime = System.currentTimeMillis();
		fpsCount++;
		
		// For example, with 30 calls over 1005 ms, "FPS : 30" is logged, and the next call starts
		// a new window.
		if ( endTime - startTime >= 1000) {
			Log.d(tag, "FPS : " + fpsCount);
			fpsCount = 0; 
		}
	}
}
