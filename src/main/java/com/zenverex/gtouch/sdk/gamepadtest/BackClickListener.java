package com.zenverex.gtouch.sdk.gamepadtest;

import android.view.View;

/** The back button's click handler of the gamepad test screen; kind 0 is the only one the code makes. */
class BackClickListener implements View.OnClickListener {
    private final int kind;
    private final BluetoothGamePadTestActivity activity;

    BackClickListener(BluetoothGamePadTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            BluetoothGamePadTestActivity.dispatchBackClick(activity, v);
        }
    }
}
