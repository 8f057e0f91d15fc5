/*
 * Shows a help screen with three rows, My Questions, FAQ and Contact Us, each of which opens a
 * support page through a view intent. onCreateView inflates the layout, sets each row's title,
 * hides each row's summary, and hides Contact Us whenever CommonUtil.isMembersInstalled returns
 * true. onResume then makes each divider match its row's visibility, so it depends on onCreateView
 * having run first. Clicking a row logs an event and, 300 ms later, calls a go method. That method
 * picks a feature code and app id from the isTools argument and hands them to StartMuse, which
 * logs the feature and launches the page.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class SettingHelpFragment extends BaseFragment{

    /**
     * Row layouts. Each row has its own tv_title and tv_summary children, which are looked up
     * through the row because all three rows reuse the same ids.
     */
    private LinearLayout mMyQuestionLayout;
    private LinearLayout mFAQLayout;
    private LinearLayout mContactUsLayout;

    /**
     * Dividers paired one to one with the rows. onResume shows or hides each divider to match its
     * row.
     */
    private LinearLayout mMyQuestionDivider;
    private LinearLayout mFAQDivider;
    private LinearLayout mContactUsDivider;

    /**
     * Refreshed on every onResume. It holds the account name while logged in, and the empty string
     * otherwise.
     */
    private String SAName = null;
    private boolean isSALogin = false;
    /**
     * Read from the "isTools" argument and left false when there are no arguments. When true, the
     * go methods use the GT feature codes and this app's own package name.
     */
    private boolean isTools = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated, and the row and divider fields stay unset.
        if (container == null) {
            return null;
        }

        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_setting_help, container, false);
        if (getArguments() != null) {
            isTools = getArguments().getBoolean("isTools");
        }
        // Each row is labelled with its own string, and its summary line is removed with GONE so
        // the row collapses to a single title line.
        mMyQuestionLayout = (LinearLayout) mRootView.findViewById(R.id.lin_my_question);
        ((TextView) mMyQuestionLayout.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_MY_QUESTIONS));
        mMyQuestionLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);

        mFAQLayout = (LinearLayout) mRootView.findViewById(R.id.lin_faq);
        ((TextView) mFAQLayout.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_FAQ));
        mFAQLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);

        // When the FAQ title text equals exactly "FAQ", the row gets the spaced description "F A
        // Q". Otherwise the row's description is the localized title string.
        if (((TextView)mFAQLayout.findViewById(R.id.tv_title)).getText().equals("FAQ")) {
            mFAQLayout.setContentDescription("F A Q");
        } else {
            mFAQLayout.setContentDescription(getString(R.string.MIDS_GH_MBODY_FAQ));
        }

        mContactUsLayout = (LinearLayout) mRootView.findViewById(R.id.lin_contact_us);
        ((TextView) mContactUsLayout.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_CONTACT_US));
        mContactUsLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);

        mMyQuestionDivider = (LinearLayout) mRootView.findViewById(R.id.divider_my_question);
        mFAQDivider = (LinearLayout) mRootView.findViewById(R.id.divider_faq);
        mContactUsDivider = (LinearLayout) mRootView.findViewById(R.id.divider_contact_us);
        Context context = getmActivity().getApplicationContext();
        // Only Contact Us has a conditional visibility here. My Questions and FAQ keep whatever
        // visibility the layout gives them.
        if (CommonUtil.isMembersInstalled(context)) {
            mContactUsLayout.setVisibility(View.GONE);
        } else {
            mContactUsLayout.setVisibility(View.VISIBLE);
        }

        bindListener();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getmActivity().setTitle(getString(R.string.MIDS_GH_MBODY_HELP));

        //send SA log
        CommonUtil.sendSALog("902");

        // The account state is read again on each resume, so a login or logout made while the
        // screen was paused is picked up.
        isSALogin = DeviceUtil.isSamsungAccountLogin(getmActivity().getApplicationContext());

        if(isSALogin) {
            SAName = DeviceUtil.getSamsungAccountName(getmActivity().getApplicationContext());
        }
        else {
            SAName = "";
        }

        // The dividers are synced on resume, after onCreateView has set Contact Us visibility. For
        // example, when the check hides Contact Us, divider_contact_us becomes GONE here as well.
        if(mMyQuestionLayout.getVisibility() == View.GONE) {
            mMyQuestionDivider.setVisibility(View.GONE);
        }
        else {
            mMyQuestionDivider.setVisibility(View.VISIBLE);
        }

        if(mFAQLayout.getVisibility() == View.GONE) {
            mFAQDivider.setVisibility(View.GONE);
        }
        else {
            mFAQDivider.setVisibility(View.VISIBLE);
        }

        if(mContactUsLayout.getVisibility() == View.GONE) {
            mContactUsDivider.setVisibility(View.GONE);
        }
        else {
            mContactUsDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every row follows the same order: the base SettingClickListener.onClick runs, then the
     * screen id and a row-specific event id are logged, and the navigation is posted 300 ms later.
     * Only the My Questions row clears its own focus before navigating.
     */
    void bindListener() {
        mMyQuestionLayout.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                //send SA log
                CommonUtil.sendSALog("902", "9011");

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMyQuestionLayout.clearFocus();
                        goMyQuestion();
                    }
                }, 300);
            }
        });

        mFAQLayout.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                //send SA log
                CommonUtil.sendSALog("902", "9012");

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goFAQ();
                    }
                }, 300);

            }
        });

        mContactUsLayout.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                //send SA log
                CommonUtil.sendSALog("902", "9006");

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goContactUs();
                    }
                }, 300);
            }
        });
    }

    /**
     * Chooses the question-list page. With isTools false it calls StartMuse(the fixed game-home
     * id, "/ticket/searchTicketList.do", "GL41"). With isTools true it passes this app's package
     * name and "GT41". goFAQ and goContactUs follow the same pattern with codes 42 and 43.
     */
    void goMyQuestion() {
        String featureCode = "GL41";
        String appID = "com.samsung.android.game.gamehome";
        if (isTools) {
            featureCode = "GT41";
            appID = getmActivity().getApplicationContext().getPackageName();
        }
        StartMuse(appID, "/ticket/searchTicketList.do", featureCode);
    }

    void goFAQ() {
        String featureCode = "GL42";
        String appID = "com.samsung.android.game.gamehome";
        if (isTools) {
            featureCode = "GT42";
            appID = getmActivity().getApplicationContext().getPackageName();
        }
        StartMuse(appID, "/faq/searchFaq.do", featureCode);
    }

    void goContactUs() {
        String featureCode = "GL43";
        String appID = "com.samsung.android.game.gamehome";
        if (isTools) {
            featureCode = "GT43";
            appID = getmActivity().getApplicationContext().getPackageName();
        }
        StartMuse(appID, "/ticket/createQuestionTicket.do", featureCode);
    }

    /**
     * Logs a feature entry for appId and featureCode through ContextProviderUtil, builds the
     * target URI with CommonUtil.makeMuseUri, and opens it as an ACTION_VIEW intent.
     */
    void StartMuse(String appId, String targetUrl, String featureCode) {
        Context localContext = getmActivity().getApplicationContext();
        if (localContext != null) {
            ContextProviderUtil.getinstance(localContext).insertFeatureLog(appId, featureCode, null, 0L);
            Uri uri = CommonUtil.makeMuseUri(localContext, targetUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity is called only when some activity resolves the intent, which avoids
            // ActivityNotFoundException. When nothing matches, the click does nothing visible, but
            // the feature log has already been written.
            if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
