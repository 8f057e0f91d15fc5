// Library internals R8 merged into DispatchTask (emoji2 font loading, Lottie task listeners and frame worker, fragment host callbacks, core request executor, observable listeners, material toolbar/side sheet/search views), moved out as they were: no current caller constructs these codes (kept excluded).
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

public final class DispatchTaskLibraryCases implements Runnable {
    public final int code;
    public final Object target;

    public DispatchTaskLibraryCases(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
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
            case 12:
                // Each callback is only checked for null.
                Iterator it5 = ((FragmentHost) this.target).callbacks.iterator();
                while (it5.hasNext()) {
                    ((FragmentCallback) it5.next()).getClass();
                }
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
        }
    }
}
