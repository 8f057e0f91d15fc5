/*
 * Shows a popup layout where the user drags numbered markers across the screen to set the points
 * of a button's script. loadPoints fills the public points list, and refreshButtons builds one
 * 32dp marker per point inside the container. The touch listener moves a marker and writes its
 * centre back into points when the finger lifts. The index stored in each marker's tag ties that
 * marker to its entry in points. show() reloads before showing the dialog. The back button, the
 * back key and dismiss2 all close the dialog and notify the ScriptDismissListener.
 */
package com.zenverex.gtouch.ui.ui.btnsetting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenverex.gtouch.device.utils.DeviceLog;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gtouch.ui.view.PopupDialog;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

import java.util.LinkedList;
import java.util.List;

public class DialogBtnScript extends RelativeLayout {
	private static final String TAG = "DialogBtnScript";
	Dialog dialog = null;
	View backButton;
	ButtonProvider btn;
	ScriptDismissListener callBack;
	private FrameLayout container;
	/**
	 * Shared by loadPoints, refreshButtons and the touch listener, with each marker's tag as the
	 * index. The script is parsed only while this list is empty, so dragged positions survive
	 * later reloads.
	 */
	public List<PointF> points = new LinkedList<>();
	List<ImageView> buttons = new LinkedList<>();
	
	/**
	 * Number of markers. setCount does not reload, so a new value takes effect on the next show or
	 * setMbtn.
	 */
	int count = 2;
	public DialogBtnScript(Context context) {
		super(context);
		initViews();
	}

	/**
	 * These two inflate the layout as well, so backButton and container are set.
	 */
	public DialogBtnScript(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DialogBtnScript(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public static void dispatchBackClick(DialogBtnScript script, View view) {
		script.onBackClick(view);
	}

	/**
	 * Returns false so the key event is not marked as handled.
	 */
	private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismiss2();
		}
		return false;
	}

	private void onBackClick(View v) {
		dismiss2();
	}

	private void initViews() {
		// Inflation attaches into this view and must come first, because the two lookups below
		// search the inflated children.
		LayoutInflater.from(getContext()).inflate(AppResources.layout.gtouch_dialog_script, this, true);
		backButton = findViewById(AppResources.id.iv_back);
		backButton.setOnClickListener(v -> dispatchBackClick(this, v));
		container = (FrameLayout)findViewById(AppResources.id.fl_script_main);
	}
	/**
	 * The order matters: refreshButtons reads points.get(i) for every i below count, so loadPoints
	 * must first grow or trim the list to exactly count.
	 */
	private void reload() {
		loadPoints();
		refreshButtons();
	}
	private void loadPoints() {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		float density = dm.density;
		// Needs btn to be set. Only lines starting with "Action:0" are used, with comma fields 1
		// and 2 as x and y. For example, "Action:0,120.5,300" adds the point (120.5, 300).
		if(points.size() == 0) {
			String script = ConfigUtil.getScript(btn);
			for(String line : script.split("\n")) {
				if(line.startsWith("Action:0")) {
					String[] param = line.split(",");
					float x = Float.parseFloat(param[1]);
					float y = Float.parseFloat(param[2]);
					points.add(new PointF(x,y));
				}
			}
		}
		// Pads the list around the centre of the landscape screen, 42dp apart. With pos = 3 - size
		// on an empty list, a 1920x1080 screen and density 2, the first point is (960 - 3*84, 540)
		// = (708, 540) and the second is (960 - 2*84, 540) = (792, 540).
		while(points.size() < count) {
			int leftMargin = Math.max(ConfigUtil.getScreenWidth(), ConfigUtil.getScreenHeight()) / 2;
			int topMargin = Math.min(ConfigUtil.getScreenWidth(), ConfigUtil.getScreenHeight()) / 2;
			int pos = 3 - points.size();
			points.add(new PointF(leftMargin - pos % 8 * 42 * density, topMargin - pos / 8 * 42 * density));
		}
		// Extra points are dropped from the end, so the markers with the lowest indices keep their
		// positions.
		while(points.size() > count) {
			points.remove(points.size() - 1);
		}
	}
	/**
	 * MOVE centres the view under the raw finger position and ignores moves that would put its
	 * left or top edge below zero. UP stores the view's centre into points at the index in its
	 * tag. The y value adds half the width, which equals half the height for these square markers.
	 */
	private final View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				DeviceLog.debug(TAG, "onTouch x:" + event.getRawX() + ",y:" + event.getRawY());
				if(event.getRawX() - v.getWidth() / 2f< 0 || event.getRawY() - v.getHeight() / 2f < 0){
					return true;
				}
				v.setX(event.getRawX() - v.getWidth() / 2f);
				v.setY(event.getRawY() - v.getHeight() / 2f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) (v.getX() + v.getWidth() / 2);
				int y = (int) (v.getY() + v.getWidth() / 2);
				int tag = (int) v.getTag();
				DeviceLog.debug(TAG, "up x:" + event.getRawX() + ",y:" + event.getRawY());
				PointF point = points.get(tag);
				point.set(x,y);
			}
			return true;
		}
	};

	/**
	 * Old markers are removed first so that repeated reloads do not stack views.
	 */
	private void refreshButtons() {
		for(ImageView image : buttons) {
			container.removeView(image);
		}
		buttons.clear();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		float density = dm.density;
		for(int i = 0; i < count; i++) {
			PointF point = points.get(i);
			ImageView imageView = new ImageView(getContext());
			// Offsetting by 16dp places the stored point at the centre of the 32dp marker.
			imageView.setX(point.x - 16 * density);
			imageView.setY(point.y - 16 * density );
			imageView.setTag(i);
			imageView.setOnTouchListener(touchListener);
			// Drawables are requested 1-based, so marker 0 shows image 1.
			imageView.setImageDrawable(btn.getDrawable(getContext(), i + 1));
			imageView.setColorFilter(getResources().getColor(AppResources.color.theme_color));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(  (int) (32 * density),  (int) (32 * density), Gravity.LEFT);
			buttons.add(imageView);
			container.addView(imageView, lp);
		}

	}

	public void show() {
		// The reload runs even when the dialog is already showing, so the markers reflect the
		// current count and button.
		reload();
		if (null != dialog && dialog.isShowing()) {
			return;
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		if (null == dialog) {
			// The dialog is created once and reused on later shows.
			dialog = new PopupDialog(getContext(), this.getRootView(), lp);
			ZenveRexUtils.hideNavigationBar(dialog.getWindow().getDecorView());
			dialog.setOnKeyListener((dialog, keyCode, event) -> this.onDialogKey(dialog, keyCode, event));
		}
		dialog.show();
	}

	public void dismiss2() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The callback runs even when no dialog was showing.
		if (null != callBack) {
			callBack.dismiss();
		}
	}

	public interface ScriptDismissListener {
		void dismiss();
	}

	public void setCallBack(ScriptDismissListener callBack) {
		this.callBack = callBack;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Reloads right away, which needs the container to be inflated. Because points are parsed only
	 * when the list is empty, switching to another button keeps the earlier points.
	 */
	public void setMbtn(ButtonProvider mbtn) {
		btn = mbtn;
		reload();
	}
}
