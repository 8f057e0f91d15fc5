/*
 * Asks the system UI screenshot service for a capture. It binds to the service, sends a message
 * with what set to 1, and unbinds when the service replies or after ten seconds, whichever comes
 * first. The static connection field, guarded by one lock, marks a request in flight: while it is
 * set, new calls return at once, and each callback checks that the field still holds its own
 * connection before acting. Both completion paths also send the clipboard-save broadcast.
 */
package com.sec.game.gamecast.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.secutil.Log;

public class SamsungScreenShot {
    private static final String TAG = "DeviceUtils";
    /**
     * Created on the thread that first loads this class, so that thread needs a Looper; the reply
     * handler and the timeout both run on that looper.
     */
    private static final Handler sScreenshotHandler = new Handler();
    /**
     * Guards sScreenshotConnection across the calling thread, the binder callback and the two
     * handler paths.
     */
    private static final Object sScreenshotLock = new Object();
    private static ServiceConnection sScreenshotConnection = null;


    public static void takeScreenshot(final Context context) {

        // Timeout path: if no reply has unbound the service yet, this unbinds it and clears the
        // field so that later calls can go ahead.
        final Runnable sScreenshotTimeout = new Runnable() {
            @Override
            public void run() {
                synchronized (sScreenshotLock) {
                    if (sScreenshotConnection != null) {
                        Log.i(TAG, " unbinding screen shot service in sScreenshotTimeout runnable");
                        context.unbindService(sScreenshotConnection);
                        sScreenshotConnection = null;
                        Intent splice_intent = new Intent("com.samsung.clipboardsaveservice.CLIPBOARD_COPY_RECEIVER");
                        context.sendBroadcast(splice_intent);
                    }
                }
                Log.i(TAG, "[c] sScreenshotTimeout run()+");
            }
        };


        synchronized (sScreenshotLock) {
            if (sScreenshotConnection != null) {
                return;
            }
            ComponentName cn = new ComponentName("com.android.systemui",
                    "com.android.systemui.screenshot.TakeScreenshotService");
            Intent intent = new Intent();
            intent.setComponent(cn);

            ServiceConnection conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Log.i(TAG, "[c] onServiceConnected()+");
                    synchronized (sScreenshotLock) {
                        // Ignores a connection whose request has already timed out or been
                        // replaced.
                        if (sScreenshotConnection != this) {
                            return;
                        }

                        Messenger messenger = new Messenger(service);
                        // The request carries only what = 1 and the reply Messenger attached
                        // below.
                        Message msg = Message.obtain(null, 1);

                        final ServiceConnection connection = this;
                        Handler replyHandler = new Handler(sScreenshotHandler.getLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                Log.i(TAG, "[c] handleMessage()+");
                                synchronized (sScreenshotLock) {
                                    // Compares against the current field, so a reply that arrives
                                    // after the timeout does nothing.
                                    if (connection.equals(sScreenshotConnection)) {
                                        Log.i(TAG, " unbinding screen shot service in handler");
                                        context.unbindService(sScreenshotConnection);
                                        sScreenshotConnection = null;
                                        // Cancels the pending timeout so it cannot fire later and
                                        // unbind a newer request.
                                        sScreenshotHandler.removeCallbacks(sScreenshotTimeout);
                                        Intent splice_intent = new Intent(
                                            "com.samsung.clipboardsaveservice.CLIPBOARD_COPY_RECEIVER");
                                        context.sendBroadcast(splice_intent);
                                    }
                                }
                            }
                        };
                        msg.replyTo = new Messenger(replyHandler);
                        try {
                            messenger.send(msg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.i(TAG, "[c] onServiceDisconnected()+");
                }
            };

            Log.i(TAG, "binding to Screen shot service");

            // The field is set and the 10000 ms timeout posted only when binding starts; after a
            // failed bind the field stays null, so the next call tries again.
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                sScreenshotConnection = conn;
                sScreenshotHandler.postDelayed(sScreenshotTimeout, 10000L);
            }

        }
    }
}
