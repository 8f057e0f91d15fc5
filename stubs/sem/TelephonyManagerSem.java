// Stand-in for the maker's sem* members of android.telephony.TelephonyManager, called with the receiver first.
// A device without them knows no per-subscription call state (idle) and no video call.
package sem;

import android.telephony.TelephonyManager;

public final class TelephonyManagerSem {
    private TelephonyManagerSem() {
    }

    public static int semGetCallState(TelephonyManager manager, int subscriptionId) {
        return TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean semIsVideoCall(TelephonyManager manager) {
        return false;
    }
}
