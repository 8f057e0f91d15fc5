/*
 * A ViewPager whose swipe paging can be switched off with setScrollable; while it is off the pager
 * neither intercepts nor handles touches, leaving them to its children and parents.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.scrollEnabled) {
			return super.onTouchEvent(ev);
		}else{
			return false;
		}
	}
	
	/**
	 * Defaults to true; only touch paging is affected, so pages can still be changed in code.
	 */
	public void setScrollable(boolean enable){
		this.scrollEnabled = enable;
	}

}
