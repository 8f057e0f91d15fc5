package com.samsung.android.game.gametools.floatingui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

/**
 * Base for activities that only host one AlertDialog. The activity and its dialog always end
 * together.
 */
public abstract class AltaNorDialogActivity extends Activity {
    protected final String TAG = getClass().getSimpleName();
    protected AlertDialog.Builder mDialogBuilder = null;
    // Message and title that the subclasses set in updateDialog.
    protected String msg = null;
    protected String title = null;
    protected AlertDialog mDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground finishes the activity, so the dialog never outlives a pause.
        finishDialog();
    }

    protected void finishDialog() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (mDialog != null && mDialog.isShowing()) {
            // The listener is cleared first so this dismissal does not call finish() a second
            // time.
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        super.finish();
    }

    protected void show() {
        updateDialog();
    }

    /** Starts a fresh builder; subclasses fill it and then call dialogCreateAndShow. */
    protected void updateDialog() {
        getDialogBuilder();
    }

    protected void dialogCreateAndShow() {
        createDialogAndShow();
    }

    /** Base handling of the positive button: the dialog closes, and with it the activity. */
    protected class AltaNorDialogOKListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** Base handling of the negative button: as the positive one, the dialog closes. */
    protected class AltaNorDialogCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** A cancelled dialog closes the host activity too. */
    protected class AltaNorOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            finishDialog();
        }
    }

    /**
     * Each call replaces the stored builder. createDialogAndShow uses the most recent one.
     */
    protected AlertDialog.Builder getDialogBuilder() {
        mDialogBuilder = new AlertDialog.Builder(this);
        return mDialogBuilder;
    }

    protected void createDialogAndShow() {
        // Does nothing unless getDialogBuilder was called first.
        if (mDialogBuilder != null) {
            mDialog = mDialogBuilder.create();
            mDialog.setOnCancelListener(DialogInterface::dismiss);
            // Any dismissal, by button or cancel, finishes the host activity.
            mDialog.setOnDismissListener(dialog -> finish());
            mDialog.show();
        }
    }
}
