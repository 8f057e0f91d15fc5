/* Stand-in for the SDK's wireless-debugging pairing service (it pairs with the device's adb daemon through the
 * native adb library, which is not in the tree). It behaves as a device without that feature: started, it stops at
 * once and no pairing happens. */
package com.zenverex.wifi.adb;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class AdbPairingService extends Service {
    public static Intent createIntent(Context context) {
        return new Intent(context, AdbPairingService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
