/*
 * Builds a settings menu with rows for recording, help or contact, and an about screen, and sends
 * each row click either to a follow-up screen or to an external contact page. onCreateView
 * inflates the layout, then initialize looks up the rows, fills their titles and picks which of
 * the help and contact rows is shown. bindListener runs after it because it attaches handlers to
 * the fields initialize sets. Each click logs an event code at once and acts after a 300 ms delay,
 * mostly by asking the hosting SettingsActivity to replace the fragment by a string key. onResume
 * sets the title, logs, and matches the dividers to the rows' visibility.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;

public class SettingDalrovelFloatingFragment extends BaseFragment {
    public static final String TAG = "SettingDalrovelFloatingFragment";

    /**
     * Set in onAttach and used by the delayed click actions, which cast it to SettingsActivity, so
     * the host activity must be that class.
     */
    private Activity mActivity;
    private LinearLayout mRecordGame;
    private LinearLayout mHelp;
    private LinearLayout mContactUsLayout;
    private LinearLayout mAboutDalroVel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and initialize and bindListener are skipped, so the
        // row fields stay null.
        if (container == null) {
            return null;
        }

        mRootView = inflater.inflate(R.layout.setting_dalrovel_floating, container, false);

        initialize();
        bindListener();

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    private void initialize() {
        TLog.d(TAG, "initialize");
        // Each row is an included layout with its own tv_title and tv_summary; the record row
        // hides its summary and shows only a title.
        mRecordGame = (LinearLayout) mRootView.findViewById(R.id.lin_record);
        ((TextView) mRecordGame.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_BUTTON_RECORD);
        mRecordGame.findViewById(R.id.tv_summary).setVisibility(View.GONE);

        mHelp = (LinearLayout) mRootView.findViewById(R.id.lin_help);
        mContactUsLayout = (LinearLayout) mRootView.findViewById(R.id.lin_contact_us);
        // Help and Contact Us are exclusive: when isMembersInstalled reports true only Contact Us
        // is shown, otherwise only Help. updateMenuDimStatus later reads these visibilities to set
        // the dividers.
        if (CommonUtil.isMembersInstalled(getmActivity().getApplicationContext())) {
            mHelp.setVisibility(View.GONE);
            ((TextView) mContactUsLayout.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_CONTACT_US));
            mContactUsLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);
            mContactUsLayout.setVisibility(View.VISIBLE);
        } else {
            ((TextView) mHelp.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_HELP));
            mHelp.findViewById(R.id.tv_summary).setVisibility(View.GONE);
            mHelp.setVisibility(View.VISIBLE);
            mContactUsLayout.setVisibility(View.GONE);
        }
        // The about row title fills the format string with the tools name, and its summary gets
        // the secondary text color.
        mAboutDalroVel = (LinearLayout) mRootView.findViewById(R.id.lin_about_game_tools);
        ((TextView) mAboutDalroVel.findViewById(R.id.tv_title)).setText(String.format(getString(R.string.MIDS_GH_MBODY_ABOUT_PS)
                , getString(R.string.MIDS_GH_MBODY_GAME_TOOLS)));
        ((TextView) mAboutDalroVel.findViewById(R.id.tv_summary)).setText(R.string.MIDS_GH_SBODY_CHECK_THE_CURRENT_APP_VERSION_AND_LEGAL_INFO);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), mAboutDalroVel.findViewById(R.id.tv_summary), false);
    }

    /**
     * Reads no stored setting; it only refreshes the dividers from the current row visibility.
     */
    void updateCurrentStatusFromSharedPreference() {
        updateMenuDimStatus();
    }

    @Override
    public void onResume() {
        super.onResume();

        TLog.d(TAG, "onResume");
        getmActivity().setTitle(R.string.MIDS_GH_MBODY_GAME_TOOLS);
        CommonUtil.sendSALog("901");
        // The dividers are recomputed on every resume.
        updateCurrentStatusFromSharedPreference();
    }

    void bindListener() {
        TLog.d(TAG, "bindListener");

        // Every row handler calls the base onClick first, logs the screen code with a per-row
        // event code, then defers the real action by 300 ms.
        mRecordGame.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CommonUtil.sendSALog("901", "9003");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Records a feature-usage entry before switching to the recorder screen.
                        ContextProviderUtil.getinstance(mActivity.getApplicationContext()).insertFeatureLog(
                                mActivity.getApplicationContext().getPackageName(), "GT04", null, 0);
                        ((SettingsActivity) mActivity).replaceFragment("FRAGMENT_GAME_RECORDER");
                    }
                }, 300);
            }
        });

        mHelp.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CommonUtil.sendSALog("901", "9004");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ContextProviderUtil.getinstance(getmActivity().getApplicationContext()).insertFeatureLog(
                                getmActivity().getApplicationContext().getPackageName(),
                                "GT45", null, 0);
                        ((SettingsActivity) mActivity).replaceFragment("FRAGMENT_HELP_TOOLS");
                    }
                }, 300);
            }
        });

        mContactUsLayout.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CommonUtil.sendSALog("901", "9006");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This action checks that the activity is still set before acting, since
                        // it runs 300 ms after the click.
                        if (mActivity != null) {
                            goContactUs();
                        }
                    }
                }, 300);
            }
        });

        mAboutDalroVel.setOnClickListener(new SettingClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CommonUtil.sendSALog("901", "9005");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((SettingsActivity) mActivity).replaceFragment("FRAGMENT_ABOUT_GAME_TOOLS");
                    }
                }, 300);
            }
        });
    }

    /**
     * Builds the contact intent for the question-ticket path and logs one of two feature codes,
     * depending on isMembersInstalled as checked at this moment.
     */
    void goContactUs() {
        Context context = getmActivity().getApplicationContext();
        Intent intent = CommonUtil.getContactUsIntent(context, "/ticket/createQuestionTicket.do");

        if (CommonUtil.isMembersInstalled(context)) {
            ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(), "GT44", null, 0);
        } else {
            ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(), "GT43", null, 0);
        }

        // The intent is started only when some activity can handle it; otherwise the click ends
        // after logging, with no message to the user.
        if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    public void updateMenuDimStatus() {
        TLog.d(TAG, "updateMenuDimStatus");

        // Each divider mirrors its row's visibility; after initialize one of the two dividers is
        // shown and the other hidden.
        if (mHelp.getVisibility() == View.GONE) {
            mRootView.findViewById(R.id.divider_help).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.divider_help).setVisibility(View.VISIBLE);
        }

        if (mContactUsLayout.getVisibility() == View.GONE) {
            mRootView.findViewById(R.id.divider_contact_us).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.divider_contact_us).setVisibility(View.VISIBLE);
        }
    }
}
