/*
 * Tracks whether the screen is mirrored to a remote display, and opens
 * MirroringRatioChangeDialogActivity when non-wide mirroring ends or the mirroring ratio changes.
 * Connection state comes from three sources that share the same fields: Wi-Fi display status
 * broadcasts in onReceive, MediaRouter presentation-display changes in mRouterCallback, and
 * requestRemoteDisplayStatus, which polls the selected route and SideSync and publishes an event.
 * Events that arrive while the app is paused only set mOnPauseDisconnected or mRatioChanged, and
 * checkAndShowRestartDialog must be called on resume to act on them. The owner registers this
 * receiver for both broadcast actions and calls removeRouterCallback and unregisterContentObserver
 * when done.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.display.DisplayManager;
import android.hardware.display.SemWifiDisplayStatus;
import android.media.MediaRouter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.floatingui.activity.MirroringRatioChangeDialogActivity;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class DisplaySyncModule extends BroadcastReceiver {

    private final String TAG = this.getClass().getSimpleName();
    private static final int ROUTE_TYPE_REMOTE_DISPLAY = 4;
    /**
     * Route-type mask under which mRouterCallback is registered in the constructor.
     */
    private static final int GOOGLE_CAST_ROUTE_TYPE = 7;
    private MediaRouter mRouter;
    private Context mContext;
    private DisplayManager mDisplayManager;
    /**
     * Written from the receiver, the router callback and the status poll; volatile so the
     * synchronized accessors see the latest value.
     */
    private volatile boolean mAnyRemoteDisplayConnected = false;

    /**
     * True means a wide ratio. It is set as the negation of semIsFitToActiveDisplay, and starting
     * at true keeps a disconnect from opening the dialog until a connection has recorded a
     * non-wide ratio.
     */
    private boolean isCurrentMirroringWideRatio = true;
    /**
     * Set when a ratio broadcast arrives while paused; consumed by checkAndShowRestartDialog.
     */
    private boolean mRatioChanged = false;
    /**
     * Set when a connected display goes away while paused; cleared on each new connection and by
     * checkAndShowRestartDialog.
     */
    private boolean mOnPauseDisconnected = false;

    private static final int NO_CONNECT = 0;
    private static final int CONNECT_MIRACAST = 1;
    private static final int CONNECT_CHROMECAST = 2;
    private static final int CONNECT_UNKNOWN = 3;
    /**
     * Records which source reported the current connection. The Wi-Fi disconnect branch checks it,
     * while the router callback's disconnect clears it whatever its value.
     */
    private int mConnectType = NO_CONNECT;

    public DisplaySyncModule(Context context) {
        mContext = context;
        mRouter =  (MediaRouter) context.getApplicationContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // The callback stays registered until removeRouterCallback is called. After that mRouter
        // is null, and requestRemoteDisplayStatus returns false without publishing anything.
        mRouter.addCallback(GOOGLE_CAST_ROUTE_TYPE, mRouterCallback);

        isCurrentMirroringWideRatio = true;
        mAnyRemoteDisplayConnected = false;

        mDisplayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        // The first poll seeds the connection state for a display that was already connected
        // before this object existed.
        requestRemoteDisplayStatus(mContext);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if ("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED".equals(action)) {
                SemWifiDisplayStatus mWfdInfo = new SemWifiDisplayStatus(intent.getParcelableExtra("android.hardware.display.extra.WIFI_DISPLAY_STATUS"));
                // active display state 2: connected
                if (mWfdInfo != null && mWfdInfo.getActiveDisplayState() == 2) {
                    if (mDisplayManager == null)
                        mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                    // The ratio is sampled when the connection starts and kept for the disconnect
                    // check below.
                    isCurrentMirroringWideRatio = !sem.DisplayManagerSem.semIsFitToActiveDisplay(mDisplayManager);

                    mAnyRemoteDisplayConnected = true;
                    mOnPauseDisconnected = false;
                    mConnectType = CONNECT_MIRACAST;
                    TLog.u(TAG, "SmartView - Miracast CONNECTED !! ");
                } else if (mWfdInfo != null && mWfdInfo.getActiveDisplayState() == 0
                        && !mWfdInfo.isScanning()) {

                    TLog.d(TAG, "DISPLAY_STATE_NOT_CONNECTED");
                    // Only a disconnect that follows a Miracast connection, or a connection of
                    // unknown type seeded by requestRemoteDisplayStatus, is handled here, so a
                    // state-0 broadcast does not clear a connection recorded by the router
                    // callback.
                    if (mConnectType == CONNECT_MIRACAST || mConnectType == CONNECT_UNKNOWN) {
                        AltaNor tools = AltaNor.getInstance(context.getApplicationContext());
                        boolean isOnResume = tools.getStatus().isOnResume();
                        // With a prior connection: resumed and non-wide opens the dialog at once,
                        // paused defers it to checkAndShowRestartDialog, and resumed and wide does
                        // nothing.
                        if(mAnyRemoteDisplayConnected) {
                            if(isOnResume && !isCurrentMirroringWideRatio) {
                                showRestartDialog(context);
                            } else if(!isOnResume) {
                                mOnPauseDisconnected = true;
                            }
                        }
                        mAnyRemoteDisplayConnected = false;
                        mConnectType = NO_CONNECT;
                    }

                }
            } else if ("com.samsung.intent.action.SET_SCREEN_RATIO_VALUE".equals(action)) {
                Bundle bundle = intent.getExtras();
                // A broadcast without extras throws here; the outer catch logs it and no state
                // changes.
                boolean mirroringWideRatio = bundle.getBoolean("screenratiovalue");

                AltaNor tools = AltaNor.getInstance(context.getApplicationContext());
                if(tools.getStatus().isOnResume()) {
                    // Only a value that differs from the stored ratio opens the dialog, so
                    // repeated broadcasts of the same value are ignored.
                    if (isCurrentMirroringWideRatio != mirroringWideRatio) {
                        TLog.u(TAG, "Ratio change");
                        isCurrentMirroringWideRatio = mirroringWideRatio;
                        showRestartDialog(context);
                    }
                } else {
                    // The stored ratio is not updated while paused, and the flag tracks only the
                    // latest value. For example, with stored true, a broadcast of false sets the
                    // flag; a later true before resume clears it again, so no dialog is shown.
                    mRatioChanged = (mirroringWideRatio != isCurrentMirroringWideRatio);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private final MediaRouter.Callback mRouterCallback = new MediaRouter.SimpleCallback() {

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            // Routes for which semGetDeviceAddress returns a non-null value are not handled here.
            if (route == null || sem.MediaRouterRouteInfoSem.semGetDeviceAddress(route) != null)
                return;
            TLog.d(TAG, "SmartView onRoutePresentationDisplayChanged:" + route.toString());
            if (route.getPresentationDisplay() != null) {
                // An existing connection, such as one recorded by a Wi-Fi broadcast, keeps its
                // connect type.
                if (!mAnyRemoteDisplayConnected) {
                    TLog.d(TAG, "SmartView - Chromecast module CONNECTED !! ");
                    mAnyRemoteDisplayConnected = true;
                    mOnPauseDisconnected = false;
                    mConnectType = CONNECT_CHROMECAST;
                }
            } else {
                TLog.d(TAG, "SmartView - Chromecast module DISCONNECTED !! ");
                AltaNor tools = AltaNor.getInstance(mContext);
                boolean isOnResume = tools.getStatus().isOnResume();
                if(mAnyRemoteDisplayConnected) {
                    if(!isCurrentMirroringWideRatio && mContext != null && isOnResume) {
                        showRestartDialog(mContext);
                    } else if(!isOnResume) {
                        mOnPauseDisconnected = true;
                    }
                }
                // Unlike the Wi-Fi branch, this clears the state whatever source recorded the
                // connection.
                mConnectType = NO_CONNECT;
                mAnyRemoteDisplayConnected = false;
            }
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteChanged(router, route);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            // if recording is running, need to refresh current audio out
            if(AltaNor.getAltaNorStatus().isRecording()) {
                TLog.e(TAG, "onRouteRemoved while isRecording");
                AltaNor.getInstance().getService().getRecordingModule().scanCurrentAudioOut();
            }
            super.onRouteRemoved(router, route);
        }

    };

    public synchronized boolean isAnyRemoteDisplayConnected() {
        return mAnyRemoteDisplayConnected;
    }

    public synchronized void setAnyRemoteDisplayConnected(boolean status) {
        mAnyRemoteDisplayConnected = status;
    }

    /**
     * NEW_TASK lets a receiver or application context start the activity; CLEAR_TASK clears any
     * existing task for the dialog activity before it starts.
     */
    private void showRestartDialog(Context context) {
        try {
            Intent dialogIntent = new Intent(context, MirroringRatioChangeDialogActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dialogIntent.putExtra("packageName", AltaNor.getInstance().getAppInfo().packageName);
            context.startActivity(dialogIntent);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void removeRouterCallback() {
        try {
            if (mRouter != null) {
                mRouter.removeCallback(mRouterCallback);
                // Nulling the router makes a second call do nothing.
                mRouter = null;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Returns true when SideSync is connected, or when the selected remote-display route plays
     * remotely with a presentation display. Only the route check updates the connection fields,
     * and nothing here ever sets them to false.
     */
    public synchronized boolean requestRemoteDisplayStatus(Context context) {
        TLog.d(TAG, "requestRemoteDisplayStatus");
        boolean bResult = false;
        if (mRouter != null) {
            boolean isSideSyncConnected = com.sec.game.gamecast.common.utility.DeviceUtil.isSideSyncConnected(context);
            if (isSideSyncConnected) {
                TLog.e(TAG, "SmartView - requestRemoteDisplayStatus isSideSyncConnected:" + isSideSyncConnected);
                bResult = true;

            }
            boolean bIsConnected;
            MediaRouter.RouteInfo route = mRouter.getSelectedRoute(ROUTE_TYPE_REMOTE_DISPLAY);
            bIsConnected = (route != null && route.getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE
                            && route.getPresentationDisplay() != null);
            if (bIsConnected) {
                TLog.e(TAG, "SmartView - requestRemoteDisplayStatus bIsConnected:" + bIsConnected);
                bResult = true;
                mAnyRemoteDisplayConnected = true;
                mConnectType = CONNECT_UNKNOWN;
                if (mDisplayManager == null)
                    mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                isCurrentMirroringWideRatio = sem.DisplayManagerSem.semIsFitToActiveDisplay(mDisplayManager) ? false : true;
            }
            // 6040: smart view connected, 6041: not connected
            if (bResult) {
                AltaNor.getAltaNorEventMgr().publish(6040);
            } else {
                AltaNor.getAltaNorEventMgr().publish(6041);
            }
        }
        return bResult;
    }

    public void registerContentObserver(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.System.getUriFor("sidesync_source_connect");
            resolver.registerContentObserver(uri, false, mContentObserver);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void unregisterContentObserver(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.unregisterContentObserver(mContentObserver);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * new Handler() binds to the looper of the thread that constructs this module, so that thread
     * must have one. Each change of the SideSync setting reruns the status poll on that thread.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mContext != null) {
                requestRemoteDisplayStatus(mContext);
            }
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }
    };

    /**
     * Called on resume. A deferred disconnect wins over a ratio change, clears both flags, and
     * opens the dialog only for a non-wide ratio; otherwise a pending ratio change flips the
     * stored ratio and opens the dialog. For example, a paused change from true to false leaves
     * true stored with the flag set, and this call then stores false and returns true.
     */
    public boolean checkAndShowRestartDialog() {
        boolean isShowing = false;
        AltaNor tools = AltaNor.getInstance(mContext);
        if(tools.getStatus().isOnResume()) {
            if(mOnPauseDisconnected) {
                if(!isCurrentMirroringWideRatio) {
                    showRestartDialog(mContext);
                    isShowing = true;
                }
                mOnPauseDisconnected = false;
                mRatioChanged = false;
            } else if(mRatioChanged) {
                isCurrentMirroringWideRatio = !isCurrentMirroringWideRatio;
                showRestartDialog(mContext);
                mRatioChanged = false;
                isShowing = true;
            }
        }
        return isShowing;
    }
}
