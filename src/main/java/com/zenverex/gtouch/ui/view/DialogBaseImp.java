/*
 * Abstract base for popup-dialog layouts. The Context constructor inflates getLayoutID() into this
 * view and then calls initViews. show2 creates a PopupDialog once, set to cancel on an outside
 * touch and to close through dismiss3 on the back key, and calls onShown after each show. dismiss3
 * closes the dialog and notifies the DialogDismissListener. While the dialog is showing, this view
 * consumes generic motion events and routes pre-IME key events to KeyDispatcher.
 */
package com.zenverex.gtouch.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenverex.gtouch.ui.util.KeyDispatcher;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

public abstract class DialogBaseImp extends RelativeLayout {
	Dialog dialog = null;
	private DialogDismissListener callBack;

	public abstract void initViews();

	public abstract int getLayoutID();

	public DialogBaseImp(Context context) {
		super(context);
		// Both abstract methods run from this constructor, before the subclass's field
		// initialisers, so initViews cannot rely on subclass fields.
		initLayout();
	}

	public static boolean dispatchDialogKey(DialogBaseImp imp, DialogInterface dialog, int keyCode, KeyEvent event) {
		return imp.onDialogKey(dialog, keyCode, event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Reads dialog without a null check, so it relies on show2 having created the dialog.
		if (!dialog.isShowing()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (!dialog.isShowing()) {
			return false;
		}
		LogUtil.i("DialogBaseImp","dispatchKeyEventPreIme event:" + event);
		KeyDispatcher.getInstance().dispatch(event);
		// Returning true stops the key at this view once KeyDispatcher has it.
		return true;
	}

	/**
	 * This constructor and the next one do not call initLayout, so nothing is inflated.
	 */
	public DialogBaseImp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogBaseImp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void initLayout() {
		LayoutInflater.from(getContext()).inflate(getLayoutID(), this, true);
		initViews();
	}

	private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismiss3();
		}
		return false;
	}

	public boolean isDialogShowing() {
		if (null != dialog && dialog.isShowing()) {
			return true;
		}
		return false;
	}

	public void show2() {
		if (isDialogShowing()) {
			return;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		if (null == dialog) {
			dialog = new PopupDialog(getContext(), this.getRootView(), lp);
			dialog.setCanceledOnTouchOutside(true);
			ZenveRexUtils.hideNavigationBar(dialog.getWindow().getDecorView());
			dialog.setOnKeyListener(this::onDialogKey);
		}
		dialog.show();
		// Called after every show, not only the first.
		onShown();
	}

	public interface DialogDismissListener {
		void dismiss();
	}

	public void setCallBack(DialogDismissListener callBack) {
		this.callBack = callBack;
	}

	public void dismiss3() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The callback runs even when no dialog was showing.
		if (null != callBack) {
			callBack.dismiss();
		}
	}
	public abstract void onShown();
}
