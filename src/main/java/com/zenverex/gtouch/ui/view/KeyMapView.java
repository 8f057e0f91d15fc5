/*
 * Lets the user assign one or two key bytes to a mapping slot, holding them in btnList and showing
 * them as key icons, a macro icon, or a hint text. In direct mode a tap toggles the slot's
 * selected state, and while it is selected each key-down is passed to handleKeyCode. In dialog
 * mode a tap opens KeyCustomDialog, and the chosen key code goes through the same handleKeyCode
 * path. OnKeyMapListener decides whether a key is accepted and is notified after every add or
 * clear. Visibility changes for a non-empty list are posted through refreshButtons, so they run on
 * the view's message queue after the current event.
 */
package com.zenverex.gtouch.ui.view;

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
import com.zenverex.gtouch.sdk.keycustom.KeyCustomDialog;
import com.zenverex.gtouch.ui.util.KeyCodeUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyMapView extends FrameLayout {

    private static final String TAG = "KeyMapView";

    /**
     * Upper bound for supportKeyCounts. updateButtonImages can display only the first two entries.
     */
    private static final int MAX_SUPPORT_KEY_COUNT = 2;

    public interface OnKeyMapListener {
        /**
         * Returns whether the given key code may be mapped.
         */
        boolean shouldAcceptKey(int keyCode);

        /**
         * Called after the mapping was cleared or a key was added.
         */
        void onKeyMapCleared();

    }

    public interface OnSelectedListener {
        void onSelectedChanged(boolean isSelected);

    }

    /**
     * keyMapEditType starts at 0, so direct mode is the default until setKeyMapEditType is called.
     */
    public static final int EDIT_TYPE_DIRECT          = 0;

    public static final int EDIT_TYPE_DIALOG          = 1;

    private View mappingLayout;
    private TextView hintText;
    private View mappingButtonLayout;

    private ImageView button1Image;
    private View addView;
    private ImageView button2Image;
    private View clearView;
    /**
     * Holds device key bytes produced by KeyCodeUtil.toKeyByte, where 0xFF marks a macro.
     * getmBtnList returns this same list instance.
     */
    private final List<Byte> btnList = new ArrayList<>();

    /**
     * The number of keys after which input counts as complete. It is also the size at which the
     * next accepted key restarts the list.
     */
    private int supportKeyCounts = 1;

    private String deviceType;
    private String mapKeyName;
    private int keyMapEditType;

    private OnKeyMapListener onKeyMapListener;
    private OnSelectedListener onSelectedListener;
    private KeyCustomDialog keyDialog;

    public KeyMapView(Context context) {
        super(context);
        initViews(context);
    }

    public KeyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public KeyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public KeyMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(AppResources.layout.view_key_map, this);
        mappingLayout       = findViewById(AppResources.id.ll_mapping_layout);
        hintText            = findViewById(AppResources.id.tv_mapping_hint);
        mappingButtonLayout = findViewById(AppResources.id.ll_mapping_button_layout);
        button1Image        = findViewById(AppResources.id.iv_mapping_button_1);
        addView             = findViewById(AppResources.id.tv_add);
        button2Image        = findViewById(AppResources.id.iv_mapping_button_2);

        clearView           = findViewById(AppResources.id.iv_clear);

        clearView.setOnClickListener(this::onClearClick);
        // Selection lives on mappingLayout, so the view passed to onToggleClick is the same one
        // that isSelected() reads.
        mappingLayout.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View v) {
        if (keyMapEditType == EDIT_TYPE_DIALOG) {
            showKeyDialog();
        } else {
            boolean newSelected = !v.isSelected();
            setSelected(newSelected);
            if (onSelectedListener != null) {
                onSelectedListener.onSelectedChanged(newSelected);
            }
        }
    }

    /**
     * The listener's onKeyMapCleared callback is used both after a clear and after a key is added.
     */
    private void onClearClick(View v) {
        clearMapping();
        if (onKeyMapListener != null) {
            onKeyMapListener.onKeyMapCleared();
        }
    }

    /**
     * Resets the visibility synchronously, unlike the posted refresh. Only the text is emptied;
     * the hint set by setSelected remains.
     */
    public void clearMapping() {
        btnList.clear();
        hintText.setText("");
        mappingButtonLayout.setVisibility(GONE);
        hintText.setVisibility(VISIBLE);
        clearView.setVisibility(GONE);
        addView.setVisibility(GONE);
        button2Image.setVisibility(GONE);
    }

    /**
     * Appends with no size check. handleKeyCode enforces the supportKeyCounts limit before calling
     * this.
     */
    public void addKey(byte b) {
        btnList.add(b);
        refreshButtons();
    }

    public boolean handleKeyCode(int keyCode) {
        // Keys are taken only while the slot is selected, or always in dialog mode. Without a
        // listener every key is accepted.
        if (isSelected() || keyMapEditType == EDIT_TYPE_DIALOG) {
            boolean isAcceptKey = (onKeyMapListener != null) ? onKeyMapListener.shouldAcceptKey(keyCode) : true;
            byte b = KeyCodeUtil.toKeyByte(keyCode);
            if (isAcceptKey) {
                // A full list is emptied first, so a new key starts a fresh mapping. With
                // supportKeyCounts 2 and [A, B], key C gives [C], which is not finished; key D
                // then gives [C, D] and, in direct mode, deselects the slot.
                if (btnList.size() >= supportKeyCounts) {
                    btnList.clear();
                }
                addKey(b);
                if (onKeyMapListener != null) {
                    onKeyMapListener.onKeyMapCleared();
                }

                boolean selectedFinish = btnList.size() >= supportKeyCounts;
                if (selectedFinish && keyMapEditType == EDIT_TYPE_DIRECT) {
                    setSelected(false);
                }
                // Returning true consumes the key event. A rejected key returns false so it can
                // propagate.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown keyCode:" + keyCode);

        // Dialog mode ignores hardware key-down here; its keys arrive through the dialog callback
        // instead.
        if (keyMapEditType == EDIT_TYPE_DIRECT) {
            return handleKeyCode(keyCode);
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyUp keyCode:" + keyCode);

        // In direct mode the key was already stored on key-down.
        if (keyMapEditType == EDIT_TYPE_DIRECT) {
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    public void refreshButtons() {
        post(this::updateButtonImages);
    }

    private void updateButtonImages() {

        if (btnList.size() == 0) {
            mappingButtonLayout.setVisibility(GONE);
            hintText.setVisibility(VISIBLE);
            clearView.setVisibility(GONE);
        } else {
            mappingButtonLayout.setVisibility(VISIBLE);
            hintText.setVisibility(GONE);
            clearView.setVisibility(VISIBLE);
            boolean isMacro = false;
            for (Byte aByte : btnList) {
                // The byte is masked to its unsigned value because a Java byte 0xFF reads as -1.
                int b = aByte & 0xFF;
                if (b == 0xFF) {
                    isMacro = true;
                    break;
                }
            }
            LogUtil.i(TAG, "setM2UI btn:" + BluetoothByteUtil.join(btnList, " "));
            if (isMacro) {
                button1Image.setImageResource(AppResources.drawable.ic_btn_macro);
                addView.setVisibility(GONE);
                button2Image.setVisibility(GONE);
            } else if (btnList.size() == 1) {
                button1Image.setImageResource(KeyCodeUtil.getKeyIcon(deviceType, btnList.get(0)));
                addView.setVisibility(GONE);
                button2Image.setVisibility(GONE);
            } else {
                button1Image.setImageResource(KeyCodeUtil.getKeyIcon(deviceType, btnList.get(0)));
                addView.setVisibility(VISIBLE);
                button2Image.setVisibility(VISIBLE);
                button2Image.setImageResource(KeyCodeUtil.getKeyIcon(deviceType, btnList.get(1)));
            }
        }
    }

    private void showKeyDialog() {
        // Any dialog still open is dismissed before a new one replaces the reference.
        if (keyDialog != null && keyDialog.isShowing()) {
            keyDialog.dismiss();
        }
        keyDialog = new KeyCustomDialog(getContext());
        keyDialog.setOnKeySelectListener(new KeyCustomDialog.OnKeySelectListener() {
            @Override
            public void onKeySelected(KeyCustomDialog dialog, int keyCode) {
                handleKeyCode(keyCode);
                dialog.dismiss();
            }

            @Override
            public void onCancel(KeyCustomDialog dialog) {
                dialog.dismiss();
            }
        });
        keyDialog.setDeviceType(deviceType);
        keyDialog.setMapKeyName(mapKeyName);

        boolean isMacro = false;
        for (Byte aByte : btnList) {
            int b = aByte & 0xFF;
            if (b == 0xFF) {
                isMacro = true;
                break;
            }
        }

        // The dialog opens in macro mode if any stored byte is 0xFF. Otherwise the first stored
        // key is preselected, or 0 when the list is empty.
        if (isMacro) {
            keyDialog.showMacroMode();
        } else {
            int keyCode = 0;
            if (btnList.size() != 0) {
                keyCode = KeyCodeUtil.toKeyCode(btnList.get(0));
            }
            keyDialog.setSelectedKey(keyCode);
        }
        keyDialog.show();
    }

    @Override
    public boolean isSelected() {
        return mappingLayout.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        mappingLayout.setSelected(selected);
        hintText.setHint(selected ? AppResources.string.set_keys_choose : AppResources.string.set_keys_normal);
        // While selected, the hint prompts for a key and the existing buttons are hidden until
        // selection ends.
        if  (selected) {
            mappingButtonLayout.setVisibility(GONE);
            hintText.setVisibility(VISIBLE);
            clearView.setVisibility(GONE);
        } else {
            if (btnList.size() == 0) {
                mappingButtonLayout.setVisibility(GONE);
                hintText.setVisibility(VISIBLE);
                clearView.setVisibility(GONE);
            } else {
                refreshButtons();
            }
        }
    }

    public OnKeyMapListener getOnKeyMapListener() {
        return onKeyMapListener;
    }

    public void setOnKeyMapListener(OnKeyMapListener onKeyMapListener) {
        this.onKeyMapListener = onKeyMapListener;
    }

    public OnSelectedListener getOnSelectedListener() {
        return onSelectedListener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public int getSupportKeyCounts() {
        return supportKeyCounts;
    }

    public void setSupportKeyCounts(int supportKeyCounts) {
        // Values above 2 become 2, so 5 is stored as 2. Smaller values are stored unchanged.
        this.supportKeyCounts = supportKeyCounts > MAX_SUPPORT_KEY_COUNT ? MAX_SUPPORT_KEY_COUNT : supportKeyCounts;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getKeyMapEditType() {
        return keyMapEditType;
    }

    public void setKeyMapEditType(int keyMapEditType) {
        this.keyMapEditType = keyMapEditType;
    }

    public String getMapKeyName() {
        return mapKeyName;
    }

    public void setMapKeyName(String mapKeyName) {
        this.mapKeyName = mapKeyName;
    }

    public List<Byte> getmBtnList() {
        return btnList;
    }
}
