/*
 * Keeps one process-wide record of the telephony calls that an InCallService hands over, and
 * forwards call events to a single listener. The service passes itself in through onBind and
 * relays its callbacks through onCallAdded, onCallRemoved and onCallAudioStateChanged. Each of
 * these does nothing while no service is bound, so onBind must come first, and unBind stops
 * further tracking. Each added call gets the shared Call.Callback, which reports later state
 * changes through the same listener path, and the call is kept in a list that callers read through
 * getCallList. Answer and reject go to the Call itself, while mute and audio routing go to the
 * bound service.
 */
package com.samsung.android.game.gametools.common.utility;

import android.net.Uri;
import androidx.annotation.NonNull;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telephony.PhoneNumberUtils;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum IncomingCallHelper {
    INSTANCE;

    private static final String TAG = IncomingCallHelper.class.getSimpleName();

    /**
     * The bound service. Null means unbound: the forwarding, mute and audio-route methods then do
     * nothing, and getAudioRoute reports the earpiece.
     */
    private InCallService mInCallService;
    /**
     * Only one listener is held. A later setOnUpdateListener replaces it, and null silences all
     * updates.
     */
    private OnCallUpdateListener mOnUpdateListener;
    /**
     * Copy-on-write, so callers can iterate the list while the service adds or removes calls,
     * without a ConcurrentModificationException.
     */
    private List<Call> mCallList = new CopyOnWriteArrayList<>();

    public void setOnUpdateListener(OnCallUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    private void onUpdate(Call call, int newState) {
        if (mOnUpdateListener != null) {
            mOnUpdateListener.onUpdate(call, newState);
        }
    }

    public void onCallAudioStateChanged(CallAudioState audioState) {
        if (mInCallService != null && mOnUpdateListener != null) {
            mOnUpdateListener.onCallAudioStateChanged(audioState);
        }
    }

    /**
     * The listener hears the call's current state before the callback is registered, so a new
     * ringing call is reported even if its state never changes afterwards.
     */
    public void onCallAdded(Call call) {
        if (mInCallService != null) {
            TLog.i(TAG, "onCallAdded: " + call);
            onUpdate(call, call.getState());
            call.registerCallback(mCallCallback);
            mCallList.add(call);
        }
    }

    public void onCallRemoved(Call call) {
        if (mInCallService != null) {
            TLog.i(TAG, "onCallRemoved: " + call);
            call.unregisterCallback(mCallCallback);
            mCallList.remove(call);
        }
    }

    /**
     * Shared by every tracked call; the call argument tells which one fired. onCallDestroyed
     * unregisters it but leaves mCallList alone, which only onCallRemoved changes.
     */
    private final Call.Callback mCallCallback = new Call.Callback() {

        @Override
        public void onStateChanged(Call call, int newState) {
            TLog.i(TAG, "onStateChanged: " + call);
            onUpdate(call, newState);
        }

        @Override
        public void onCallDestroyed(Call call) {
            TLog.i(TAG, "onCallDestroyed: " + call);
            call.unregisterCallback(this);
        }
    };

    public static boolean isEmergencyCall(Call call) {
        Uri uri = call.getDetails().getHandle();

        String handleString = "";
        if (uri != null) {
            handleString = uri.getSchemeSpecificPart();
        }
        return PhoneNumberUtils.isEmergencyNumber(handleString);
    }

    /**
     * The gateway's original address wins over the handle, so a call routed through a gateway
     * reports the original address rather than the gateway's. For a handle such as "tel:12345" the
     * scheme-specific part is "12345". Returns null for a null call or when there is no handle.
     */
    public static String getNumber(Call call) {
        String number = null;
        if (call != null) {
            if (call.getDetails().getGatewayInfo() != null) {
                number = call.getDetails().getGatewayInfo()
                        .getOriginalAddress().getSchemeSpecificPart();
            } else {
                Uri handle = call.getDetails().getHandle();
                if (handle != null) {
                    number = handle.getSchemeSpecificPart();
                }
            }
        }
        return number;
    }

    synchronized public void onBind(InCallService inCallService) {
        mInCallService = inCallService;
        TLog.i(TAG, "onBind");
    }

    synchronized public void unBind() {
        mInCallService = null;
        TLog.i(TAG, "unBind");
    }

    synchronized public boolean isBinding() {
        return (mInCallService != null);
    }

    /**
     * Acts only on a ringing call and answers it with the video state the call already carries, so
     * a video call is answered as video. Any exception from telecom is logged rather than thrown.
     */
    public void answerCall(@NonNull Call call) {
        try {
            if (call.getState() == Call.STATE_RINGING) {
                call.answer(call.getDetails().getVideoState());
                TLog.i(TAG, "answerCall : " + call.toString());
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void answerCallWithSpeaker(Call call) {
        setAudioRoute(CallAudioState.ROUTE_SPEAKER);
        if (call.getState() == Call.STATE_RINGING) {
            call.answer(call.getDetails().getVideoState());
            TLog.i(TAG, "answerFirstCallWithSpeaker : " + call.toString());
            answerCall(call);
        }
    }

    /**
     * Rejects without sending a text reply. The call's state is not checked first.
     */
    public void rejectCall(@NonNull Call call) {
        try {
            call.reject(false, null);
            TLog.i(TAG, "rejectCall: " + call);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void disconnectCall(@NonNull Call call) {
        try {
            call.disconnect();
            TLog.i(TAG, "disconnectCall: " + call);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public void mute(boolean shouldMute) {
        if (mInCallService != null) {
            TLog.i(TAG, "mute: " + shouldMute);
            mInCallService.setMuted(shouldMute);
        } else {
            TLog.e(TAG, "error mute, mInCallService is null");
        }
    }

    /**
     * Falls back to ROUTE_EARPIECE when no service is bound or the audio state cannot be read, so
     * callers never get an exception from this method.
     */
    public int getAudioRoute() {
        try {
            if (mInCallService != null) {
                int audioRoute = mInCallService.getCallAudioState().getRoute();
                TLog.i(TAG, "getAudioRoute()" + CallAudioState.audioRouteToString(audioRoute));
                return audioRoute;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return CallAudioState.ROUTE_EARPIECE;
    }

    public void setAudioRoute(int route) {
        try {
            if (mInCallService != null) {
                mInCallService.setAudioRoute(route);
                TLog.i(TAG, "setAudioRoute: " + CallAudioState.audioRouteToString(route));
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    synchronized public List<Call> getCallList() {
        return mCallList;
    }

    /**
     * Throws a checked Exception instead of returning a sentinel when the call has no details.
     */
    public long getConnectTimeMillis(@NonNull Call call) throws Exception {
        Call.Details details = call.getDetails();
        if (details != null) {
            return details.getConnectTimeMillis();
        }
        throw new Exception("failed to getConnectTimeMillis");
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Listener
    ///////////////////////////////////////////////////////////////////////////////
    public interface OnCallUpdateListener {
        void onUpdate(Call call, int newState);

        void onCallAudioStateChanged(CallAudioState audioState);
    }
}
