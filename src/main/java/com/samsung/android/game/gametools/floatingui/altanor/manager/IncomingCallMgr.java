/*
 * Reacts to phone call state changes by showing, updating and removing call toasts over the app.
 * The constructor registers this object as the call helper's listener. A ringing call, only while
 * the event manager reports resumed and a settings check passes, posts a toast of the configured
 * type to the main thread. Later states are matched to the toast holding the same Call to forward
 * hold, answer and disconnect, and answering also stops ringing and any recording in progress.
 * Toasts are kept in a lock-guarded list and subscribed to the event manager, and removed from
 * both when they report destruction through onEvent.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.VideoProfile;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.IncomingCallHelper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.solradex.altanor.manager.AltaNorEventMgr;
import com.samsung.android.game.gametools.solradex.service.internal.IRecordingService;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.CallToast;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.ICallToastListener;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.IncomingCallToast;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.RingingVibrator;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.VideoCallToast;
import com.samsung.android.game.gametools.floatingui.toast.incomingcall.VoiceCallToast;

import java.util.ArrayList;

public class IncomingCallMgr implements IncomingCallHelper.OnCallUpdateListener, ICallToastListener {
    public static final boolean SUPPORT_AFTER_ANSWER_POPUP = false;

    private static final String TAG = IncomingCallMgr.class.getSimpleName();
    /**
     * Display time of the notification-only toast: 3000 ms.
     */
    private static final long NOTIFICATION_ONLY_DURATION_MS = 3000L;

    /**
     * Guards mCallToastList, which call callbacks read while add and remove change it.
     */
    private final Object mCallToastListLock = new Object();
    private AltaNorEventMgr mEventMgr;
    private Context mContext;
    private ArrayList<CallToast> mCallToastList = new ArrayList<>();
    /**
     * Values compared with SettingData.getCallToastType: 0 shows a floating voice or video toast,
     * 1 a notification-only toast, and any other value shows nothing.
     */
    private static final int TYPE_FLOATING_POP_UP = 0;
    private static final int TYPE_NOTIFICATION_ONLY = 1;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    public IncomingCallMgr(@NonNull AltaNorEventMgr eventMgr) {
        mEventMgr = eventMgr;
        mContext = eventMgr.getContext();

        // After this, call state changes arrive in onUpdate and audio route changes in
        // onCallAudioStateChanged.
        IncomingCallHelper.INSTANCE.setOnUpdateListener(this);
    }

    public void destroyCallToast() {

        synchronized (mCallToastListLock) {
            // Each toast is destroyed in its own try, so an exception from one does not stop the
            // rest.
            for (CallToast callToast : mCallToastList) {
                try {
                    callToast.destroy();
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }

            TLog.u(TAG, "destroyCallToast");
        }
    }

    @Override
    public void onUpdate(Call call, int state) {

        switch (state) {
            case Call.STATE_RINGING:
                TLog.u(TAG, "Phone STATE_RINGING");

                // A toast appears only when the app is resumed and the settings check returns
                // true; otherwise nothing is shown for this ring.
                if (mEventMgr.getStatus().isOnResume()
                        && SettingData.isCallUIBlockOnSystemSettings(mContext)
                ) {
                    showIncomingToast(call, state);
                }

                break;
            case Call.STATE_HOLDING:
                TLog.u(TAG, "Phone STATE_HOLDING");
                // A call with no matching toast, such as one that rang while the app was paused,
                // gives null and is ignored.
                CallToast holdToast = findCallToastByCall(call);

                if (holdToast != null) {
                    holdToast.onHoldCall();
                }
                break;
            case Call.STATE_ACTIVE:
                TLog.u(TAG, "Phone STATE_ACTIVE");
                // Ringing stops and the vibration is cancelled on answer even when no toast exists
                // for the call.
                RingingVibrator.INSTANCE.stop();
                RingingVibrator.INSTANCE.cancel(mContext);

                CallToast answerToast = findCallToastByCall(call);

                if (answerToast != null) {
                    answerToast.onAnswerCall();
                }

                // A recording still running when a call becomes active is stopped after a message;
                // if the service is null, only the message is shown.
                if (mEventMgr.getStatus().isRecordingNotFinishing()) {
                    ToastUtil.toast(mContext, R.string.DREAM_GHUB_TPOP_CANT_RECORD_DURING_CALLS_RECORDING_STOPPED_AND_SAVED);

                    IRecordingService gs = mEventMgr.getAltaNor().getService();

                    if (gs != null) {
                        gs.stopRecording(true);
                    }
                }
                break;
            case Call.STATE_DISCONNECTED:
                TLog.u(TAG, "Phone STATE_DISCONNECTED");
                // Only stops the ringing here; the toast, if found, handles the disconnect itself.
                RingingVibrator.INSTANCE.stop();

                CallToast disconnectToast = findCallToastByCall(call);

                if (disconnectToast != null) {
                    disconnectToast.onDisconnectCall();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {

        synchronized (mCallToastListLock) {
            for (CallToast callToast : mCallToastList) {
                callToast.onCallAudioStateChanged(audioState);
            }
        }
    }

    @Override
    public void onEvent(CallToast callToast, int event) {

        switch (event) {
            // toast destroyed
            case -1:
                if (callToast != null) {
                    TLog.u(TAG, "CallToastEvent.EVENT_ON_DESTROY");

                    RingingVibrator.INSTANCE.stop();
                    // Unsubscribes the toast and drops it from the list; every other event is
                    // ignored.
                    removeCallToast(callToast);
                }

                break;
            default:
                break;
        }
    }

    private void addCallToast(@NonNull CallToast callToast) {

        synchronized (mCallToastListLock) {
            mCallToastList.add(callToast);
            // Subscribing lets the toast receive the event manager's published messages;
            // removeCallToast undoes both steps.
            mEventMgr.addSubscriber(callToast);

            TLog.u(TAG, "addCallToast : " + callToast.toString());
        }
    }

    private void removeCallToast(@NonNull CallToast callToast) {

        synchronized (mCallToastListLock) {
            mEventMgr.removeSubscriber(callToast);

            // remove returns false for a toast no longer in the list, such as on a second destroy
            // event, so the log is written only once.
            if (mCallToastList.remove(callToast)) {
                TLog.u(TAG, "removeCallToast : " + callToast.toString());
            }
        }
    }

    /**
     * Returns the first toast whose getCall() equals the given call, or null when none does.
     */
    private CallToast findCallToastByCall(@NonNull Call call) {

        CallToast toast = null;

        synchronized (mCallToastListLock) {
            for (CallToast callToast : mCallToastList) {
                if (call.equals(callToast.getCall())) {
                    TLog.u(TAG, "findCallToast : " + callToast.toString());

                    toast = callToast;
                    break;
                }
            }
        }

        return toast;
    }

    private void showIncomingToast(final Call call, final int callState) {

        // The video state is read on the calling thread, while the toast type is read inside the
        // runnable on the main thread.
        final int videoState = call.getDetails().getVideoState();

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {

                switch (SettingData.getCallToastType(mContext)) {
                    case TYPE_FLOATING_POP_UP:
                        // STATE_AUDIO_ONLY picks the voice toast; any other video state picks the
                        // video toast.
                        if (videoState == VideoProfile.STATE_AUDIO_ONLY) {
                            showVoiceCallToast(call);
                        } else {
                            showVideoCallToast(call);
                        }

                        // The floating pop-up starts the ringing vibrator, while notification-only
                        // calls once instead; each path sends its own event code.
                        RingingVibrator.INSTANCE.start(mContext);
                        SAToolsUtil.sendEventToSA("541");
                        break;
                    case TYPE_NOTIFICATION_ONLY:
                        showOldIncomingToast(call);
                        RingingVibrator.INSTANCE.once(mContext);
                        SAToolsUtil.sendEventToSA("403");
                        break;
                }
            }
        });
    }

    private void showVoiceCallToast(Call call) {

        try {
            // The toast is built and its listener set before it is added; if construction throws,
            // the error is logged and nothing is added, while the caller still goes on to start
            // the vibrator.
            addCallToast(new VoiceCallToast(mContext, call).setCallToastListener(this));

            TLog.u(TAG, "showVoiceCallToast");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void showVideoCallToast(Call call) {

        try {
            addCallToast(new VideoCallToast(mContext, call).setCallToastListener(this));

            TLog.u(TAG, "showVideoCallToast");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void showOldIncomingToast(Call call) {

        try {
            addCallToast(new IncomingCallToast(mContext, call, NOTIFICATION_ONLY_DURATION_MS).setCallToastListener(this));

            TLog.u(TAG, "showOldIncomingToast");
        } catch (Exception e) {
            TLog.e(e);
        }
    }
}
