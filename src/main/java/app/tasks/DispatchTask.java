/*
 * Runs one small deferred UI, navigation or cleanup job, chosen by an integer code, on a target
 * object typed only as Object. A caller pairs a code with the object that the code's branch casts
 * the target to, then hands the instance to anything that calls run(). Branches can chain: case 9
 * posts a new code-7 instance through MainThread.postDelayed so the highlight happens after its
 * scroll. Codes without their own case fall through to the default branch, which treats the target
 * as a NestedScrollView.
 */
package app.tasks;

import app.boost.FreeformHelper;
import app.boost.GameSettingsUtil;
import app.boost.MainThread;
import app.boost.UpdateChecker;
import app.events.DispatchRunnable;
import app.events.Event;
import app.floating.ButtonBarView;
import app.floatingmenu2.FloatingPresenterModel;
import app.game.setting.BasePreferenceController;
import app.game.setting.SettingAboutPreference;
import app.intent.IntentUtils;
import app.log.GameLog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;
import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;
import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;


import lottie.PathUtils;

import app.log.LogUtil;
import androidx.preference.PreferenceGroupAdapter;
import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Runnable that performs one of several small tasks, chosen by {@code code}, on {@code target}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); a code with no case of its own, such as 3 or 4, reaches the
     * default branch.
     */
    public final int code;
    /**
     * Each branch casts this to a different type, so it must match the class that the chosen code
     * expects, or run() throws ClassCastException.
     */
    public final Object target;

    public DispatchTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 1:
                Event event = (Event) this.target;
                // The job and the optional runner sit in separate try blocks, so a throwable from
                // the job is logged and the runner still runs; nothing thrown by either escapes
                // run() for this code.
                try {
                    event.job.run();
                } catch (Throwable th3) {
                    GameLog.logThrowable(th3);
                }
                try {
                    DispatchRunnable dispatchRunnable = event.runner;
                    if (dispatchRunnable != null) {
                        dispatchRunnable.run();
                    }
                } catch (Throwable th4) {
                    GameLog.logThrowable(th4);
                }
                break;
            case 2:
                PathUtils.closeQuietly((ByteArrayInputStream) this.target);
                break;
            case 5:
                SettingAboutPreference settingAboutPreference = (SettingAboutPreference) this.target;
                Context context2 = settingAboutPreference.context;
                // Builds the support URI from the target's context plus a fixed path; case 6
                // repeats the same steps with a different path.
                Uri buildSupportUrl = IntentUtils.buildSupportUrl(context2, "/ticket/createQuestionTicket.do");
                Intent intent = new Intent("android.intent.action.VIEW", buildSupportUrl);
                intent.addFlags(268435456);
                // Starting only when resolveActivity finds a handler keeps startActivity from
                // throwing ActivityNotFoundException; with no handler the branch ends and nothing
                // happens.
                if (intent.resolveActivity(context2.getPackageManager()) != null) {
                    context2.startActivity(intent);
                    break;
                } else {
                    break;
                }
            case 6:
                SettingAboutPreference settingAboutPreference2 = (SettingAboutPreference) this.target;
                Context context3 = settingAboutPreference2.context;
                Uri buildSupportUrl2 = IntentUtils.buildSupportUrl(context3, "/csweb/faq/searchFaq.do");
                Intent intent2 = new Intent("android.intent.action.VIEW", buildSupportUrl2);
                intent2.addFlags(268435456);
                if (intent2.resolveActivity(context3.getPackageManager()) != null) {
                    context3.startActivity(intent2);
                    break;
                } else {
                    break;
                }
            case 7:
                BasePreferenceController basePreferenceController = (BasePreferenceController) this.target;
                View view = basePreferenceController.anchorView;
                // The anchor view can be null, in which case the highlight is skipped instead of
                // being handed a null view.
                if (view != null) {
                    BasePreferenceController.flashHotspot(view);
                    break;
                } else {
                    break;
                }
            case 8:
                Context context4 = (FragmentContextWrapper) this.target;
                UpdateChecker updateChecker = UpdateChecker.INSTANCE;
                // The request time is recorded before the activity starts, so it is stored even if
                // startActivity then throws.
                UpdateChecker.logRecentRequestTime(context4);
                context4.startActivity(IntentUtils.createStoreDetailIntent("com.samsung.android.game.dalrovel", false));
                break;
            case 9:
                SettingMainPreferenceFragment settingMainPreferenceFragment = (SettingMainPreferenceFragment) this.target;
                Activity activity = settingMainPreferenceFragment.getActivity();
                // Acts only when the host activity was launched with the tools-settings action;
                // the fragment-args extra then carries the preference key to reveal.
                if (activity != null && Intrinsics.areEqual(activity.getIntent().getAction(), "com.samsung.android.game.dalrovel.action.TOOLSSETTING")) {
                    String stringExtra = activity.getIntent().getStringExtra(":settings:fragment_args_key");
                    if (stringExtra != null) {
                        GameLog.debugWithTag("SettingMainPreferenceFragment", "scrollAndHighlightPreference: args key: ".concat(stringExtra));
                        if (!TextUtils.isEmpty(stringExtra)) {
                            // An unknown key yields no controller, and then neither the scroll nor
                            // the delayed highlight happens.
                            BasePreferenceController basePreferenceController2 = (BasePreferenceController) settingMainPreferenceFragment.preferenceMap.get(stringExtra);
                            if (basePreferenceController2 != null) {
                                Preference preference = basePreferenceController2.preference;
                                if (preference != null) {
                                    RecyclerView recyclerView = settingMainPreferenceFragment.getListView();
                                    if (recyclerView != null) {
                                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                        PreferenceGroupAdapter preferenceAdapter = null;
                                        if (adapter instanceof PreferenceGroupAdapter) {
                                            preferenceAdapter = (PreferenceGroupAdapter) adapter;
                                        }
                                        if (preferenceAdapter != null) {
                                            int size = preferenceAdapter.getItemCount();
                                            // Linear scan of the adapter for the matching
                                            // Preference; with 5 items and no match the loop
                                            // reaches position 5, which is replaced by -1 so no
                                            // scroll happens.
                                            int position = 0;
                                            while (true) {
                                                if (position >= size) {
                                                    position = -1;
                                                    break;
                                                }
                                                Preference preference2 = preferenceAdapter.getItem(position);
                                                if (preference2 != null && preference2.equals(preference)) {
                                                    break;
                                                }
                                                position++;
                                            }
                                            LogUtil.logInt("position: ", position, "SettingMainPreferenceFragment");
                                            if (position >= 0) {
                                                // Scrolls to two rows past the match, so a match at
                                                // position 4 scrolls to position 6.
                                                settingMainPreferenceFragment.getListView().smoothScrollToPosition(position + 2);
                                            }
                                        } else {
                                            GameLog.errorWithTag("SettingMainPreferenceFragment", "Position is null. Scrolling failed.");
                                        }
                                    } else {
                                        GameLog.errorWithTag("SettingMainPreferenceFragment", "ListView is null.");
                                    }
                                }
                                // Runs whenever a controller was found, even if its preference or
                                // list view was missing and no scroll happened; the 500 ms delay
                                // lets the smooth scroll move before case 7 flashes the anchor
                                // view.
                                MainThread.postDelayed(new DispatchTask(7, basePreferenceController2), 500L);
                            }
                        }
                    }
                }
                break;
            case 10:
                SettingPopupPanelActivity settingPopupPanelActivity = (SettingPopupPanelActivity) this.target;
                GameLog.debugWithTag("SettingPopupPanelActivity", "initialize");
                // The helper refreshes its component state before GameSettingsUtil is read for
                // this activity.
                FreeformHelper.INSTANCE.refreshSelectedComponents(settingPopupPanelActivity);
                ArrayList arrayList2 = settingPopupPanelActivity.selectedComponents;
                // Cleared before refilling so the list holds only the current result rather than
                // entries left from an earlier run.
                arrayList2.clear();
                Iterator it4 = GameSettingsUtil.getSelectedComponents(settingPopupPanelActivity).iterator();
                while (it4.hasNext()) {
                    arrayList2.add((String) it4.next());
                }
                break;
            // Codes 11 (a fragment's saved presenter state), 16 (a floating-menu action) and 21/22 (the
            // ThreeButtonRadioView, which nothing creates) are built by no caller; they are in
            // DispatchTaskUncalled.
            case 13:
                ControlEdgeEffectDialog.runShow((ControlEdgeEffectDialog) this.target);
                break;
            case 15:
                PelleLorPanelFragment pelleLorPanelFragment = (PelleLorPanelFragment) this.target;
                View view2 = pelleLorPanelFragment.floatingBottomLayout;
                // A null layout means the lateinit property was never set; the Kotlin intrinsic
                // throws, so the following throw null is never reached.
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatingBottomLayout");
                    throw null;
                }
                int height = view2.getHeight();
                // A height of 0 means the view has not been measured yet, so no value is stored
                // and a warning is logged.
                if (height > 0) {
                    // Converts pixels to dp and truncates: 300 px at density 2.0 gives 150 dp, and
                    // 301 px also gives 150 dp.
                    int heightDp = (int) (height / pelleLorPanelFragment.requireContext().getResources().getDisplayMetrics().density);
                    pelleLorPanelFragment.switchState.setFloatValue(heightDp);
                    GameLog.debugWithTag("PelleLorPanelFragment", "setBottomSpacerHeight: PORTRAIT, height=" + heightDp + "dp");
                    break;
                } else {
                    GameLog.warnWithTag("PelleLorPanelFragment", "setBottomSpacerHeight: floatingBottomLayout not measured yet");
                    break;
                }
            case 19:
                ((AutoSpanGridRecyclerView) this.target).updateSpanCount();
                break;
            case 20:
                ButtonBarView buttonBarView = (ButtonBarView) this.target;
                // Scrolls horizontally to the offset that computeScrollX returns for the selected
                // index, with vertical scroll fixed at 0.
                buttonBarView.scrollTo(buttonBarView.computeScrollX(buttonBarView.selectedIndex), 0);
                break;
            case 23:
                ((RecyclerView) this.target).invalidate();
                break;
            case 25:
                FloatingPresenterModel floatingPresenterModel = (FloatingPresenterModel) this.target;
                ContextWrapper contextWrapper = floatingPresenterModel.localStore;
                if (floatingPresenterModel.appConfig.appSettings.isLegacyFeatureK) { // the onboarding-popup floating feature (ConfigValueProvider 29)
                    // A missing preference reads as false, so the onboarding activity keeps
                    // opening until the hide flag has been saved as true.
                    boolean hideDialog = floatingPresenterModel.preferences.getSharedPrefsBoolean("pref_hide_dialog_on_boarding_performance_setting", false);
                    // Logs whether the dialog will be shown, which is the inverse of the hide
                    // flag.
                    LogUtil.logBoolean("handleShowOnBoardingPerformanceSettingDialog: ", "FloatingPresenterModel", !hideDialog);
                    if (!hideDialog) {
                        GameLog.debugWithTag("FloatingPresenterModel", "handleShowOnBoardingPerformanceSettingDialog: start OnBoardingPerformanceSettingActivity");
                        Intent intent3 = new Intent(contextWrapper, OnBoardingPerformanceSettingActivity.class);
                        intent3.setFlags(335544320);
                        contextWrapper.startActivity(intent3);
                        break;
                    } else {
                        break;
                    }
                }
                // With the feature off this branch does nothing.
                break;
            case 28:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
            // Reached by every code without its own case, including 11, 16, 21 and 22; the target
            // must then be a NestedScrollView, or the cast throws ClassCastException.
            default:
                ((NestedScrollView) this.target).invalidate();
                break;
        }
    }
}
