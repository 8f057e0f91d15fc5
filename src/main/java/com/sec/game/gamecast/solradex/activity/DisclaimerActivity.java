/*
 * Shows a disclaimer dialog and records acceptance in SettingData. The dialog's confirm button
 * stays disabled until an agreement checkbox is ticked. onCreate first checks whether the
 * launcher's terms were already read; if so, it stores the same two flags that confirming would
 * store and finishes without showing anything. Otherwise it records the current mobile-keyboard
 * state and builds the dialog. onConfigurationChanged rebuilds the dialog only when
 * isMobileKeyboardChanged reports that this state has flipped. Confirming saves both flags;
 * cancelling or pausing finishes without saving.
 */
package com.sec.game.gamecast.solradex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DalroVelDisclaimerMgr;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.sec.game.gamecast.solradex.R;

public class DisclaimerActivity extends Activity {
    private static final String TAG = "DisclaimerActivity";

    /**
     * The dialog currently shown; it is replaced on every rebuild and is read by the checkbox
     * listener to reach the confirm button.
     */
    private AlertDialog mDialog;

    /**
     * Last mobile-keyboard state seen; it is compared on each configuration change to decide
     * whether the dialog needs rebuilding.
     */
    boolean isMobileKeyboadrdOn;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mDialog != null && isMobileKeyboardChanged()) {
            mDialog.dismiss();
            createAndShowDialog();
        }
    }

    /**
     * Returns true only when the state differs from the stored flag, and stores the new value in
     * both cases. A second call with an unchanged state therefore returns false.
     */
    boolean isMobileKeyboardChanged() {
        boolean mk = CommonUiUtil.isEnabledMobileKeyboard(this);
        boolean ret = false;
        if (isMobileKeyboadrdOn != mk) {
            isMobileKeyboadrdOn = mk;
            ret = true;
        } else {
            isMobileKeyboadrdOn = mk;
            ret = false;
        }

        return ret;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any nonzero read condition counts as already shown, and the activity writes the same
        // flags the confirm button writes.
        if (SettingData.getLauncherTncReadCondition(getApplicationContext()) != 0) {
            Log.d(TAG, "Disclaimer already shown by Game Launcher");
            SettingData.setDisclaimerConfirm(getApplicationContext(), true);
            SettingData.setDisplayDalroVel(getApplicationContext(), true);
            finish();
            return;
        }

        // requestWindowFeature must run before any window content is created, so it comes before
        // the dialog is built.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(this);
        createAndShowDialog();
    }

    /**
     * Adds one TextView per disclaimer entry, in index order, into the ln_text container.
     * mTotalCount must not exceed the length of mDisclaimerIDs.
     */
    void createAndShowDialog() {
        LayoutInflater vi;
        vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout customLayout = (LinearLayout)vi.inflate(R.layout.dialog_custom_text_check, null);
        DalroVelDisclaimerMgr.DalroVelDisclaimerInfo stringInfo = DalroVelDisclaimerMgr.getDisclaimerInfo(getApplicationContext());

        Typeface tf = Typeface.create("sec-roboto-light", Typeface.NORMAL);

        for (int i = 0; i < stringInfo.mTotalCount; i++) {
            TextView tv = new TextView(getApplicationContext());
            tv.setTypeface(tf);
			
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            tv.setText(stringInfo.mDisclaimerIDs[i]);
            tv.setTextColor(Color.BLACK);
            ThemeUtil.setTextColorToColorSecondary(getApplicationContext(), tv, true);

            LinearLayout ll = (LinearLayout)customLayout.findViewById(R.id.ln_text);
            ll.addView(tv);
        }
		

        CheckBox cText = (CheckBox) customLayout.findViewById(R.id.check_label);

        ThemeUtil.setTextColorToColorSecondary(getApplicationContext(), cText, true);

        cText.setText(R.string.IDS_ST_BODY_I_AGREE);
        // Each rebuild starts unchecked, so the check made before a keyboard-state change is not
        // carried over; this matches the button being disabled after show.
        cText.setChecked(false);

        ScrollView scrollView = (ScrollView) customLayout.findViewById(R.id.scrollview);

        scrollView.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);

        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.MIDS_GH_HEADER_DISCLAIMER_ABB);
        dialogBuilder.setView(customLayout);

        dialogBuilder.setPositiveButton(R.string.MIDS_GH_BUTTON_CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "confirm pressed");
                SettingData.setDisclaimerConfirm(getApplicationContext(), true);
                SettingData.setDisplayDalroVel(getApplicationContext(), true);
                dialog.dismiss();
                finish();
            }});

        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });

        // The dialog is created before the checkbox listener is attached, so the listener always
        // finds mDialog set.
        mDialog = dialogBuilder.create();
        // The confirm button is enabled only while the agreement box is checked
        cText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
            }
        });

        mDialog.show();
        // AlertDialog buttons exist only after show(), so the confirm button can only be disabled
        // after this call.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Finishing on every pause means that leaving the screen closes the disclaimer without
        // recording acceptance.
        finish();
    }

}
