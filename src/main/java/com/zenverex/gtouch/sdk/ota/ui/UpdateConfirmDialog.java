package com.zenverex.gtouch.sdk.ota.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenverex.gtouch.sdk.AppResources;

/** Asks once more before a firmware update. Type 1 (the only one callers pass): the phone is on external power.
 * Confirm hands the dialog to the listener, which dismisses it; cancel only closes it. */
public class UpdateConfirmDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(UpdateConfirmDialog dialog);
    }

    public UpdateConfirmDialog(Context context, int type, OnConfirmListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(AppResources.string.gtouch_update_charging_hint);
        Button confirmButton = new Button(context);
        confirmButton.setText(AppResources.string.gtouch_btn_txt_confirm);
        confirmButton.setOnClickListener(v -> listener.onConfirm(this));
        Button cancelButton = new Button(context);
        cancelButton.setText(AppResources.string.gtouch_cancle);
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(messageView);
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
    }
}
