/*
 * Drives touch mapping for one game on the attached gamepad through a lazily created singleton
 * that forwards every request to GTouchHandler. startGTouch records the package and mode in
 * phoneInfo and reports the game as foreground. It then applies the config, and only after that
 * succeeds does it send rotation, enable touch and, one second later, show UI type 1. pauseGTouch,
 * reStartGTouch and exitGTouch switch the foreground flag, touch input and UI around that state.
 * The startGTouch and pauseGTouch flags decide which of these calls take effect.
 * getRotationAndSend turns display rotation changes into pause or restart in mode 1, and a device
 * watcher reruns startup when the bilateral device state changes.
 */
package com.zenverex.gtouch.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.material.internal.b_2;
import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.GTouchCallbacks.ResultCallback;
import com.zenverex.gtouch.sdk.entity.ConnectData;
import com.zenverex.gtouch.sdk.entity.GTouchDevice;
import com.zenverex.gtouch.sdk.entity.GamePkgInfo;
import com.zenverex.gtouch.sdk.handler.gtouch.GTouchHandler;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.thread.PRunnable;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

public class GTouchHandlerInstance implements IGTouchHandler {
    private static final String TAG = "GTouchHandlerInstance";
    /**
     * -1 lies outside Surface.ROTATION_0 to ROTATION_270 (0 to 3), so the first reading in
     * getRotationAndSend never equals oldRotation and is always acted on.
     */
    private static final int ROTATION_UNKNOWN = -1;
    /**
     * Values of touchMode: isVTouchMode checks 0 and isGTouchMode checks 1; startGTouch stores any
     * int it is given, and any other value makes both checks false.
     */
    public static final int TOUCH_MODE_V_TOUCH = 0;
    public static final int TOUCH_MODE_G_TOUCH = 1;

    private static GTouchHandlerInstance instance;
    /**
     * Set by startGTouch and cleared only by exitGTouch; pause, restart and exit all return early
     * while it is false.
     */
    private boolean startGTouch; //是否启用映射功能
    /**
     * Lets pauseGTouch and reStartGTouch each refuse a second call in a row; startGTouch resets it
     * to false.
     */
    private boolean pauseGTouch; //是否暂停GTouch映射
    /**
     * Replaced by each startGTouch call and shared by every later call; it is null until the first
     * start, so the watcher and refreshGTouch check for null, while exit, pause and restart rely
     * on startGTouch being true.
     */
    private GamePkgInfo phoneInfo;
    /**
     * Context from the latest startGTouch; the watcher and getRotationAndSend read it, so both do
     * nothing useful before a start.
     */
    private Context context;
    private WindowManager mWindowManager;
    /**
     * Last rotation acted on; getRotationAndSend ignores readings equal to it.
     */
    private int oldRotation = ROTATION_UNKNOWN;
    private boolean registerRotationReceiver;
    private int touchMode;

    /**
     * Creates the instance on first call only; since the constructor registers a device watcher,
     * one watcher exists per instance.
     */
    public static GTouchHandlerInstance getInstance() {
        if (instance == null) {
            instance = new GTouchHandlerInstance();
        }
        return instance;
    }

    private GTouchHandlerInstance() {
        // The watcher ignores plain device updates (watch is empty) and reacts only to status
        // info.
        BTDeviceManager.addWatcher(new BTDeviceManager.DeviceWatcher(TAG) {

            @Override
            public void watch(BTDeviceManager.DeviceWrap deviceWrap) {

            }

            @Override
            public void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo) {
                LogUtil.i(TAG, "watchDeviceInfor deviceStatusInfo:" + deviceStatusInfo + ",phoneInfo:" + phoneInfo);
                // Acts only when the bilateral state flag changed, a game is marked foreground and
                // startGTouch has stored a context; otherwise the change is only logged.
                if (deviceStatusInfo.isBilateralDeviceStateChanged()) {
                    boolean isGTouchEnabled = phoneInfo != null && phoneInfo.isGameForeground();
                    if (context != null && isGTouchEnabled){
                        Context context = GTouchHandlerInstance.this.context;
                        boolean state = deviceStatusInfo.isBilateralDeviceState();
                        // Posts b_2 with the context, the new bilateral state and 5 to the main
                        // thread before startup is rerun below.
                        new Handler(Looper.getMainLooper()).post(new b_2(context, state, 5));
                        refreshGTouch(GTouchHandlerInstance.this.context);
                    }
                }
            }
        });

    }

    /**
     * Reports whether the game in info is foreground; start, pause, restart and exit each call
     * this first.
     */
    private void onGameStateChanged(Context context, GamePkgInfo info, ResultCallback call){
        GTouchHandler.getInstance(context).notifyGameState(info, call);
    }

    /**
     * Reads the connect data of the current device and passes it, with the game info and config
     * path, to the handler; startGTouch passes an empty path.
     */
    public void applyConfigFile(Context context, GamePkgInfo info, String path, ResultCallback call){
        GTouchDevice device = GTouchDeviceManager.getInstance().getCurrentDevice();
        ConnectData connectData = device.getConnectData();
        GTouchHandler.getInstance(context).applyConfigFile(connectData,
                info, path, call);
    }

    /**
     * With no current device this returns without ever invoking call.
     */
    private void enableTouchEvent(Context context, GamePkgInfo info, boolean touch, ResultCallback call){
         if (GTouchDeviceManager.getInstance().getCurrentDevice()==null){
            return;
         }
         GTouchHandler.getInstance(context).setTouchEnabled(info, touch, call);
    }

    /**
     * type is 1 or 2 here: start and restart show type 1, pause and exit hide both, and
     * refreshGTouch hides type 2 before restarting.
     */
    private void showUi(GamePkgInfo info, Context context, boolean show, int type, ResultCallback call) {
        GTouchHandler.getInstance(context).showUi(info, context, show, type, call);
    }

    /**
     * Forwards connection data straight to the handler without touching the stored state.
     */
    public void onConnectGCM(Context context, ConnectData device, ResultCallback call){
        GTouchHandler.getInstance(context).onConnectGCM(device, call);
    }

    /**
     * Exits only if mapping was started, so a detach while idle does nothing.
     */
    public void onGTouchDeviceDetached(Context context) {
        if (startGTouch) {
            exitGTouch(context);
        }
    }

    @Override
    public void startGTouch(Context context, String gamePkg, int mode) {
        // Overwrites context, mode and phoneInfo on every call, so calling it again, as
        // refreshGTouch does, restarts mapping for the given package without an exit.
        this.context = context;
        this.touchMode = mode;
        LogUtil.i(TAG, "startGTouch: packageName: " + gamePkg + " Mode:" + mode);
        phoneInfo = new GamePkgInfo();
        startGTouch = true;
        pauseGTouch = false;
        phoneInfo.setGameForeground(true);
        phoneInfo.setGamePkg(gamePkg);
        // The game state result is only logged; config application below does not wait for it.
        onGameStateChanged(context, phoneInfo, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {
                LogUtil.d(TAG, "onGameStateChanged onSuccess " + code);
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.w(TAG, "onGameStateChanged onError: "+code+": "+error);
            }

            public void onTimeout(int code, String error) {
                LogUtil.w(TAG, "onGameStateChanged onTimeout: "+code+": "+error);
            }
        });
        // The remaining steps run only inside this success callback, so a config error or timeout
        // leaves touch disabled and no UI shown.
        applyConfigFile(context, phoneInfo, "", new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {
                LogUtil.d(TAG, "applyConfigFile onSuccess " + code);
                // Rotation and touch enabling are sent without waiting on each other; each is
                // skipped silently when no current device is set.
                sendRotation(context, phoneInfo, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, Bundle data) {

                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    public void onTimeout(int code, String error) {

                    }
                });
                enableTouchEvent(context, phoneInfo, true, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, Bundle data) {
                        LogUtil.d(TAG, "enableTouchEvent onSuccess " + code);
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtil.w(TAG, "enableTouchEvent onError: "+code+": "+error);
                    }

                    public void onTimeout(int code, String error) {
                        LogUtil.w(TAG, "enableTouchEvent onError: "+code+": "+error);
                    }
                });

                // After 1 second (1 * 1000 ms) on the main thread, shows UI type 1 unless the
                // gamepad was detached in the meantime.
                new Handler(Looper.getMainLooper()).postDelayed(new PRunnable() {
                    @Override
                    public void run() {
                        if(!GTouchDeviceManager.getInstance().isGTouchDeviceAttached()){
                            return;
                        }
                        showUi(phoneInfo, context, true, 1, new ResultCallback() {
                            @Override
                            public void onSuccess(int code, Bundle data) {
                                LogUtil.d(TAG, "showUi onSuccess " + code);
                            }

                            @Override
                            public void onError(int code, String error) {
                                LogUtil.w(TAG, "showUi onError: "+code+": "+error);
                            }

                            public void onTimeout(int code, String error) {
                                LogUtil.w(TAG, "showUi onError: "+code+": "+error);
                            }
                        });
                    }
                }, 1 * 1000);
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.w(TAG, "applyConfigFile onError: "+code+": "+error);
            }

            public void onTimeout(int code, String error) {
                LogUtil.w(TAG, "applyConfigFile onError: "+code+": "+error);
            }
        });
    }

    @Override
    public void exitGTouch(Context context) {
        LogUtil.i(TAG, "exitGTouch " + startGTouch);
        // Without a prior start phoneInfo may be null, so this guard must come before it is used.
        if (!startGTouch) {
            return;
        }
        // Clearing foreground means the watcher and refreshGTouch will not restart mapping;
        // phoneInfo itself is kept until the next start.
        phoneInfo.setGameForeground(false);
        startGTouch = false;
        // Reverses startGTouch in order: background state, touch off, then UI types 1 and 2
        // hidden; every result is ignored.
        onGameStateChanged(context, phoneInfo, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        enableTouchEvent(context, phoneInfo, false, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        showUi(phoneInfo, context, false, 1, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        showUi(phoneInfo, context, false, 2, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });
    }

    @Override
    public void pauseGTouch(Context context) {
        LogUtil.d(TAG, "pauseGTouch: startGTouch=" + startGTouch);
        // Runs only while started and not already paused; each guard logs and returns.
        if (!startGTouch) {
            LogUtil.w(TAG, "pauseGTouch abort not startGTouch");
            return;
        }
        if (pauseGTouch) {
            LogUtil.w(TAG, "pauseGTouch abort has pauseGTouch");
            return;
        }
        pauseGTouch = true;
        // Marking the game background also keeps the watcher and refreshGTouch from restarting
        // mapping during the pause.
        phoneInfo.setGameForeground(false);
        onGameStateChanged(context, phoneInfo, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        // Touch stays enabled when the string returned by getTopPackageName contains
        // G8SettingActivity or USBGamePadTestActivity; an empty string or any other screen
        // disables it, while both UI types are hidden in every case.
        String curActivityName = ZenveRexUtils.getTopPackageName(context);
        if (TextUtils.isEmpty(curActivityName) ||
                (!curActivityName.contains("G8SettingActivity") &&
                !curActivityName.contains("USBGamePadTestActivity"))) {
            enableTouchEvent(context, phoneInfo, false, new ResultCallback() {
                @Override
                public void onSuccess(int code, Bundle data) {

                }

                @Override
                public void onError(int code, String error) {

                }

                public void onTimeout(int code, String error) {

                }
            });
        }
        showUi(phoneInfo, context, false, 1, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        showUi(phoneInfo, context, false, 2, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });
    }

    @Override
    public void reStartGTouch(Context context) {
        LogUtil.i(TAG, "reStartGTouch "+startGTouch);
        // Runs only while started and paused, then undoes pauseGTouch: foreground, touch on and UI
        // type 1 shown at once, without the one second delay of startGTouch; UI type 2 stays
        // hidden.
        if (!startGTouch) {
            LogUtil.w(TAG, "reStartGTouch abort not startGTouch");
            return;
        }
        if (!pauseGTouch) {
            LogUtil.w(TAG, "reStartGTouch abort not reStartGTouch");
            return;
        }
        pauseGTouch = false;
        phoneInfo.setGameForeground(true);
        onGameStateChanged(context, phoneInfo, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });

        enableTouchEvent(context, phoneInfo, true, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });
        showUi(phoneInfo, context, true, 1, new ResultCallback() {
            @Override
            public void onSuccess(int code, Bundle data) {

            }

            @Override
            public void onError(int code, String error) {

            }

            public void onTimeout(int code, String error) {

            }
        });
    }

    @Override
    public void refreshGTouch(Context context) {
        // Only while a game is foreground: hides UI type 2, then reruns startGTouch with the
        // stored package and mode, which clears the pause flag and builds a fresh phoneInfo.
        if (phoneInfo != null && phoneInfo.isGameForeground()) {
            showUi(phoneInfo, context, false, 2, new ResultCallback() {
                @Override
                public void onSuccess(int code, Bundle data) {

                }

                @Override
                public void onError(int code, String error) {

                }

                public void onTimeout(int code, String error) {

                }
            });
            startGTouch(context, phoneInfo.getGamePkg(), touchMode);
        }
    }

    private void sendRotation(Context context, GamePkgInfo info, ResultCallback resultCallback) {
        // With no current device resultCallback is never called.
        if (GTouchDeviceManager.getInstance().getCurrentDevice() != null) {
            GTouchHandler.getInstance(context).sendRotation(info, resultCallback);
        }
    }

    /**
     * 是否全屏映射模式
     */
    public boolean isGTouchMode() {
        // False after exitGTouch even if touchMode is still 1; pausing leaves it true.
        return startGTouch && touchMode == TOUCH_MODE_G_TOUCH;
    }

    /**
     * Same as isGTouchMode for mode 0: needs a start that has not been exited.
     */
    public boolean isVTouchMode() {
        return startGTouch && touchMode == TOUCH_MODE_V_TOUCH;
    }

    /**
     * Acts only in mode 1: rotation 0 or 180 pauses and 90 or 270 restarts, both using the
     * application context from ZenverexSDK; other modes only record the rotation. Example:
     * oldRotation -1 and a reading of 1 (ROTATION_90) is logged, stored, and reStartGTouch runs,
     * which returns at once unless paused. Before startGTouch has stored a context, the resulting
     * NullPointerException is caught and logged.
     */
    public void getRotationAndSend() {
        try {
            if (mWindowManager == null) {
                mWindowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            }
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            // Repeated readings of one rotation do nothing, so each orientation change triggers at
            // most one pause or restart.
            if (rotation == oldRotation) {
                return;
            }
            LogUtil.w(TAG,
                    "rotation = " + rotationToString(rotation) +
                    ", old = " + rotationToString(oldRotation));
            // Stored even when the mode check below skips any action, so a later switch to mode 1
            // reacts only after the next rotation change.
            oldRotation = rotation;
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (isGTouchMode()) {
                        pauseGTouch(ZenverexSDK.getApplicationContext());
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    if (isGTouchMode()) {
                        reStartGTouch(ZenverexSDK.getApplicationContext());
                    }
                    break;
                case ROTATION_UNKNOWN:
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getRotation Exception" + e.getMessage());
        }
    }

    /**
     * Names the four Surface rotations; any other value prints as its number, so ROTATION_UNKNOWN
     * gives "-1".
     */
    public static String rotationToString(int rotation){
        switch (rotation) {
            case Surface.ROTATION_0:
                return "ROTATION_0";
            case Surface.ROTATION_90:
                return "ROTATION_90";
            case Surface.ROTATION_180:
                return "ROTATION_180";
            case Surface.ROTATION_270:
                return "ROTATION_270";
            default:
                return Integer.toString(rotation);
        }
    }

    private void registerRotationReceiver() {
        if(context==null){
            LogUtil.w(TAG, "registerReceiver abort context == null");
            return;
        }
        if (!registerRotationReceiver) {
            registerRotationReceiver = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtil.d(TAG, "Receiver broadcast,action: " + intent.getAction());
                    if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
                        if (!ConfigUtil.isConfigLocked()) {
                            getRotationAndSend();
                        }
                    }
                }
            };
            LogUtil.w(TAG, "registerReceiver");
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

}
