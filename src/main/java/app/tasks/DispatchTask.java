package app.tasks;

import app.boost.FreeformHelper;
import app.boost.GameSettingsUtil;
import app.boost.MainThread;
import app.boost.UpdateChecker;
import app.events.DispatchRunnable;
import app.events.Event;
import app.floating.ButtonBarView;
import app.floatingmenu.FloatingMenuAction;
import app.floatingmenu2.FloatingPresenterModel;
import app.game.setting.BasePreferenceController;
import app.game.setting.SettingAboutPreference;
import app.intent.IntentUtils;
import app.log.GameLog;
import app.transition.BaseFragment;
import app.transition.ControlPanelViewHelper;
import app.transition.FragmentHost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;
import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;
import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;
import com.samsung.android.game.dalrovel.ui.views.ThreeButtonRadioView;

import java.io.ByteArrayInputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

import ui.animation.AnimationWorker;
import ui.animation.LottieListener;
import ui.animation.LottieResult;
import ui.animation.LottieTask;

import lottie.LottieLog;
import lottie.PathUtils;

import toolbar.SearchFieldHolder;
import toolbar.ToolbarController;
import app.log.LogUtil;
import listeners.FragmentCallback;
import androidx.preference.PreferenceGroupAdapter;
import observables.ObservableValue;
import functions.Listener;
import functions.Supplier;
import kotlin.jvm.internal.Intrinsics;
import fontprovider.FontResult;
import typeface.FontBuilder;
import emoji.InputStreamInputInfoReader;
import fontfiles.FontFileMapper;
import loading.LoadCallback;
import render.FrameConsumer;
import sheets.SideSheetDismisser;
import drag.DragHelper;
import support.ValueHolder;
import update.UpdateActivity;
import requests.Request;

/**
 * Runnable that performs one of several small tasks, chosen by {@code code}, on {@code target}.
 */
public final class DispatchTask implements Runnable {
    public final int code;
    public final Object target;

    public DispatchTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        // The code picks the branch, and the target must be of the type that branch casts to, or
        // the cast throws ClassCastException. Any code not listed, including negative values,
        // falls to the default and is treated as a NestedScrollView.
        switch (this.code) {
            case 0:
                // Loads the emoji font and reports the resulting metadata to the pending callback.
                LazyFactory lazyFactory = (LazyFactory) this.target;
                // If the callback is already gone, nothing is fetched and release() is not called.
                synchronized (lazyFactory.lock) {
                    if (lazyFactory.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = lazyFactory.fetchFonts();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (lazyFactory.lock) {
                        }
                    }
                    // A non-zero result is thrown here and caught below, so the callback's
                    // onFailure receives it.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Both trace sections end in finally blocks, so they stay balanced even
                        // when opening the file or reading metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        ValueHolder factory = lazyFactory.factory;
                        Context context = lazyFactory.context;
                        factory.getClass();
                        Typeface buildTypeface = FontBuilder.buildTypeface(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer mapFile = FontFileMapper.mapFile(lazyFactory.context, fontResult.uri);
                        // A null mapped file or a null typeface is reported as a failure through
                        // the same catch path.
                        if (mapFile == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(buildTypeface, InputStreamInputInfoReader.readMetadata(mapFile));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock and may have been cleared during
                    // loading. In that case the result is dropped, but release() still runs.
                    synchronized (lazyFactory.lock) {
                        LoadCallback callback = lazyFactory.callback;
                        if (callback != null) {
                            callback.onSuccess(metadata);
                        }
                    }
                    lazyFactory.release();
                } catch (Throwable th2) {
                    synchronized (lazyFactory.lock) {
                        LoadCallback callback2 = lazyFactory.callback;
                        if (callback2 != null) {
                            callback2.onFailure(th2);
                        }
                    }
                    lazyFactory.release();
                }
                break;
            case 1:
                Event event = (Event) this.target;
                // The job and the runner have separate try blocks, so a failing job still lets the
                // runner run. Errors are logged and never propagated.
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
            case 3:
                AnimationWorker animationWorker = (AnimationWorker) this.target;
                Semaphore semaphore = animationWorker.permits;
                FrameConsumer frameConsumer = animationWorker.consumer;
                if (frameConsumer != null) {
                    // The consumer runs while holding a permit, which limits how many frames are
                    // consumed at once. When it throws, the permit is returned before the error
                    // propagates.
                    try {
                        semaphore.acquire();
                        frameConsumer.accept(animationWorker.source.get());
                    } catch (InterruptedException unused) {
                    } catch (Throwable th5) {
                        semaphore.release();
                        throw th5;
                    }
                    semaphore.release();
                    break;
                } else {
                    break;
                }
            case 4:
                LottieTask lottieTask = (LottieTask) this.target;
                LottieResult lottieResult = lottieTask.result;
                // A task with no result yet notifies nobody.
                if (lottieResult == null) {
                    break;
                } else {
                    Object obj = lottieResult.value;
                    // A non-null value means success. Otherwise the stored throwable goes to the
                    // failure listeners.
                    if (obj != null) {
                        synchronized (lottieTask) {
                            // Listeners are copied under the task's lock, so the list can change
                            // while they are being called.
                            Iterator it = new ArrayList(lottieTask.successListeners).iterator();
                            while (it.hasNext()) {
                                ((LottieListener) it.next()).onResult(obj);
                            }
                        }
                        break;
                    } else {
                        Throwable th6 = lottieResult.throwable;
                        synchronized (lottieTask) {
                            ArrayList arrayList = new ArrayList(lottieTask.failureListeners);
                            // With no failure listener, the error is only logged, once.
                            if (arrayList.isEmpty()) {
                                LottieLog.warnOnceWithError("Lottie encountered an error but no failure listener was added:", th6);
                                break;
                            } else {
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    ((LottieListener) it2.next()).onResult(th6);
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                SettingAboutPreference settingAboutPreference = (SettingAboutPreference) this.target;
                Context context2 = settingAboutPreference.context;
                Uri buildSupportUrl = IntentUtils.buildSupportUrl(context2, "/ticket/createQuestionTicket.do");
                Intent intent = new Intent("android.intent.action.VIEW", buildSupportUrl);
                intent.addFlags(268435456);
                // The intent is only started when some activity can handle the support URL.
                // Otherwise startActivity would throw ActivityNotFoundException.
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
                if (view != null) {
                    // Nothing is highlighted when the controller has no anchor view.
                    BasePreferenceController.flashHotspot(view);
                    break;
                } else {
                    break;
                }
            case 8:
                Context context4 = (UpdateActivity) this.target;
                UpdateChecker updateChecker = UpdateChecker.INSTANCE;
                // The request time is recorded before the store page opens.
                UpdateChecker.logRecentRequestTime(context4);
                context4.startActivity(IntentUtils.createStoreDetailIntent("com.samsung.android.game.dalrovel", false));
                break;
            case 9:
                SettingMainPreferenceFragment settingMainPreferenceFragment = (SettingMainPreferenceFragment) this.target;
                Activity activity = settingMainPreferenceFragment.getActivity();
                // This runs only when the activity was opened with the tools-settings action and
                // carries a non-empty fragment args key.
                if (activity != null && Intrinsics.areEqual(activity.getIntent().getAction(), "com.samsung.android.game.dalrovel.action.TOOLSSETTING")) {
                    String stringExtra = activity.getIntent().getStringExtra(":settings:fragment_args_key");
                    if (stringExtra != null) {
                        GameLog.debugWithTag("SettingMainPreferenceFragment", "scrollAndHighlightPreference: args key: ".concat(stringExtra));
                        if (!TextUtils.isEmpty(stringExtra)) {
                            BasePreferenceController basePreferenceController2 = (BasePreferenceController) settingMainPreferenceFragment.preferenceMap.get(stringExtra);
                            if (basePreferenceController2 != null) {
                                Preference preference = basePreferenceController2.preference;
                                if (preference != null) {
                                    RecyclerView recyclerView = settingMainPreferenceFragment.listView;
                                    if (recyclerView != null) {
                                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                        PreferenceGroupAdapter preferenceAdapter = null;
                                        if (adapter instanceof PreferenceGroupAdapter) {
                                            preferenceAdapter = (PreferenceGroupAdapter) adapter;
                                        }
                                        if (preferenceAdapter != null) {
                                            int size = preferenceAdapter.getItemCount();
                                            int position = 0;
                                            // Linear search for the preference in the adapter
                                            // list. Position is -1 when it is absent, and then no
                                            // scroll happens.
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
                                                settingMainPreferenceFragment.listView.smoothScrollToPosition(position + 2);
                                            }
                                        } else {
                                            GameLog.errorWithTag("SettingMainPreferenceFragment", "Position is null. Scrolling failed.");
                                        }
                                    } else {
                                        GameLog.errorWithTag("SettingMainPreferenceFragment", "ListView is null.");
                                    }
                                }
                                // The highlight is posted 500 ms later whenever the controller was
                                // found, even if scrolling failed.
                                MainThread.postDelayed(new DispatchTask(7, basePreferenceController2), 500L);
                            }
                        }
                    }
                }
                break;
            case 10:
                SettingPopupPanelActivity settingPopupPanelActivity = (SettingPopupPanelActivity) this.target;
                int i7 = SettingPopupPanelActivity.DEFAULT_INDEX;
                GameLog.debugWithTag("SettingPopupPanelActivity", "initialize");
                // Components are refreshed before they are read. The list is cleared first, so a
                // repeated run does not duplicate entries.
                FreeformHelper.INSTANCE.refreshSelectedComponents(settingPopupPanelActivity);
                ArrayList arrayList2 = settingPopupPanelActivity.selectedComponents;
                arrayList2.clear();
                Iterator it4 = GameSettingsUtil.getSelectedComponents(settingPopupPanelActivity).iterator();
                while (it4.hasNext()) {
                    arrayList2.add((String) it4.next());
                }
                break;
            case 11:
                BaseFragment baseFragment = (BaseFragment) this.target;
                ControlPanelViewHelper controlPanelViewHelper = baseFragment.viewHelper;
                Bundle bundle = baseFragment.savedState;
                controlPanelViewHelper.presenter.restoreState(bundle);
                // Clearing the saved state means the presenter restores it only once.
                baseFragment.savedState = null;
                break;
            case 12:
                // Each callback is only checked for null.
                Iterator it5 = ((FragmentHost) this.target).callbacks.iterator();
                while (it5.hasNext()) {
                    ((FragmentCallback) it5.next()).getClass();
                }
                break;
            case 13:
                ControlEdgeEffectDialog.runShow((ControlEdgeEffectDialog) this.target);
                break;
            case 14:
                Request request = (Request) this.target;
                Object obj2 = null;
                try {
                    // A failing supplier delivers null. deliver() is always called, whatever the
                    // outcome.
                    obj2 = ((Supplier) request.callable).get();
                } catch (Throwable unused2) {
                }
                request.deliver(obj2);
                break;
            case 15:
                PelleLorPanelFragment pelleLorPanelFragment = (PelleLorPanelFragment) this.target;
                View view2 = pelleLorPanelFragment.floatingBottomLayout;
                // Accessing the layout before it is assigned throws instead of continuing with
                // null.
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatingBottomLayout");
                    throw null;
                }
                int height = view2.getHeight();
                // A height of 0 means the layout has not been measured yet, and the spacer is left
                // unchanged.
                if (height > 0) {
                    // Converts pixels to dp, for example 300 px at density 2.0 becomes 150 dp. The
                    // cast truncates any fraction.
                    int i8 = (int) (height / pelleLorPanelFragment.requireContext().getResources().getDisplayMetrics().density);
                    pelleLorPanelFragment.bottomSpacer.setHeight(i8);
                    GameLog.debugWithTag("PelleLorPanelFragment", "setBottomSpacerHeight: PORTRAIT, height=" + i8 + "dp");
                    break;
                } else {
                    GameLog.warnWithTag("PelleLorPanelFragment", "setBottomSpacerHeight: floatingBottomLayout not measured yet");
                    break;
                }
            case 16:
                FloatingMenuAction.execute((FloatingMenuAction) this.target);
                break;
            case 17:
                ObservableValue observableValue = (ObservableValue) this.target;
                Iterator it6 = observableValue.listeners.iterator();
                while (it6.hasNext()) {
                    ((Listener) it6.next()).onChanged(observableValue.value);
                }
                // Pending is cleared only after every listener has received the current value.
                observableValue.pending = false;
                break;
            case 18:
                FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) this.target;
                int i9 = FloatingToolbarLayout.o0;
                AppBarLayout appBarLayout$material_release = floatingToolbarLayout.getAppBarLayout$material_release();
                if (appBarLayout$material_release != null) {
                    // This does nothing when there is no app bar layout.
                    floatingToolbarLayout.s(appBarLayout$material_release, true);
                    break;
                } else {
                    break;
                }
            case 19:
                AutoSpanGridRecyclerView.refreshSpanCount((AutoSpanGridRecyclerView) this.target);
                break;
            case 20:
                ButtonBarView buttonBarView = (ButtonBarView) this.target;
                // Scrolls horizontally so the selected button is in view, with vertical scroll
                // held at 0.
                buttonBarView.scrollTo(buttonBarView.computeScrollX(buttonBarView.selectedIndex), 0);
                break;
            case 21:
                ThreeButtonRadioView threeButtonRadioView = (ThreeButtonRadioView) this.target;
                threeButtonRadioView.scrollTo(threeButtonRadioView.computeScrollX(threeButtonRadioView.selectedIndex), 0);
                break;
            case 22:
                ImageView imageView = (ImageView) this.target;
                int i10 = ThreeButtonRadioView.DEFAULT_INDEX;
                imageView.setVisibility(8);
                break;
            case 23:
                ((RecyclerView) this.target).invalidate();
                break;
            case 24:
                SideSheetDismisser sideSheetDismisser = (SideSheetDismisser) this.target;
                // The dismissing flag is reset first, so a new dismissal can be scheduled from
                // here on.
                sideSheetDismisser.dismissing = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetDismisser.sheet;
                DragHelper dragHelper = sideSheetBehavior.s;
                // A drag in progress hides the view. Otherwise t is called only when r is 2.
                if (dragHelper != null && dragHelper.isDragging()) {
                    sideSheetDismisser.hide(sideSheetDismisser.view);
                    break;
                } else if (sideSheetBehavior.r == 2) {
                    sideSheetBehavior.t(sideSheetDismisser.view);
                    break;
                }
                break;
            case 25:
                FloatingPresenterModel floatingPresenterModel = (FloatingPresenterModel) this.target;
                ContextWrapper contextWrapper = floatingPresenterModel.localStore.context;
                // The onboarding activity opens only when onboarding is enabled and the hide
                // preference is false. A missing preference counts as false, so the activity is
                // shown.
                if (floatingPresenterModel.appConfig.config.onBoardingEnabled) {
                    boolean z2 = floatingPresenterModel.preferences.getBoolean("pref_hide_dialog_on_boarding_performance_setting", false);
                    LogUtil.logBoolean("handleShowOnBoardingPerformanceSettingDialog: ", "FloatingPresenterModel", !z2);
                    if (!z2) {
                        GameLog.debugWithTag("FloatingPresenterModel", "handleShowOnBoardingPerformanceSettingDialog: start OnBoardingPerformanceSettingActivity");
                        Intent intent3 = new Intent(contextWrapper, OnBoardingPerformanceSettingActivity.class);
                        intent3.setFlags(335544320);
                        contextWrapper.startActivity(intent3);
                        break;
                    } else {
                        break;
                    }
                }
                break;
            case 26:
                ((SearchFieldHolder) this.target).setExpanded(true);
                break;
            case 27:
                ToolbarController toolbarController = (ToolbarController) this.target;
                // The popup's actual state is applied and then stored, so the cached flag matches
                // what is shown.
                boolean isPopupShowing = toolbarController.searchView.isPopupShowing();
                toolbarController.setPopupVisible(isPopupShowing);
                toolbarController.popupShowing = isPopupShowing;
                break;
            case 28:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
            default:
                ((NestedScrollView) this.target).invalidate();
                break;
        }
    }
}
