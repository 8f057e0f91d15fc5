/*
 * Keeps a long-lived started service that creates its RecordingModule on demand and turns system
 * broadcasts and configuration changes into recording stops, audio-change dispatches and AltaNor
 * events. onCreate gives AltaNor a reference to the service, records the starting locale and
 * density, and then registers the receiver. onDestroy unregisters the receiver before clearing
 * that reference. The receiver handles each group of actions in its own try block, so a failure in
 * one group is logged and the later groups still run. A stop through stopRecording(boolean,
 * boolean) drops the module reference, so the next getRecordingModule call builds a fresh module.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.AudioUtil;
import com.samsung.android.game.gametools.common.utility.FoldableDeviceUtil;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.gametools.common.utility.NightModeUtil;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.recording.RecordingModule;
import com.samsung.android.game.gametools.floatingui.service.external.DalroVelIntentService;

import java.util.Locale;
import java.util.Optional;

/**
 * Sticky service that owns the single RecordingModule and routes system broadcasts into recording
 * and event state. It registers itself with AltaNor for its lifetime.
 */
public class DalroVelService extends Service {

    private final String TAG = DalroVelService.class.getSimpleName();

    /**
     * Baselines for onConfigurationChanged. They are taken in onCreate and updated only when a
     * change is reported for them.
     */
    private String mLanguage;
    private int mDensityDPI;

    /**
     * Null means no module exists. getRecordingModule creates it, and each stop through
     * stopRecording(boolean, boolean) clears it; the receiver skips audio dispatch while it is
     * null.
     */
    private RecordingModule mRecordingModule = null;
    /**
     * True only between startForegroundWithNotification and the next
     * stopForegroundWithRemoveNotification, so stopForeground runs at most once per start.
     */
    private volatile boolean isForeground = false;

    /**
     * unregisterDalroVelReceiver sets this field to null, which lets a second unregister call be
     * skipped.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // A null intent or a null action becomes an empty string. No branch below then
            // matches, and the intent is read only inside branches whose action matched.
            final String action = Optional.ofNullable(intent)
                                          .map(Intent::getAction)
                                          .orElse("");
            try {
                if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                    TLog.u(TAG, "dispatch volumeChanged to GameLauncher");
                    // The volume change is forwarded whatever the recording state is.
                    GameLauncherEventSender.sendVolumeChanged(getApplicationContext(), intent);
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            // Check recording
            try {
                // Recording handling runs only while the status reports isRecordingNotFinishing.
                // Screen-off goes through stopRecording(boolean), which sets the finishing flag
                // before it stops the module immediately.
                if (AltaNor.get().status().isRecordingNotFinishing()) {
                    if (action.equals("android.intent.action.SCREEN_OFF")) {
                        stopRecording(true);
                    } else if (mRecordingModule != null) {
                        if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                            // A missing stream type reads as 1 rather than 3, so a broadcast
                            // without the extra is not treated as a music volume change.
                            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 1);
                            // music stream
                            if (streamType == 3) {
                                int newStreamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                                int oldStreamValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
                                // Only a real change is dispatched: new 8 with old 7 sends 8,
                                // while new 7 with old 7 sends nothing.
                                if (newStreamValue != oldStreamValue) {
                                    mRecordingModule.dispatchMusicVolumeChange(newStreamValue);
                                }
                            }
                        } else if ("android.media.STREAM_DEVICES_CHANGED_ACTION".equals(action)) {
                            // A missing stream type reads as -1, so only broadcasts that carry
                            // stream type 1 reach the device mapping.
                            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                            if (1 == streamType) {
                                int currentDevice = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_DEVICES", -1);
                                // AudioUtil maps the internal device value. A mapped 0 is
                                // dispatched with true, 1 with false, and any other result is only
                                // logged.
                                int newlyConnectedDeviceType = AudioUtil.getAudioDeviceFromInternalType(getApplicationContext(), currentDevice);

                                switch (newlyConnectedDeviceType) {
                                    case 0:
                                        mRecordingModule.dispatchAudioOutputDeviceChange(newlyConnectedDeviceType, true);
                                        break;
                                    case 1:
                                        mRecordingModule.dispatchAudioOutputDeviceChange(newlyConnectedDeviceType, false);
                                        break;
                                    default:
                                        TLog.e(TAG, "SEM_STREAM_DEVICES_CHANGED_ACTION exceptional case :" + newlyConnectedDeviceType);
                                        break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            try {
                if (action.equals("android.app.action.ENTER_KNOX_DESKTOP_MODE")) {
                    // A missing display type defaults to 101, so an entry broadcast without the
                    // extra counts as one of the two accepted types.
                    int desktopMode = intent.getIntExtra("android.app.extra.DISPLAY_TYPE", 101);

                    if (desktopMode == 101
                            || desktopMode == 102) {
                        TLog.u(TAG, "ACTION_ENTER_KNOX_DESKTOP_MODE: makeDeskTopDualPauseEvent");
                        // The pause event is raised only while DalroVelIntentService reports
                        // resumed.
                        if (DalroVelIntentService.isOnResume()) {
                            DalroVelIntentService.makeDeskTopDualPauseEvent(getApplicationContext());
                        }
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            try {
                if ("com.samsung.android.bixby.intent.action.CLIENT_VIEW_STATE_UPDATED".equals(action)) {
                    // Attach and detach events are added only while AltaNor reports resumed.
                    // View states other than 0 and 1 are ignored.
                    boolean onResume = AltaNor.get().status().isOnResume();
                    // A missing view state reads as 0, so a broadcast without the extra takes the
                    // detach path.
                    int viewState = intent.getIntExtra("com.samsung.android.bixby.intent.extra.VIEW_STATE", 0);
                    if (viewState == 1) {
                        if (onResume) {
                            TLog.u(TAG, "addEvent EVENT_STATE_BIXBY_VIEW_ATTACHED");
                            AltaNor.get().eventMgr().addEvent(4031);
                        }
                    } else if (viewState == 0) {
                        if (onResume) {
                            TLog.u(TAG, "addEvent EVENT_STATE_BIXBY_VIEW_DETACHED");
                            AltaNor.get().eventMgr().addEvent(4030);
                        }
                    }
                }
            }  catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };

    public void onCreate() {
        TLog.u(TAG, "onCreate() +");
        // Set first so AltaNor can reach this service during the rest of setup. onDestroy
        // clears it.
        AltaNor.get().setService(this);

        // Capturing these before any configuration change means the first change is compared
        // against the values seen at creation.
        mLanguage = Locale.getDefault().toString();
        mDensityDPI = this.getResources().getDisplayMetrics().densityDpi;

        // Both utilities are told about creation before onConfigurationChanged forwards any later
        // configuration to them.
        NightModeUtil.INSTANCE.onServiceCreated(this);
        FoldableDeviceUtil.INSTANCE.onServiceCreated(this);

        // Registered last, so broadcast handling starts only after the AltaNor reference and the
        // baselines are in place.
        registerDalroVelReceiver();
        TLog.u(TAG, "onCreate() -");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.i(TAG, "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed. The incoming
        // intent is not read.
        return START_STICKY;
    }

    public void onDestroy() {
        TLog.u(TAG, "onDestroy +");
        // Unregistering before clearing the AltaNor reference means no broadcast is handled
        // after that reference is gone.
        unregisterDalroVelReceiver();
        AltaNor.get().setService(null);
        super.onDestroy();
        TLog.u(TAG, "onDestroy -");
    }

    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }

    /**
     * Synchronized so that overlapping calls cannot interleave the compare-and-update of mLanguage
     * and mDensityDPI.
     */
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        TLog.w(TAG, "onConfigurationChanged : " + newConfig);
        try {
            String languageNow = Locale.getDefault().toString();
            // Locale wins over density. If both change in one call, only the locale event is
            // raised and mDensityDPI keeps its old value until a later call sees the difference.
            if (!languageNow.equals(mLanguage)) {
                TLog.u(TAG, "languagePrev - " + mLanguage + ", languageNow - " + languageNow);
                mLanguage = languageNow;
                // locale changed event
                AltaNor.get().eventMgr().addEvent(2011);
            } else if (mDensityDPI != newConfig.densityDpi) {
                TLog.u(TAG, "densityDPIPrev - " + mDensityDPI + ", densityDPINow - " + newConfig.densityDpi);
                mDensityDPI = newConfig.densityDpi;
                // density changed event
                AltaNor.get().eventMgr().addEvent(2012);
            }

            // The night-mode and fold checks run whichever of the branches above fired, including
            // neither.
            if (NightModeUtil.INSTANCE.onServiceConfigurationChanged(newConfig.uiMode)) {
                // night mode changed event
                AltaNor.get().eventMgr().addEvent(2013);
            }

            // When FoldableDeviceUtil returns true for the new configuration while recording is
            // not finishing, the recording is stopped immediately.
            if (FoldableDeviceUtil.INSTANCE.onServiceConfigurationChanged(newConfig)
                    && AltaNor.get().status().isRecordingNotFinishing()) {
                stopRecording(true);
            }
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }
        TLog.w(TAG, "onConfigurationChanged ended");
    }

    public void startForegroundWithNotification(int notificationId, Notification notification) {
        startForeground(notificationId, notification);
        // The flag is set only after startForeground returns, so it stays false if that call
        // throws.
        isForeground = true;
    }

    public void stopForegroundWithRemoveNotification() {
        if (isForeground) {
            // Passing true also removes the notification that was shown with startForeground.
            stopForeground(true);
            isForeground = false;
        }
    }

    public RecordingModule getRecordingModule() {
        // Called again after a stop has cleared the field, this creates a new module bound to this
        // service.
        if (mRecordingModule == null) {
            mRecordingModule = new RecordingModule(this);
        }
        return mRecordingModule;
    }

    public void stopRecording(boolean stopImmediately) {
        // The finishing flag is set even when no module exists to stop.
        AltaNor.get().status().setRecordFinishing(true);
        stopRecording(stopImmediately, false);
    }

    /**
     * Stops immediately and marks the stop as a pause stop. Unlike stopRecording(boolean), it does
     * not set the finishing flag.
     */
    public void stopRecordingOnPause() {
        stopRecording(true, true);
    }

    /**
     * Unlike stopRecording(boolean, boolean), this keeps mRecordingModule set after asking it to
     * stop.
     */
    public void stopRecordingDuringShutdown() {
        if (mRecordingModule != null) {
            TLog.u(TAG, "stopRecordingDuringShutdown");
            mRecordingModule.stopRecordingDuringShutdown();
        }
    }

    public void stopRecording(boolean stopImmediately, boolean isStopOnPause) {
        TLog.u(TAG, "stopRecording:" + stopImmediately + "," + isStopOnPause);

        if (mRecordingModule != null) {
            // The pause flag is set before the stop call, so it is already in place while the
            // module stops.
            mRecordingModule.setStopOnPause(isStopOnPause);
            mRecordingModule.stopRecording(stopImmediately);
            // Clearing the reference makes the next getRecordingModule call build a new module.
            mRecordingModule = null;

            // The SAToolsUtil event is sent only when a module was actually stopped.
            SAToolsUtil.sendEventToSA("401");
        }
    }

    private void registerDalroVelReceiver() {
        // A broadcast whose action is not added here never reaches onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        filter.addAction("com.samsung.android.bixby.intent.action.CLIENT_VIEW_STATE_UPDATED");
        filter.addAction("android.app.action.ENTER_KNOX_DESKTOP_MODE");
        filter.addAction("android.app.action.EXIT_KNOX_DESKTOP_MODE");
        registerReceiver(mReceiver, filter);
    }

    private void unregisterDalroVelReceiver() {
        // The null check lets repeated calls skip unregisterReceiver once the receiver has already
        // been removed.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
