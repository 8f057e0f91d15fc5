package com.zenverex.gtouch.sdk.ota.ui;

import android.app.ProgressDialog;
import android.content.Context;

/** The firmware screen's waiting dialog: a spinner with a message. */
public class GameMuteToast extends ProgressDialog {
    public GameMuteToast(Context context) {
        super(context);
    }
}
