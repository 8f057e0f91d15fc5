/*
 * A FrameLayout that hosts a BatteryEffectSurfaceView and passes battery level and colours on to
 * it. The child view exists only after setLayout creates it at the given pixel size. Until then,
 * setColor and setBgColor do nothing, and setBatteryPercent only records the value in
 * batteryPercent.
 */
package com.samsung.android.visualeffect.naturalcurve;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.samsung.android.visualeffect.naturalcurve.battery.BatteryEffectSurfaceView;

public class BatteryEffect extends FrameLayout {
	private BatteryEffectSurfaceView battery;
	private int batteryWidth; 
	private int batteryHeight; 
	private final String TAG = "VisualEffectBatteryEffect";
	
	private int batteryPercent = 0;

	public BatteryEffect(Context context) {
		super(context);
		Log.d(TAG, "BatteryEffect Constructor");
	}
	public BatteryEffect(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    Log.d(TAG, "BatteryEffect Constructor");
	}
	public BatteryEffect(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    Log.d(TAG, "BatteryEffect Constructor");
	}
	
	
	/**
	 * Each call creates a new surface view and adds it as another child; later setters reach only
	 * the most recent one.
	 */
	public void setLayout(int batteryWidth, int batteryHeight) {
		Log.d(TAG, "BatteryEffect : setLayout - " + batteryWidth + " x " + batteryHeight);
		this.batteryWidth = batteryWidth;
		this.batteryHeight = batteryHeight;
		this.battery = new BatteryEffectSurfaceView(this.getContext(), batteryWidth, batteryHeight, 0, 0);
		addView(battery, batteryWidth, batteryHeight);
	}
	
	public void setBatteryPercent(int percent) {
		Log.d(TAG, "BatteryEffect : setBatteryPercent = " + percent);
		batteryPercent = percent;
		// This null check lets the percentage be set before setLayout without throwing.
		if(battery != null) {
			battery.setBatteryPercent(percent);
		}
	}
	
	public void setColor(int colorUpside, int colorDownside) {
		Log.d(TAG, "BatteryEffect : setColor");
		// Before setLayout there is no child view, so the colours are dropped rather than stored.
		if(battery != null) {
			battery.setColor(colorUpside, colorDownside);
		}
	}
	
	public void setBgColor(int bgColor) {
		Log.d(TAG, "BatteryEffect : setBgColor");
		if(battery != null) {
			battery.setBgColor(bgColor);
		}
	}
}
