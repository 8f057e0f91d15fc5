/*
 * Shows an updated-privacy-policy notice in which the policy title is a link to its details
 * screen. onCreate wraps the application context in the app theme; if the stored GDPR status is
 * not 2, it stores 1 and builds the dialog. With status 2 the activity shows no dialog.
 * updateDialog formats title and message around the policy title from TncUtil, makes that title
 * clickable, and places the text in an inflated TextView. Only Confirm moves the status to 2 and
 * also stores the last shown version and disclaimer confirmation. Cancelling leaves status 1, so
 * the next onCreate shows the notice again.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.activity.DreamTNCDetailsActivity;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.TncUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class PrivacyPolicyGDPRDialogActivity extends AltaNorDialogActivity {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Themed wrapper around the application context, used for the settings, the policy title and
     * for launching the details screen.
     */
    Context pContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pContext = new ContextThemeWrapper(getApplicationContext(), R.style.AppTheme);
        // 2: already confirmed, 1: shown
        if (SettingData.getTNCGDPRStatus(pContext) != 2) {
            SettingData.setTNCGDPRStatus(pContext, 1);
            updateDialog();
        }
    }

    @Override
    protected void updateDialog(){
        super.updateDialog();
        String ppDetails = getString(R.string.DREAM_GH_BODY_FOR_MORE_INFORMATION_ON_HOW_P1SS_USES_YOUR_PERSONAL_DATA_REFER_TO_THE_P2SS);
        String ppTitle = TncUtil.getPrivacyTitle(pContext, false);
        title = String.format(getString(R.string.DREAM_GH_PHEADER_PS_UPDATED), ppTitle);
        // The details format has two slots: the app header name first, then the policy title.
        ppDetails = String.format(ppDetails, getString(R.string.DREAM_GH_HEADER_GAME_TOOLS), ppTitle);

        // The link covers the first occurrence of the policy title. For example, a title found at
        // index 40 with length 14 makes characters 40 to 54 clickable.
        SpannableString spanString = CommonUiUtil.makeSpannableString(ppDetails,
                ppDetails.indexOf(ppTitle),
                ppDetails.indexOf(ppTitle)+ppTitle.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        TLog.u(TAG, "onClick:");
                        Intent intent = new Intent(pContext, DreamTNCDetailsActivity.class);
                        intent.putExtra("isTOS", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // NEW_TASK is needed because pContext wraps the application context rather
                        // than an activity; SINGLE_TOP reuses the details screen when it is
                        // already on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pContext.startActivity(intent);
                    }
                });
        TextView tvMessage = (TextView)this.getLayoutInflater().inflate(R.layout.textview_privacy_policy_dilaog_msg, null);
        tvMessage.setText(spanString);
        // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpan, so
        // the link would not open.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        // There is no negative button; the dialog closes only through Confirm or cancel.
        mDialogBuilder
                .setTitle(title)
                .setView(tvMessage)
                .setPositiveButton(getString(R.string.MIDS_GH_BUTTON_CONFIRM),
                        new AltaNorDialogOKListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                super.onClick(dialog, which);
                                SettingData.setTNCGDPRStatus(pContext, 2);
                                SettingData.setLastOnResumeShownTNCVersion(pContext);
                                SettingData.setDisclaimerConfirm(pContext, true);
                            }
                        });
        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });

        mDialog = mDialogBuilder.create();
        mDialog.show();
    }
}
