/*
 * A FrameLayout that binds up to two key bytes to one virtual button and draws them with the
 * current MappingSkin's images. If any bound byte is 0xFF it shows a single macro icon instead.
 * Keys come in through tryAddKey, either from the KeySelectDialog opened by a tap in edit mode or
 * from hardware key-up events in play mode while the view is selected. btnList is the shared
 * state: tryAddKey admits only bytes the skin lists, empties the list once it holds
 * supportKeyCounts entries, then appends and posts refreshButtons. The skin must be set before
 * keys are added, since without one every key is rejected.
 */
package com.zenverex.gtouch.sdk.keycustom.common;

import skin.MappingSkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenverex.gtouch.device.bluetooth.util.BluetoothByteUtil;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.util.KeyCodeUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VirtualKeyMapView extends FrameLayout {
	private static final String LOG_TAG = "KeyMapView";
	public final static int MODE_PLAY = 0;
	public final static int MODE_EDIT = 1;
	/**
	 * Ceiling that setSupportKeyCounts clamps to; the layout has only two image slots,
	 * button1Image and button2Image.
	 */
	private static final int MAX_SUPPORT_KEY_COUNT = 2;
	/**
	 * Bound key bytes in the order they were added; index 0 drives the first image and the
	 * dialog's preselected key. getmBtnList hands out this same list, so callers that change it
	 * change the view's state.
	 */
	private final List<Byte> btnList = new ArrayList<>();
	private View mappingLayout;
	private TextView hintView;
	private View buttonLayout;
	private ImageView button1Image;
	private View addView;
	private ImageView button2Image;
	private View clearView;
	/**
	 * Capacity before tryAddKey starts the list over; with the default of 1, each accepted key
	 * replaces the previous one.
	 */
	private int supportKeyCounts = 1;
	private KeySelectDialog keySelectDialog;
	private MappingSkin virtualBtnMappingSkin;
	private int virtualBtnCode;
	/**
	 * Holds MODE_PLAY or MODE_EDIT; the field starts at 0, which is MODE_PLAY.
	 */
	private int keyMapEditType;
	private OnSelectedListener onSelectedListener;
	private OnKeyMapListener onKeyMapListener;

	public VirtualKeyMapView(Context context) {
		super(context);
		initViews(context);
	}

	public VirtualKeyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public VirtualKeyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public VirtualKeyMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(AppResources.layout.view_key_map, this);
		mappingLayout = findViewById(AppResources.id.ll_mapping_layout);
		hintView = findViewById(AppResources.id.tv_mapping_hint);
		buttonLayout = findViewById(AppResources.id.ll_mapping_button_layout);
		button1Image = findViewById(AppResources.id.iv_mapping_button_1);
		addView = findViewById(AppResources.id.tv_add);
		button2Image = findViewById(AppResources.id.iv_mapping_button_2);
		clearView = findViewById(AppResources.id.iv_clear);
		// Type 0 routes taps to onClearClicked and type 1 to onMappingLayoutClick.
		clearView.setOnClickListener(new VirtualKeyMapClickListener(this,0));
		mappingLayout.setOnClickListener(new VirtualKeyMapClickListener(this,1));
	}

	/**
	 * In play mode a tap toggles selection, which is what lets the next hardware key-up be
	 * captured by tryAddKey.
	 */
	private void onMappingLayoutClick(View v) {
		if (keyMapEditType == MODE_EDIT) {
			showKeySelectDialog();
		} else {
			// v is mappingLayout, whose selected flag is the one this class's isSelected reads, so
			// toggling it flips the view's own selection.
			boolean selected = !v.isSelected();
			setSelected(selected);
			if (onSelectedListener != null) {
				onSelectedListener.onSelectedChanged(selected);
			}
		}
	}

	private void onClearClicked(View v) {
		clearMappings();
		if (onKeyMapListener != null) {
			onKeyMapListener.onKeyMapChanged();
		}
	}

	private void showKeySelectDialog() {
		// Any dialog still showing is dismissed before the reference is replaced, so at most one
		// dialog from this view stays open.
		if (keySelectDialog != null && keySelectDialog.isShowing()) {
			keySelectDialog.dismiss();
		}
		keySelectDialog = new KeySelectDialog(getContext());
		keySelectDialog.setListener(new KeySelectDialog.KeySelectListener() {
			@Override
			public void onKeySelected(KeySelectDialog dialog, byte key) {
				// The result of tryAddKey is ignored, so the dialog closes even when the key is
				// not in the skin.
				tryAddKey(key);
				dialog.dismiss();
			}

			@Override
			public void onKeySelectCancel(KeySelectDialog dialog) {
				dialog.dismiss();
			}
		});
		keySelectDialog.setMappingSkin(virtualBtnMappingSkin);
		keySelectDialog.setVirtualBtnCode(virtualBtnCode);
		// 0xFF marks a macro binding
		boolean isMacro = false;
		for (Byte code : btnList) {
			// Masking turns the signed byte -1 into 255 so that it matches the macro marker.
			if ((code & 0xFF) == 255) {
				keySelectDialog.selectMacro();
				isMacro = true;
				break;
			}
		}
		if (!isMacro) {
			// An empty list makes the dialog preselect key 0.
			byte key = 0;
			if (btnList.size() != 0) {
				key = btnList.get(0);
			}
			keySelectDialog.setSelectedKey(key);
		}
		keySelectDialog.show();
	}

	public void postRefresh() {
		// Posting defers the redraw to the view's message queue, so it runs after the current
		// event handler has finished.
		post(new Runnable() {
			@Override
			public void run() {
				refreshButtons();
			}
		});
	}

	/**
	 * The redraw follows btnList. An empty list shows only the hint, and a macro byte shows the
	 * macro icon alone. One key shows one image, and two or more keys show the first two joined by
	 * the add sign. Entries past index 1 are never drawn.
	 */
	private void refreshButtons() {
		if (btnList.size() != 0) {
			buttonLayout.setVisibility(VISIBLE);
			hintView.setVisibility(GONE);
			clearView.setVisibility(VISIBLE);
			boolean isMacro = false;
			for (Byte code : btnList) {
				if ((code & 0xFF) == 255) {
					isMacro = true;
					break;
				}
			}
			LogUtil.i(LOG_TAG,"setM2UI btn:"+ BluetoothByteUtil.join(btnList," "));
			if (isMacro) {
				button1Image.setImageResource(AppResources.drawable.ic_btn_macro);
				addView.setVisibility(GONE);
				button2Image.setVisibility(GONE);
			} else {
				if (btnList.size() == 1) {
					button1Image.setImageResource(getButtonImageRes(btnList.get(0)));
					addView.setVisibility(GONE);
					button2Image.setVisibility(GONE);
				} else {
					button1Image.setImageResource(getButtonImageRes(btnList.get(0)));
					addView.setVisibility(VISIBLE);
					button2Image.setVisibility(VISIBLE);
					button2Image.setImageResource(getButtonImageRes(btnList.get(1)));
				}
			}
		} else {
			buttonLayout.setVisibility(GONE);
			hintView.setVisibility(VISIBLE);
			clearView.setVisibility(GONE);
		}
	}

	public interface OnSelectedListener {
		void onSelectedChanged(boolean selected);
	}

	public interface OnKeyMapListener {
		void onKeyMapChanged();
	}

	/**
	 * The listener is static and reaches the view only through a weak reference, so it does not
	 * keep the view reachable. Once the view is collected, clicks are ignored.
	 */
	private static class VirtualKeyMapClickListener implements View.OnClickListener {
		private final static int CLEAR = 0;
		private final static int EDIT = 1;
		private WeakReference<VirtualKeyMapView> virtualKeyMapViewWeakReference;

		private int type;

		public VirtualKeyMapClickListener(VirtualKeyMapView virtualKeyMapView, int type) {
			virtualKeyMapViewWeakReference = new WeakReference<>(virtualKeyMapView);
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			if (virtualKeyMapViewWeakReference.get() == null) return;
			if (type == CLEAR) {
				virtualKeyMapViewWeakReference.get().onClearClicked(v);
			} else if (type == EDIT) {
				virtualKeyMapViewWeakReference.get().onMappingLayoutClick(v);
			}
		}
	}

	public void clearMappings() {
		btnList.clear();
		// With empty text, the TextView shows the hint that setSelected chose.
		hintView.setText("");
		buttonLayout.setVisibility(GONE);
		hintView.setVisibility(VISIBLE);
		clearView.setVisibility(GONE);
		addView.setVisibility(GONE);
		button2Image.setVisibility(GONE);
	}

	public void addKeyCode(byte key) {
		btnList.add(key);
		postRefresh();
	}

	/**
	 * A key is accepted only when the view is selected or in edit mode, and only if the skin lists
	 * the byte. With capacity 2, the list [A,B] plus C becomes [C]. In play mode, once the list
	 * reaches capacity the view deselects itself, so further key presses are refused until the
	 * user taps again. For example, with capacity 2, A gives [A] and stays selected, then B gives
	 * [A,B] and deselects.
	 */
	public boolean tryAddKey(byte key) {
		if (!(isSelected() || keyMapEditType == MODE_EDIT)) {
			return false;
		}
		if (isKeyInSkin(key)) {
			if (btnList.size() >= supportKeyCounts) {
				btnList.clear();
			}
			addKeyCode(key);
			if (onKeyMapListener != null) {
				onKeyMapListener.onKeyMapChanged();
			}
			if (btnList.size() >= supportKeyCounts && keyMapEditType == MODE_PLAY) {
				setSelected(false);
			}
			return true;
		}
		return false;
	}

	public boolean addKeyByCode(int keyCode) {
		return tryAddKey(KeyCodeUtil.getKeyByte(keyCode));
	}

	/**
	 * A linear scan of the skin's key bytes; with no skin set, every key is rejected.
	 */
	private boolean isKeyInSkin(byte btnKey) {
		if (virtualBtnMappingSkin == null) {
			return false;
		}
		byte[] keys = virtualBtnMappingSkin.getKeys();
		boolean found = false;
		for (byte key : keys) {
			if (key == btnKey) {
				found = true;
				break;
			}
		}
		return found;
	}

	private int getButtonImageRes(byte key) {
		if (virtualBtnMappingSkin != null) {
			return virtualBtnMappingSkin.getImageRes(key);
		}
		// Without a skin there is no image, and 0 is passed to setImageResource.
		return 0;
	}

	public int getKeyMapEditType() {
		return keyMapEditType;
	}

	public OnKeyMapListener getOnKeyMapListener() {
		return onKeyMapListener;
	}

	public OnSelectedListener getOnSelectedListener() {
		return onSelectedListener;
	}

	public int getSupportKeyCounts() {
		return supportKeyCounts;
	}

	public List<Byte> getmBtnList() {
		return btnList;
	}

	@Override
	public boolean isSelected() {
		return mappingLayout.isSelected();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		androidx.activity.result.d_2.B(keyCode, "onKeyDown keyCode:", LOG_TAG);
		// In play mode, one press reaches tryAddKey only on the up event. The down event is
		// consumed when the up event would be accepted.
		if (keyMapEditType == MODE_PLAY) {
			return isSelected() && isKeyInSkin(KeyCodeUtil.getKeyByte(keyCode));
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		androidx.activity.result.d_2.B(keyCode, "onKeyUp keyCode:", LOG_TAG);
		// In play mode the up event is consumed exactly when tryAddKey accepts the key. In edit
		// mode the event goes to the default FrameLayout handling.
		if (keyMapEditType == MODE_PLAY) {
			return addKeyByCode(keyCode);
		}
		return super.onKeyUp(keyCode, event);
	}

	public void setKeyMapEditType(int keyMapEditType) {
		this.keyMapEditType = keyMapEditType;
	}

	public void setOnKeyMapListener(OnKeyMapListener onKeyMapListener) {
		this.onKeyMapListener = onKeyMapListener;
	}

	public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
		this.onSelectedListener = onSelectedListener;
	}

	@Override
	public void setSelected(boolean selected) {
		mappingLayout.setSelected(selected);
		hintView.setHint(selected ? AppResources.string.set_keys_choose : AppResources.string.set_keys_normal);
		if (selected) {
			buttonLayout.setVisibility(GONE);
			hintView.setVisibility(VISIBLE);
			clearView.setVisibility(GONE);
		} else {
			if (btnList.size() == 0) {
				buttonLayout.setVisibility(GONE);
				hintView.setVisibility(VISIBLE);
				clearView.setVisibility(GONE);
			} else {
				postRefresh();
			}
		}
	}

	public void setSupportKeyCounts(int supportKeyCounts) {
		// Values above 2 become 2, while zero or negative values pass through. With 0, tryAddKey
		// clears the list before every add, because a size is always at least 0, and play mode
		// deselects after each key.
		this.supportKeyCounts = supportKeyCounts > MAX_SUPPORT_KEY_COUNT ? MAX_SUPPORT_KEY_COUNT : supportKeyCounts;
	}

	public void setVirtualBtnCode(int virtualBtnCode) {
		this.virtualBtnCode = virtualBtnCode;
	}

	public void setVirtualBtnMappingSkin(MappingSkin virtualBtnMappingSkin) {
		this.virtualBtnMappingSkin = virtualBtnMappingSkin;
	}
}
