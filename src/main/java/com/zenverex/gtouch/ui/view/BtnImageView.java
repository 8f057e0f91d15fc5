/*
 * Plain AppCompat image view that only carries a ButtonProvider, so code handling the view can
 * read which button it shows.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenverex.gtouch.ui.em.ButtonProvider;

public class BtnImageView extends androidx.appcompat.widget.AppCompatImageView {

	public BtnImageView(Context context) {
		super(context);
	}
	public BtnImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BtnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	/**
	 * Null until setBtn is called.
	 */
	ButtonProvider btn;
	public ButtonProvider getBtn() {
		return btn;
	}
	public void setBtn(ButtonProvider btn) {
		this.btn = btn;
	}
	
	

}
