/*
 * Installs an APK from a file Uri through PackageInstaller and reports progress and outcome in a
 * single notification. installPackage creates a session on the calling thread, then a worker
 * thread copies the file into the session and commits it with a broadcast IntentSender. A receiver
 * registered before the commit relaunches the confirmation screen while user action is pending. On
 * the final status it replaces the notification and unregisters itself. installPackage sets the
 * context, Uri, installer and notification fields, so it must run before the other methods.
 */
package com.sec.game.gamecast.common.stub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class APKSilentInstallManager {
    private final String TAG = getClass().getSimpleName();

    private static final String GAME_TOOLS_INSTALL_INTENT = "com.samsung.android.game.gamehome.action.INSTALL";
    /**
     * The extra carries mInstallToken, a random value made per instance. Only this manager's own
     * commit results carry it.
     */
    private static final String EXTRA_INSTALL_TOKEN = GAME_TOOLS_INSTALL_INTENT + ".TOKEN";

    private final String mInstallToken = UUID.randomUUID().toString();

    private PackageInstaller packageInstaller;
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;
    private Context mContext = null;
    private PackageInstallerListener mListener = null;
    private Uri mApkPath = null;

    /**
     * Registered before commit and unregistered after the first accepted final result, whatever its
     * status.
     */
    class PackageInstallerListener extends BroadcastReceiver {
        boolean install = true;

        void install(boolean _install) {
            install = true;
        }

        @Override
        public void onReceive(Context context, Intent result) {
            TLog.d(TAG, "onReceive [" + result + "], install [" + install + "]");

            // A missing token also fails equals, so that broadcast is ignored and the receiver
            // stays registered.
            if (!mInstallToken.equals(result.getStringExtra(EXTRA_INSTALL_TOKEN))) {
                TLog.d(TAG, "onReceive: ignoring broadcast not sent by the install session");
                return;
            }

            // A missing status is read as STATUS_FAILURE, which sends it to the failure branch.
            int status = result.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            String message = result.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            String packageName = result.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
            TLog.d(TAG, "PackageInstallerCallback: result [" + status + "], message [" + message + "], packageName ["
                    + packageName + "]");

            switch (status) {
                case PackageInstaller.STATUS_PENDING_USER_ACTION:
                    TLog.d(TAG, "STATUS_PENDING_USER_ACTION");

                    // Starts the confirmation screen that the installer put in EXTRA_INTENT. The
                    // final status arrives later as another broadcast with the same token.
                    Intent callbackIntent = result.getParcelableExtra(Intent.EXTRA_INTENT);
                    mContext.startActivity(callbackIntent);
                    // The receiver stays registered for the final result.
                    return;
                case PackageInstaller.STATUS_SUCCESS:
                    TLog.d(TAG, "STATUS_SUCCESS");
                    // Success replaces the installing notification with the installed text.
                    updateNotification(0);
                    break;
                // Every status not handled above is nonzero, so updateNotification shows the
                // failure text for it.
                default:
                    TLog.d(TAG, "INSTALL failed.");
                    updateNotification(status);
                    break;
            }

            destroyReceiver();
        }
    };

    /**
     * Returns as soon as the worker thread starts; the result is reported only through the
     * receiver and the notification. getPath of the Uri must name a readable local file, because
     * writeSession opens it with FileInputStream.
     */
    public void installPackage(Context context, Uri path) {
        TLog.e(TAG, "installPackage: " + path.getPath());
        mContext = context;
        mApkPath = path;

        packageInstaller = context.getPackageManager().getPackageInstaller();

        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(mContext);

        final int id = createSession();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeSession(id);
                commitSession(id);
            }
        });

        thread.start();
    }

     /**
      * destroyReceiver sets this back to null, so the next commit registers a new receiver.
      */
     private PackageInstallerListener getListener() {
        if (mListener == null) {
            mListener = new PackageInstallerListener();
        }
        return mListener;
    }

    /**
     * The broadcast is limited to this app's package. sessionId is the request code, so each
     * session gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when one
     * matches.
     */
    private IntentSender createIntentSender(Context context, int sessionId) {
        Intent intent = new Intent(GAME_TOOLS_INSTALL_INTENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INSTALL_TOKEN, mInstallToken);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }

    /**
     * Requests a full install on internal storage only. Returns the new session id, or -1 when
     * creation throws.
     */
    private int createSession() {
        TLog.d(TAG, "createSession: ");
        int sessionId = -1;
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);
        try {
            sessionId = packageInstaller.createSession(params);
        } catch (IOException e) {
            TLog.e(e);
        } catch (Exception e) {
            TLog.e(e);
        }
        return sessionId;
    }

    /**
     * Streams the whole file into one session entry and declares its length up front when the path
     * is a regular file; -1 tells the session the size is unknown. fsync flushes the written data
     * before the streams are closed.
     */
    private int writeSession(int sessionId) {
        TLog.d(TAG, "writeSession: ");
        long apkSize = -1;
        File _apkFile = new File(mApkPath.getPath());
        if (_apkFile.isFile()) {
            apkSize = _apkFile.length();
        }

        PackageInstaller.Session session = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            session = packageInstaller.openSession(sessionId);
            in = new FileInputStream(mApkPath.getPath());
            out = session.openWrite("Name", 0, apkSize);
            int total = 0;
            int c;
            byte[] buffer = new byte[65536];
            while ((c = in.read(buffer)) != -1) {
                total += c;
                out.write(buffer, 0, c);
            }

            session.fsync(out);
        } catch (IOException e) {
            TLog.e(e);
        } catch (Exception e) {
            TLog.e(e);
        } finally {
            // The write stream is closed before the session that owns it.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (session != null) {
                    session.close();
                }
            } catch (IOException e) {
                TLog.e(e);
            } catch (Exception e) {
                TLog.e(e);
            }
        }
        return 0;
    }

    /**
     * The receiver is registered before the commit so the result broadcast never arrives with
     * nothing listening. The application context outlives the caller's context, and
     * destroyReceiver unregisters from that same context. The null arguments mean no sender
     * permission and delivery on the main thread. Closing the session only releases this handle;
     * the install keeps going and reports through the IntentSender.
     */
    private void commitSession(int sessionId) {
        TLog.d(TAG, "commitSession: ");
        PackageInstaller.Session session = null;
        try {
            session = packageInstaller.openSession(sessionId);
        } catch (IOException e) {
            TLog.e(e);
        } catch (Exception e) {
            TLog.e(e);
        }

        if (session != null) {
            try {
                getListener().install(true);
                makeInstallNotification();
                Context context = mContext.getApplicationContext();
                context.registerReceiver(getListener(),
                        new IntentFilter(GAME_TOOLS_INSTALL_INTENT), null, null);
                session.commit(createIntentSender(mContext, sessionId));
            } finally {
                session.close();
            }
        }
    }

    /**
     * Unregister errors are logged and ignored, and mListener is cleared either way.
     */
    private void destroyReceiver() {
        TLog.d(TAG, "destroyReceiver: ");
        if (mListener != null) {
            try {
                Context context = mContext.getApplicationContext();
                context.unregisterReceiver(mListener);
            } catch (Exception e) {
                TLog.d(e.toString());
            }
            mListener = null;
        }
    }

    /**
     * Reposts under the same id that updateNotification uses, showing an ongoing progress bar with
     * no fixed end.
     */
    private void makeInstallNotification()
    {
        mNotifyManager.cancel(1002);
        mBuilder = new Notification.Builder(mContext);

        mBuilder.setSmallIcon(R.drawable.stat_dalrovel_nmr).setContentTitle(mContext.getString(R.string.app_name));

        mBuilder.setContentText(mContext.getString(R.string.DREAM_GH_BUTTON_INSTALLING_ING_14));

        mBuilder.setProgress(0, 0, true);
        mNotifyManager.notify(1002,
                mBuilder.setOngoing(true).build());
    }

    /**
     * returnCode 0 shows the installed text; any other value shows the failure text with the tool
     * name inserted. The large icon comes from a path-rendering drawable, or otherwise from a
     * BitmapDrawable. The result notification is not ongoing, so the user can dismiss it.
     */
    private void updateNotification(int returnCode) {
        mNotifyManager.cancel(1002);
        mBuilder = new Notification.Builder(mContext);

        mBuilder.setSmallIcon(R.drawable.stat_dalrovel_nmr).setContentTitle(mContext.getString(R.string.app_name));

        Drawable _drawable = mContext.getResources().getDrawable(R.drawable.game_tools, null);
        if (_drawable != null) {
            Bitmap _bitmap;
            if (_drawable instanceof SemPathRenderingDrawable) {
                _bitmap = ((SemPathRenderingDrawable) _drawable).getBitmap();
            }
            else {
                _bitmap = ((BitmapDrawable) _drawable).getBitmap();
            }
            mBuilder.setLargeIcon(_bitmap);
        }

        if (returnCode == 0)
            mBuilder.setContentText(mContext.getString(R.string.MIDS_GH_BODY_INSTALLED_M_NOUN));
        else {
            mBuilder.setContentText(String.format(mContext.getString(R.string.MIDS_GH_TPOP_FAILED_TO_INSTALL_PS), mContext.getString(R.string.DREAM_GH_TMBODY_GAME_TOOLS)));
        }

        mNotifyManager.notify(1002,
                mBuilder.setOngoing(false).build());
    }
}
