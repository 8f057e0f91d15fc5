// Stand-in for the maker's SemEventDelegationManager (system service "semeventdelegator"), which delivers
// broadcasts to a pending intent on the app's behalf. A device without it delivers nothing: registering does nothing.
package com.samsung.android.sepunion;

import android.app.PendingIntent;
import android.content.IntentFilter;

public class SemEventDelegationManager {
    public void registerPendingIntent(IntentFilter filter, PendingIntent intent, int flags, Object extra) {
    }
}
