/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: its entry point, which hands out
 * the application context (here the host's current application). */
package com.zenverex.gtouch.sdk;

import android.app.ActivityThread;
import android.content.Context;

public class ZenverexSDK {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
