/*
 * Builds the floating tools settings screen, showing or hiding rows according to device support,
 * region and installed apps, and keeps the hot key and screenshot resolution spinners in step with
 * values stored through SettingData. onCreate finds the views first, then fills both spinners,
 * then binds the row listeners, because the later steps read fields and visibility set by the
 * earlier ones. The contents layout is revealed by visibleSettingsLayout when the max performance
 * query ends, fails to bind, or does not end within 300 ms. onResume refreshes every summary from
 * stored settings and subscribes to publisher events so the update card can be re-evaluated;
 * onPause unsubscribes again.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.recorder.RecordSetting;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import app.boost.BindResult;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.solradex.altanor.AltaNor;

/**
 * This screen holds the floating tools settings. It subscribes to AltaNor events only while
 * resumed, to refresh the update card.
 */
public class SettingDalroVelFloatingActivity extends SettingAppCompatActivity implements Subscriber {
    public static final String TAG = SettingDalroVelFloatingActivity.class.getSimpleName();

    private LinearLayout mHotKey;
    private LinearLayout mRecordGame;
    private LinearLayout mMaxPerformanceMode;
    private Switch mMaxPerformanceModeSwitch;
    private LinearLayout mHelp;
    private LinearLayout mOnOffNotice;
    private Switch mOnOffNoticeSwitch;
    private LinearLayout mAboutDalroVel;
    private LinearLayout mScreenshotResolution;
    private LinearLayout mContactUsLayout;

    private Spinner mHotKeySpinner;
    private Spinner mScreenshotResolutionSpinner;

    private ArrayAdapter<String> mHotKeyAdapter;
    private ArrayAdapter<String> mScreenshotResolutionAdapter;

    /**
     * Main-looper handler that is passed to the query bind call and carries the timeout runnable,
     * so both are tied to the UI thread queue.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fallback that reveals the settings when the query bind has not finished in time;
     * visibleSettingsLayout also cancels it, so it runs at most once per post.
     */
    private Runnable mGosQueryTimeoutRunnable = () -> {
        TLog.d(TAG, "GOS QUERY BINDING timeout end ");
        visibleSettingsLayout();
    };
    /**
     * Besides the bind timeout, the same 300 ms is used as the delay before every screen launch,
     * the update card close and the store link below.
     */
    private static final long GOS_QUERY_TIMEOUT_MS = 300;

    private CardView mCardView;
    private TextView mCardContents;
    private ImageView mCardCloseButton;
    private TextView mCardUpdateButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityEnvironment();
        // Must run first: it finds the row views that the spinner initializers and bindListener
        // use, and it decides the notice row visibility that bindListener checks.
        initialize();
        initScreenshotResolutionSpinner();
        initHotKeySpinner();
        bindListener(); // bind after spinner initialize.
    }

    @Override
    protected void setActivityEnvironment() {
        // The content view has to be set before initialize calls findViewById, otherwise every
        // lookup returns null.
        this.setContentView(R.layout.setting_dalrovel_floating_contents);
        this.setAppBar(getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER_SETTINGS));
    }

    private void initialize() {
        TLog.d(TAG, "initialize");
        mHotKey = findViewById(R.id.lin_hot_key);
        ((TextView) mHotKey.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_TMBODY_SHORTCUTS);
        ThemeUtil.setTextColorToPrimaryDark(this, (TextView) mHotKey.findViewById(R.id.tv_summary));
        mHotKeySpinner = findViewById(R.id.spinner_hot_key);

        mScreenshotResolution = findViewById(R.id.lin_screenshot);
        ((TextView) mScreenshotResolution.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_TMBODY_SCREENSHOT_RESOLUTION);
        ThemeUtil.setTextColorToPrimaryDark(this, (TextView) mScreenshotResolution.findViewById(R.id.tv_summary));
        mScreenshotResolutionSpinner = findViewById(R.id.spinner_screenshot);
        // Click sounds are turned off on the resolution row, whose click only forwards to the
        // spinner.
        mScreenshotResolution.setSoundEffectsEnabled(false);

        mRecordGame = findViewById(R.id.lin_record);
        ((TextView) mRecordGame.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_BODY_RECORD);
        // The record row is only hidden, not removed, so it still gets its click listener and
        // summary update later.
        if (!RecordSetting.INSTANCE.isRecordingSupported(this)) {
            mRecordGame.setVisibility(View.GONE);
        }

        mHelp = findViewById(R.id.lin_help);
        mContactUsLayout = findViewById(R.id.lin_contact_us);
        // Exactly one of the help and contact us rows ends up visible: contact us when the members
        // app is installed, help otherwise.
        if (CommonUtil.isMembersInstalled(this)) {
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

        mOnOffNotice = findViewById(R.id.lin_on_off_notice);
        // The notice switch is only looked up in this branch, so outside it mOnOffNoticeSwitch
        // stays null, which the refresh and bindListener both guard against.
        if (NetworkUtil.isMccKr(this)) {
            mOnOffNotice.setVisibility(View.VISIBLE);
            ((TextView) mOnOffNotice.findViewById(R.id.tv_title)).setText(getString(R.string.DREAM_GH_TMBODY_COMMUNITY_ANNOUNCEMENTS));
            ((TextView) mOnOffNotice.findViewById(R.id.tv_summary)).setText(getString(R.string.DREAM_GH_SBODY_GET_NOTIFIED_WHEN_THERE_ARE_NEW_COMMUNITY_ANNOUNCEMENTS));
            mOnOffNoticeSwitch = mOnOffNotice.findViewById(R.id.switch_object);
            mOnOffNoticeSwitch.setTooltipText(getString(R.string.MIDS_GH_TBOPT_SWITCH));
        } else {
            mOnOffNotice.setVisibility(View.GONE);
        }
        initMaxPerformanceMode();

        mAboutDalroVel = findViewById(R.id.lin_about_game_tools);
        ((TextView) mAboutDalroVel.findViewById(R.id.tv_title)).setText(R.string.DREAM_GH_HEADER_ABOUT_GAME_BOOSTER);
        ((TextView) mAboutDalroVel.findViewById(R.id.tv_summary)).setText(R.string.DREAM_GH_SBODY_SEE_THE_CURRENT_APP_VERSION_AND_LEGAL_INFORMATION);
        ThemeUtil.setTextColorToSecondary(this, mAboutDalroVel.findViewById(R.id.tv_summary), false);
        mAboutDalroVel.findViewById(R.id.divider).setVisibility(View.GONE);

        mCardView = findViewById(R.id.update_card);
        // Rounds the corners of the main scroll view with a radius of 15.
        CommonUiUtil.setRoundedCorners(this, findViewById(R.id.setting_main_scrollview), 15);
    }

    /**
     * The row stays in its default state until the end action below confirms support, so
     * mMaxPerformanceModeSwitch remains null when the mode is unsupported or the query fails.
     */
    private synchronized void initMaxPerformanceMode() {
        mMaxPerformanceMode = findViewById(R.id.max_performance_mode);
        BindResult response = GosQueryUtil.INSTANCE.bindWithEndAction(this, mMainHandler, () -> {
            try {
                if (GosQueryUtil.INSTANCE.isSupportMaxPerformanceMode()) {
                    TLog.d(TAG, "MaxPerformance Supported");
                    mMaxPerformanceMode.setVisibility(View.VISIBLE);
                    ((TextView) mMaxPerformanceMode.findViewById(R.id.tv_title)).setText(R.string.DREAM_ST_TMBODY_MAX_PERFORMANCE_BOOST);
                    ((TextView) mMaxPerformanceMode.findViewById(R.id.tv_summary)).setText(R.string.DREAM_ST_SBODY_IN_SOME_GAMES_YOUR_PHONE_COULD_USE_MORE_BATTERY_OR_GET_A_LITTLE_HOTTER_THAN_NORMAL);
                    mMaxPerformanceModeSwitch = mMaxPerformanceMode.findViewById(R.id.switch_object);
                    mMaxPerformanceModeSwitch.setTooltipText(getString(R.string.MIDS_GH_TBOPT_SWITCH));
                    // The stored state is applied before the listener is attached, so setting the
                    // initial value does not write it back to SettingData.
                    mMaxPerformanceModeSwitch.setChecked(SettingData.isMaxPerformanceMode(this));
                    mMaxPerformanceModeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        TLog.d(TAG, "onMaxPerformanceModeSwitch: " + isChecked);
                        SettingData.setMaxPerformanceMode(this, isChecked);
                    });

                    // Tapping anywhere on the row toggles the switch, which then persists through
                    // the checked-change listener above.
                    mMaxPerformanceMode.setOnClickListener(view -> {
                        mMaxPerformanceModeSwitch.toggle();
                    });
                } else {
                    TLog.d(TAG, "MaxPerformance Not supported");
                }
            } catch (RuntimeException e) {
                TLog.e(e);
            } finally {
                visibleSettingsLayout();
            }
        });
        // FAILED reveals the contents at once; BINDING arms the 300 ms timeout; any other result
        // posts nothing here and relies on the end action to reveal the contents.
        if (response == BindResult.FAILED) {
            TLog.d(TAG, "initMaxPerformanceMode GOS QUERY FAILED");
            visibleSettingsLayout();
        } else if (response == BindResult.BINDING) {
            TLog.d(TAG, "initMaxPerformanceMode GOS QUERY BINDING timeout start");
            mMainHandler.postDelayed(mGosQueryTimeoutRunnable, GOS_QUERY_TIMEOUT_MS);
        }
    }

    /**
     * Can be reached from the end action, the timeout and the failed-bind path; repeating it is
     * harmless, and removing the callback stops a pending timeout from running later.
     */
    private void visibleSettingsLayout() {
        findViewById(R.id.ll_contents).setVisibility(View.VISIBLE);
        mMainHandler.removeCallbacks(mGosQueryTimeoutRunnable);
    }

    /**
     * Re-reads stored values into the switches and summaries on every resume; each view is
     * null-checked because some switches are only assigned when their row is supported.
     */
    void updateCurrentStatusFromSharedPreference() {
        if (mOnOffNoticeSwitch != null) {
            // Announcement agreement is stored as an int where 1 means agreed and any other value
            // leaves the switch off.
            mOnOffNoticeSwitch.setChecked(SettingData.isCafeAgreeToAnnouncement(this) == 1);
        }

        if (mHotKey != null) {
            String summary = covertHotKeyIdToString(SettingData.getHotKey(this));
            ((TextView) mHotKey.findViewById(R.id.tv_summary)).setText(summary);
        }

        if (mMaxPerformanceModeSwitch != null) {
            mMaxPerformanceModeSwitch.setChecked(SettingData.isMaxPerformanceMode(this));
        }

        if (mScreenshotResolution != null) { // set resolution summary
            int resolution = SettingData.getScreenshotResolution(this);
            // The summary uses the same formatter as the spinner items, so a stored 50 shows
            // exactly the label of spinner position 1.
            String summary = CommonUtil.getPercentageAddedString(resolution);
            ((TextView) mScreenshotResolution.findViewById(R.id.tv_summary)).setText(summary);
        }

        if (mRecordGame != null) {
            int format = RecordSetting.INSTANCE.getVideoFormat(this);
            // Format 0 shows the MPEG label; every other stored value shows the GIF label.
            String summary = getString(format == 0 ?
                    R.string.DREAM_GH_OPT_MPEG : R.string.DREAM_GH_OPT_GIF);
            ((TextView) mRecordGame.findViewById(R.id.tv_summary)).setText(summary);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume");
        setTitle(getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER_SETTINGS));
        Context context = getApplicationContext();

        /* update drop-down list */
        mHotKey.post(() -> {
            View HotKeyTitleLayout = mHotKey.findViewById(R.id.linear_title_summary);
            mHotKeySpinner.setDropDownVerticalOffset(HotKeyTitleLayout.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen.settings_dropdown_list_top_margin));
        });

        // Same measured-height offset as the hot key spinner, computed from the resolution row's
        // title block.
        mScreenshotResolutionSpinner.post(() -> {
            View ResolutionTitleLayout = mScreenshotResolution.findViewById(R.id.linear_title_summary);
            mScreenshotResolutionSpinner.setDropDownVerticalOffset(ResolutionTitleLayout.getMeasuredHeight() + context.getResources().getDimensionPixelSize(R.dimen.settings_dropdown_list_top_margin));
        });

        // Subscription lasts only while resumed and is paired with removeSubscriber in onPause, so
        // publisher events never reach a paused screen.
        AltaNor.get().eventMgr().addSubscriber(this);
        // Evaluated on every resume because the received version code or the closed flag may have
        // changed since the last visit.
        setCardView();
        updateCurrentStatusFromSharedPreference();
        // Screen event 905, which every click event in this screen also uses as its first
        // argument.
        SAToolsUtil.sendEventToSA("905");
    }

    @Override
    public void onPause() {
        AltaNor.get().eventMgr().removeSubscriber(this);
        super.onPause();
    }

    /**
     * Both spinners are INVISIBLE, so the row click calls performClick to open the spinner's
     * dropdown instead.
     */
    void bindListener() { //Call-Only-Once
        TLog.d(TAG, "bindListener");
        mHotKey.setOnClickListener(v -> {
            if (mHotKeySpinner != null) {
                mHotKeySpinner.performClick();
            }
        });

        mScreenshotResolution.setOnClickListener(v -> {
            if (mScreenshotResolutionSpinner != null) {
                mScreenshotResolutionSpinner.performClick();
            }
        });

        // The next screen opens after a 300 ms delay on GTHandler, while the analytics event below
        // is sent right away, before the launch happens.
        mRecordGame.setOnClickListener(v -> {
            try {
                GTHandler.INSTANCE.postDelayed(() -> {
                    ContextProviderUtil.insertFeatureLog(this, "GT04", null, 0L);
                    Intent intent = new Intent(this, SettingRecordActivity.class);
                    // CLEAR_TOP together with NEW_TASK reuses an existing instance of the target
                    // screen instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }, GOS_QUERY_TIMEOUT_MS);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            SAToolsUtil.sendEventToSA("905", "9003");
        });

        // Same delayed launch pattern as the record row, for the help screen with its own feature
        // log code.
        mHelp.setOnClickListener(v -> {
            try {
                GTHandler.INSTANCE.postDelayed(() -> {
                    ContextProviderUtil.insertFeatureLog(this, "GT45", null, 0L);
                    Intent intent = new Intent(this, SettingHelpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }, GOS_QUERY_TIMEOUT_MS);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            SAToolsUtil.sendEventToSA("905", "9004");
        });

        // Contact us runs goContactUs after the same delay; only the posting is inside this try,
        // not the launch itself.
        mContactUsLayout.setOnClickListener(v -> {
            try {
                GTHandler.INSTANCE.postDelayed(this::goContactUs, GOS_QUERY_TIMEOUT_MS);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            SAToolsUtil.sendEventToSA("905", "9014");
        });

        // Opens the about screen after the delay; unlike the other rows, no feature log is written
        // for it.
        mAboutDalroVel.setOnClickListener(v -> {
            try {
                GTHandler.INSTANCE.postDelayed(() -> {
                    Intent intent = new Intent(this, SettingAboutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }, GOS_QUERY_TIMEOUT_MS);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            SAToolsUtil.sendEventToSA("905", "9005");
        });

        // Listeners are attached only when initialize showed the notice row, because only then was
        // mOnOffNoticeSwitch found.
        if (mOnOffNotice.getVisibility() == View.VISIBLE) {
            mOnOffNoticeSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                onClickOnOffNoticeSwitch(b);
            });
            mOnOffNotice.setOnClickListener(view -> {
                mOnOffNoticeSwitch.toggle();
            });
        }
    }

    /**
     * Hides the card after the delay and stores the closed flag, so setCardView keeps the card
     * hidden on later resumes.
     */
    private View.OnClickListener mCardCloseButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TLog.u(TAG, "mCardCloseButton: onClick");
            try {
                GTHandler.INSTANCE.postDelayed(() -> {
                    if (mCardView != null) {
                        mCardView.setVisibility(View.GONE);
                        SettingData.setCloseUpdateCard(SettingDalroVelFloatingActivity.this, true);
                    }
                }, GOS_QUERY_TIMEOUT_MS);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };

    /**
     * The store deep link is started inside the posted runnable with its own try, because the
     * outer try only covers posting and cannot catch a failed launch.
     */
    private View.OnClickListener mCardUpdateButtonOnClickListener = v -> {
        TLog.u(TAG, "mCardUpdateButton: onClick");
        try {
            GTHandler.INSTANCE.postDelayed(() -> {
                try {
                    startActivity(CommonUtil.getSamsungAppsDeepLinkIntent(
                        "com.samsung.android.game.gametools"));
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }, GOS_QUERY_TIMEOUT_MS);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

    };

    /**
     * Card shows only when the last received version code is greater than AltaNor.VERSION_CODE and
     * the user has not closed it; with received 300 and current 250 it shows, unless the closed
     * flag is set.
     */
    void setCardView() {
        if ((SettingData.getLastReceivedVersionCode(this) > AltaNor.VERSION_CODE && !SettingData.isCloseUpdateCard(this))) {
            TLog.d(TAG, "setCardView: VISIBLE");
            if (mCardView != null) {

                mCardView.setVisibility(View.VISIBLE);
                mCardContents = mCardView.findViewById(R.id.contents);
                mCardContents.setText(getString(R.string.DREAM_GH_BODY_A_NEW_VERSION_OF_GAME_BOOSTER_IS_AVAILABLE_UPDATE_TO_TRY_OUT_THE_LATEST_FEATURES));

                mCardCloseButton = mCardView.findViewById(R.id.close);
                if (mCardCloseButton != null) {
                    mCardCloseButton.setOnClickListener(mCardCloseButtonOnClickListener);
                }

                mCardUpdateButton = mCardView.findViewById(R.id.button);
                ThemeUtil.setTextColorToPrimaryDark(this, mCardUpdateButton);
                if (mCardUpdateButton != null) {
                    mCardUpdateButton.setOnClickListener(mCardUpdateButtonOnClickListener);
                    CommonUiUtil.setShowButtonBackground(this, mCardUpdateButton, false);
                }

            }

        } else {
            TLog.d(TAG, "setCardView: GONE");
            // Drops the card child references and detaches their listeners, so a later visible
            // pass finds and binds them again.
            mCardContents = null;
            if (mCardCloseButton != null) {
                mCardCloseButton.setOnClickListener(null);
                mCardCloseButton = null;
            }

            if (mCardUpdateButton != null) {
                mCardUpdateButton.setOnClickListener(null);
                mCardUpdateButton = null;
            }
            mCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the switch state as 1 or 0 and reports the same value as a long analytics argument.
     */
    private void onClickOnOffNoticeSwitch(boolean currentState) {
        TLog.d(TAG, "onClickOnOffNoticeSwitch: " + currentState);
        SettingData.setCafeAgreeToAnnouncement(this, currentState ? 1 : 0);
        SAToolsUtil.sendEventToSA("905", "9008", currentState ? 1L : 0L);
    }

    /**
     * Logs a different feature code depending on whether the members app is installed, then starts
     * the contact intent only if some activity resolves it; any exception is logged.
     */
    private void goContactUs() {
        try {
            if (CommonUtil.isMembersInstalled(this)) {
                ContextProviderUtil.insertFeatureLog(this, "GT44", null, 0L);
            } else {
                ContextProviderUtil.insertFeatureLog(this, "GT43", null, 0L);
            }
            Intent intent = CommonUtil.getContactUsIntent(this, "/ticket/createQuestionTicket.do");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Entries are added in the order 0, 3, 1, 2, 4, 9, with 3, 2 and 4 optional, so a spinner
     * position does not equal a hot key id and every mapping goes through the label text.
     */
    private void initHotKeySpinner() {
        mHotKeyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item);
        mHotKeyAdapter.add(covertHotKeyIdToString(0)); // 현재화면 고정
        if (!SettingData.isGestureKeyEnabledOnGlobal(this)) {
            mHotKeyAdapter.add(covertHotKeyIdToString(3)); // 네비게이션 버튼 고정
        }
        mHotKeyAdapter.add(covertHotKeyIdToString(1)); // 스크린샷
        if (RecordSetting.INSTANCE.isRecordingSupported(this)) {
            mHotKeyAdapter.add(covertHotKeyIdToString(2)); // 녹화
        }
        if (com.samsung.android.game.gametools.floatingui.altanor.AltaNor.isSupportMultiWindow) {
            mHotKeyAdapter.add(covertHotKeyIdToString(4)); // 멀티 윈도우
        }
        mHotKeyAdapter.add(covertHotKeyIdToString(9)); // 없음

        // The stored id is turned into its label and looked up by text; with gesture keys enabled,
        // recording supported and no multi-window, the list is ids 0, 1, 2, 9, so a stored 2
        // selects position 2.
        int selection = mHotKeyAdapter.getPosition(covertHotKeyIdToString(SettingData.getHotKey(this)));
        // The spinner stays invisible; the row's summary shows the selection and the row click
        // opens the dropdown.
        mHotKeySpinner.setVisibility(View.INVISIBLE);
        mHotKeySpinner.setAdapter(mHotKeyAdapter);
        mHotKeySpinner.setSelection(selection, false);

        mHotKeySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Maps the chosen label back to its id, since positions shift with the optional
                // entries.
                int clickedId = covertHotKeyStringToId(mHotKeyAdapter.getItem(position));
                SettingData.setHotKey(getApplicationContext(), clickedId);

                // Ids without an analytics value give null and send no event.
                String clickedSaEventID = getSaEventId(clickedId);
                if (clickedSaEventID != null) {
                    SAToolsUtil.sendEventToSA("905", "9007", clickedSaEventID);
                }
                // Show the selected item as the summary.
                TextView resolutionSummary = mHotKey.findViewById(R.id.tv_summary);
                resolutionSummary.setText(mHotKeyAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Any id outside the six known values falls back to id 0's label.
     */
    private String covertHotKeyIdToString(int id) {
        String hotKeyStringId;
        switch (id) {
            case 0: // 현재화면 고정
                hotKeyStringId = getString(R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22);
                break;
            case 1: // 스크린샷
                hotKeyStringId = getString(R.string.DREAM_GH_BODY_SCREENSHOT);
                break;
            case 2: // 녹화
                hotKeyStringId = getString(R.string.DREAM_GH_BODY_RECORD);
                break;
            case 3: // 네비게이션버튼 고정
                hotKeyStringId = getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB);
                break;
            case 4: // 멀티 윈도우
                hotKeyStringId = getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL);
                break;
            case 9: // 없음
                hotKeyStringId = getString(R.string.MIDS_GH_OPT_NONE);
                break;
            default:
                hotKeyStringId = getString(R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22);
                break;
        }

        return hotKeyStringId;
    }

    /* Parse hotkey string to its int id */
    private int covertHotKeyStringToId(String hotkey) {
        int hotKey;
        if (hotkey.equals(getString(R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22))) {
            hotKey = 0;
        } else if (hotkey.equals(getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB))) {
            hotKey = 3;
        } else if (hotkey.equals(getString(R.string.DREAM_GH_BODY_SCREENSHOT))) {
            hotKey = 1;
        } else if (hotkey.equals(getString(R.string.DREAM_GH_BODY_RECORD))) {
            hotKey = 2;
        } else if (hotkey.equals(getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL))) {
            hotKey = 4;
        } else if (hotkey.equals(getString(R.string.MIDS_GH_OPT_NONE))) {
            hotKey = 9;
        } else {
            hotKey = 9;
        }

        return hotKey;
    }

    /**
     * Maps a hot key id to its analytics value; unknown ids return null, which the spinner
     * listener checks before sending.
     */
    public String getSaEventId(int hotKeyId) {
        String id = null;
        switch (hotKeyId) {
            case 0:
                id = "1";
                break;
            case 1:
                id = "2";
                break;
            case 2:
                id = "3";
                break;
            case 3:
                id = "4";
                break;
            case 4:
                id = "6";
                break;
            case 9:
                id = "5";
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Stored percentages 100, 50 and 25 map to positions 0, 1 and 2; any other stored value
     * selects position 0, the full resolution entry.
     */
    private void initScreenshotResolutionSpinner() {
        int resolution = SettingData.getScreenshotResolution(this);
        int pos;
        switch (resolution) {
            case 100:
                pos = 0;
                break;
            case 50:
                pos = 1;
                break;
            case 25:
                pos = 2;
                break;
            default:
                pos = 0;
                break;
        }

        mScreenshotResolutionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item);
        mScreenshotResolutionAdapter.add(CommonUtil.getPercentageAddedString(100)); //full
        mScreenshotResolutionAdapter.add(CommonUtil.getPercentageAddedString(50)); //midium
        mScreenshotResolutionAdapter.add(CommonUtil.getPercentageAddedString(25)); //small

        mScreenshotResolutionSpinner.setVisibility(View.INVISIBLE);
        mScreenshotResolutionSpinner.setAdapter(mScreenshotResolutionAdapter);
        mScreenshotResolutionSpinner.setSelection(pos, false);

        mScreenshotResolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Persists the percentage for the chosen position and refreshes the row's summary
                // and accessibility text.
                setScreenshotResolution(position);

                // Positions 0 to 2 map to analytics values; any other position sends no event.
                String portion = null;
                switch (position) {
                    case 0:
                        portion = "1";
                        break;
                    case 1:
                        portion = "2";
                        break;
                    case 2:
                        portion = "3";
                        break;
                    default:
                        break;
                }
                if (portion != null) {
                    SAToolsUtil.sendEventToSA("905", "9009", portion);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Turns a spinner position back into its percentage, for example position 1 stores 50;
     * positions outside 0 to 2 store nothing.
     */
    private void setScreenshotResolution(int id) {
        TLog.d(TAG, "setScreenshotResolution : " + id);
        if (id == 0) { // full
            SettingData.setScreenshotResolution(this, 100);
        } else if (id == 1) { // medium
            SettingData.setScreenshotResolution(this, 50);
        } else if (id == 2) { // small
            SettingData.setScreenshotResolution(this, 25);
        }

        // Show the selected item as the summary.
        TextView resolutionSummary = mScreenshotResolution.findViewById(R.id.tv_summary);
        resolutionSummary.setText(mScreenshotResolutionAdapter.getItem(id));
        // The content description combines the title, the selected label and the dropdown string,
        // so accessibility services read out the current choice.
        mScreenshotResolution.findViewById(R.id.linear_title_summary).setContentDescription(
                getString(R.string.DREAM_GH_TMBODY_SCREENSHOT_RESOLUTION) + ", " + mScreenshotResolutionAdapter.getItem(id) + ", " + getString(R.string.MIDS_GH_TBOPT_DROPDOWN_LIST));
    }

    @Override
    public void subscribe(Publisher p, Object arg) {
        // Only an Integer argument equal to 5030 re-evaluates the update card; every other
        // published argument is ignored.
        if(arg instanceof Integer && (int)arg == 5030 ) {
            TLog.u(TAG, "EVENT_PUBLISH_RECEIVE_GALAXY_APPS_BROADCAST called");
            setCardView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home press is only logged here; the superclass decides what it does.
        if (item.getItemId() == android.R.id.home) {
            TLog.u(TAG, "onOptionsItemSelected: android.R.id.home");
        }
        return super.onOptionsItemSelected(item);
    }
}
