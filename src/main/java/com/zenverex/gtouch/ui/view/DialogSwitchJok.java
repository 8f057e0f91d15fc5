/*
 * Shows a small popup that binds a switch button to the button passed to setmBtn. setmBtn must run
 * first: it stores the selected button, tags the clickable switch image with one of two
 * ButtonProvider switch constants and draws both icons. showDialog builds one PopupDialog around
 * this view's root on its first call and reuses it after that. A tap on the switch image writes
 * the binding through ConfigUtil, saves it, closes the popup and notifies the callback. A tap on
 * the outer area or the back key only closes the popup.
 */
package com.zenverex.gtouch.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenverex.gtouch.device.bluetooth.util.DeviceCapability;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

public class DialogSwitchJok extends FrameLayout implements View.OnClickListener {

    /**
     * Kept from construction; used to load button icons and to build the popup.
     */
    Context context;

    ImageView switchIconView;
    ImageView switchJokView;

    /**
     * Button being configured; set by setmBtn and read by showDialog and onClick, so setmBtn must
     * be called before either of them.
     */
    ButtonProvider selectedBtn;

    DialogSwitchBtn.OnSwitchListener callBack;
    /**
     * Stays null until the first showDialog and is then kept, so later calls show the same window
     * again.
     */
    Dialog dialog = null;

    public interface OnBtnSelectedListener {
        void onSelected(ButtonProvider btn);
    }

    public DialogSwitchJok(Context context) {
        super(context);
        init(context);
    }

    public DialogSwitchJok(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogSwitchJok(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(AppResources.layout.gtouch_dialog_btn_settings_switch_jok, this, true);
        initViews();
    }

    private void initViews() {
        switchIconView = (ImageView) findViewById(AppResources.id.iv_switch_icon);
        switchJokView = (ImageView) findViewById(AppResources.id.iv_switch_jok);
        switchJokView.setOnClickListener(this);
        // The outer area acts as a tap-outside-to-close zone around the panel.
        findViewById(AppResources.id.vg_out).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOutsideClick(v);
            }
        });
    }

    private void onOutsideClick(View v) {
        dismissDialog();
    }

    /**
     * Does nothing before the first showDialog or when the popup is already hidden.
     */
    public void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns false even for the back key, so the event is not consumed and the dialog's own key
     * handling still runs after this dismiss.
     */
    private boolean onDialogBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
        }
        return false;
    }

    /**
     * The switch image is shown or hidden only in pad mode and only for the button with key id 17,
     * by whether the current config mode equals 2; in every other case its visibility is left as
     * it was.
     */
    private void updateSwitchVisibility(boolean isPadMode) {
        if(!isPadMode){
            return;
        }
        final int mode = ConfigUtil.getCurrentConfig().getMode();
        if (selectedBtn.getKeyId() == 17) {
            switchJokView.setVisibility(mode == 2 ?
                    VISIBLE : GONE);
        }
    }

    /**
     * ConfigUtil.findBinding returns -1 for a button without a binding, so any other value counts
     * as already bound.
     */
    private boolean isBtnChecked(ButtonProvider tag) {
        return -1 != ConfigUtil.findBinding(tag);
    }

    /**
     * Draws the icon of the ButtonProvider stored as the image's tag, so it depends on setmBtn
     * having set that tag first.
     */
    private void refreshIcon() {
        //切换按钮的图标
        switchJokView.setImageDrawable(((ButtonProvider) switchJokView
                .getTag()).getIcon(context));
    }

    public void showDialog() {
        // A second call while the popup is up returns at once, so the visibility update and show
        // are not repeated.
        if (null != dialog) {
            if (dialog.isShowing()) {
                return;
            }
        }

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        if (null == dialog) {
            // The popup wraps this view's root, and the navigation bar is hidden on its window
            // before it is first shown.
            dialog = new PopupDialog(context, getRootView());
            ZenveRexUtils.hideNavigationBar(dialog.getWindow().getDecorView());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return onDialogBackKey(dialogInterface, keyCode, event);
                }
            });
        }
        // The switch visibility is only updated when a device is connected and in pad mode.
        updateSwitchVisibility(DeviceCapability.isConnected()
                && DeviceCapability.isPadMode());

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both branches bind the tapped switch to selectedBtn; only when the tapped switch had no
        // binding yet is applyNewBinding also run for the selected button.
        if (isBtnChecked((ButtonProvider) v.getTag())) {
            ConfigUtil.bindSwitch(selectedBtn, (ButtonProvider) v
                    .getTag());
        } else {
            ConfigUtil.bindSwitch(selectedBtn, (ButtonProvider) v
                    .getTag());
            ConfigUtil.applyNewBinding(selectedBtn);
        }

        // The config is saved and flagged as changed before the popup closes and before the
        // callback, so the listener already finds the new binding stored.
        ConfigUtil.saveConfig(getContext());
        ConfigUtil.configChanged = true;
        dismissDialog();

        if (null != callBack) {
            callBack.onSwitch((ButtonProvider) v.getTag());
        }
    }

    public void setCallBack(DialogSwitchBtn.OnSwitchListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Key id 17 gets SWITCH_JOK_PRIMARY and any other key SWITCH_JOK_SECONDARY; for example a
     * button with key id 5 tags the image with the secondary constant, whose icon refreshIcon then
     * draws.
     */
    public void setmBtn(ButtonProvider btn) {
        selectedBtn = btn;
        switchJokView
                .setTag(btn.getKeyId() == 17 ? ButtonProvider.SWITCH_JOK_PRIMARY
                        : ButtonProvider.SWITCH_JOK_SECONDARY);
        switchIconView.setImageDrawable(btn.getIcon(context));
        refreshIcon();
    }
}
