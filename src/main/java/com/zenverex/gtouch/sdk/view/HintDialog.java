package com.zenverex.gtouch.sdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A notice with a title, a message and one button, built in a chain. */
public class HintDialog extends AlertDialog {
    public HintDialog(Context context) {
        super(context);
    }

    public HintDialog withTitle(int titleId) {
        setTitle(titleId);
        return this;
    }

    public HintDialog withMessage(int messageId) {
        setMessage(getContext().getString(messageId));
        return this;
    }

    public HintDialog withPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(textId), listener);
        return this;
    }
}
