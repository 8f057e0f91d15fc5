/*
 * Downloads nothing itself; it installs an APK file, given as a file Uri, through the platform
 * PackageInstaller and reports the outcome in a notification. installPackage stores the context,
 * path and installer in fields and creates a session on the calling thread. A new thread then
 * streams the file into that session and commits it. The commit result comes back as a broadcast,
 * limited to this app's package and tagged with a per-instance token, to a receiver that was
 * registered just before the commit. That receiver opens the confirmation screen when the user
 * must act, or else posts a success or failure notification and unregisters itself.
 */
package com.samsung.android.game.gametools.common.stub;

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

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class APKSilentInstallManager{
    private final String TAG = getClass().getSimpleName();
    private static final String GAME_TOOLS_INSTALL_INTENT = "com.samsung.android.game.gamehome.action.INSTALL";
    private static final String EXTRA_INSTALL_TOKEN = "install_token";
    /**
     * Random per instance and sent with every callback intent, so the receiver can drop broadcasts
     * of the same action that belong to another instance.
     */
    private final String mInstallToken = UUID.randomUUID().toString();
    private Context mContext;
    private Uri mApkPath;
    private PackageInstaller packageInstaller;
    private PackageInstallerListener mListener;
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;

    /**
     * Must run before any other method, since they all read the fields set here. On failure
     * createSession returns -1, and the worker thread then fails to open session -1; writeSession
     * and commitSession catch and log that failure.
     */
    public void installPackage( Context context , Uri uri ) {
        TLog.e(TAG, "installPackage: " + uri.getPath());
        mContext = context;
        mApkPath = uri;
        packageInstaller = context.getPackageManager().getPackageInstaller();

        mNotifyManager = (NotificationManager) mContext.getSystemService( Context.NOTIFICATION_SERVICE );
        mBuilder = new Notification.Builder( mContext );

        final int id = createSession();
        // Writing must finish before the commit because a committed session can take no more data,
        // which is why both run in this order on one thread.
        new Thread( new Runnable() {
            public void run() {
                writeSession( id );
                commitSession( id );
            }
        } ).start();
    }

    /**
     * Created lazily and shared by commitSession and destroyReceiver; once destroyReceiver sets it
     * to null, the next commit creates a new receiver.
     */
    private PackageInstallerListener getListener(){
        if( mListener == null ) {
            mListener = new PackageInstallerListener();
        }
        return mListener;
    }

    /**
     * The action is restricted to this app's package and carries the token. Using the session id
     * as the request code keeps PendingIntents for different sessions distinct instead of reusing
     * one.
     */
    private IntentSender createIntentSender(Context context, int sessionId) {
        Intent callbackIntent = new Intent( GAME_TOOLS_INSTALL_INTENT );
        callbackIntent.setPackage( context.getPackageName() );
        callbackIntent.putExtra( EXTRA_INSTALL_TOKEN, mInstallToken );
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                callbackIntent, 0);
        return pendingIntent.getIntentSender();
    }

    /**
     * Returns the new session id, or -1 if creation throws.
     */
    private int createSession() {

        TLog.d( TAG, "createSession: ");
        final PackageInstaller.SessionParams params = new PackageInstaller
                .SessionParams( PackageInstaller.SessionParams.MODE_FULL_INSTALL );
        params.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);

        int sessionId = -1 ;
        try {
            sessionId = packageInstaller.createSession(params);
        } catch ( IOException e ) {
            TLog.e(e);
        } catch ( Exception e ) {
            TLog.e(e);
        }
        return sessionId;
    }

    /**
     * Passes the file length as the expected size when the path is a regular file, and -1
     * (unknown) otherwise. It copies in 64 KiB chunks, and fsync forces the bytes to storage
     * before the streams close. It always returns 0, so callers cannot see failures.
     */
    private int writeSession(int sessionId) {
        TLog.d( TAG, "writeSession: ");
        final int BUFFER_SIZE = 65536 ;
        long sizeBytes = -1;

        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;

        File file = new File(mApkPath.getPath());
        if( file.isFile() ) {
            sizeBytes = file.length();
        }

        try {
            session = packageInstaller.openSession(sessionId);
            in = new FileInputStream( mApkPath.getPath() );
            // "Name" names the single entry inside the session, written from offset 0.
            out = session.openWrite("Name", 0, sizeBytes);
            int total = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            int c;
            while ((c = in.read(buffer)) != -1) {
                total += c;
                out.write(buffer, 0, c);
            }
            session.fsync(out);
        } catch (IOException e) {
            TLog.e( e );
        } catch (Exception e) {
            TLog.e( e );
        } finally {
            try {
                if( out != null ) out.close();
                if( in != null ) in.close();
                if( session != null ) session.close();
            } catch (IOException e) {
                TLog.e( e );
            } catch (Exception e) {
                TLog.e( e );
            }
        }
        return 0;
    }

    /**
     * The outer finally closes the local session handle whether or not the commit throws; the
     * install itself still goes on in the system. The receiver is registered before commit so that
     * a fast result broadcast is not missed.
     */
    private void commitSession(int sessionId) {
        TLog.d( TAG, "commitSession: ");
        PackageInstaller.Session session = null;
        try {
            try {
                session = packageInstaller.openSession(sessionId);
            } catch ( IOException e) {
                TLog.e( e );
            } catch ( Exception e) {
                TLog.e( e );
            }
            if( session != null ){
                getListener().install( true );
                makeInstallNotification();
                Context context = mContext.getApplicationContext();
                // Registered on the application context because destroyReceiver unregisters from
                // that same context. With no permission and no handler, onReceive runs on the main
                // thread.
                context.registerReceiver(getListener(),
                        new IntentFilter(GAME_TOOLS_INSTALL_INTENT),null,null);
                session.commit( createIntentSender( mContext, sessionId));
            }
        } finally {
            if( session != null ){
                session.close();
            }
        }
    }

    /**
     * Unregister errors, such as a receiver that is not registered, are only logged. The listener
     * is cleared either way.
     */
    private void destroyReceiver(){
        TLog.d( TAG, "destroyReceiver: ");
        if( mListener!= null ){
            try {
                Context context = mContext.getApplicationContext();
                context.unregisterReceiver( mListener );
            } catch ( Exception e ) {
                TLog.d( e.toString() );
            }
            mListener = null ;
        }
    }

    /**
     * Replaces any notification under the shared id, including the download progress, with an
     * ongoing indeterminate bar, since setProgress(0, 0, true) has no max.
     */
    private void makeInstallNotification(){
        mNotifyManager .cancel( R.id.notification_update_download_install);
        mBuilder = new Notification.Builder( mContext );
        mBuilder.setSmallIcon( R.drawable.stat_dalrovel_nmr )
                .setContentTitle( mContext.getString( R.string.app_name ) );
        mBuilder.setContentText( mContext.getString(R.string.DREAM_GH_BUTTON_INSTALLING_ING_14));
        mBuilder.setProgress( 0, 0, true);
        mNotifyManager.notify( R.id.notification_update_download_install , mBuilder.setOngoing( true ).build());
    }

    /**
     * A returnCode of 0 (STATUS_SUCCESS) shows the installed text; any other value formats the
     * failure text with the app name. The notification is not ongoing, so the user can dismiss it.
     */
    private void updateNotification( int returnCode ){
        mNotifyManager.cancel( R.id.notification_update_download_install );
        mBuilder = new Notification.Builder( mContext );
        mBuilder.setSmallIcon( R.drawable.stat_dalrovel_nmr )
                .setContentTitle( mContext.getString( R.string.app_name ) );
        Drawable drawable = mContext.getResources().getDrawable( R.drawable.game_tools , null );
        if( drawable != null ) {
            Bitmap bitmap ;
            // Path-rendering drawables supply their own bitmap; any other drawable is cast to
            // BitmapDrawable.
            if( drawable instanceof SemPathRenderingDrawable ) {
                bitmap = ((SemPathRenderingDrawable)drawable).getBitmap();
            } else {
                bitmap = ((BitmapDrawable)drawable).getBitmap();
            }

            mBuilder.setLargeIcon( bitmap );
        }
        if( returnCode == 0 ) {
            mBuilder.setContentText( mContext.getString( R.string.MIDS_GH_BODY_INSTALLED_M_NOUN) );
        } else {
            mBuilder.setContentText( String.format(
                    mContext.getString( R.string.MIDS_GH_TPOP_FAILED_TO_INSTALL_PS),
                    mContext.getString(R.string.DREAM_GH_TMBODY_GAME_TOOLS) ) );
        }
        mNotifyManager.notify( R.id.notification_update_download_install , mBuilder.setOngoing( false ).build());

    }

    /**
     * An inner class so that it can read the outer token and context and call the notification and
     * unregister methods.
     */
    class PackageInstallerListener extends BroadcastReceiver {
        boolean install = true ;

        void install( boolean value ){
            install = true ;
        }

        @Override
        public void onReceive( Context context , Intent intent)  {
            TLog.d( TAG, "onReceive [" + intent + "], install [" + install + "]");
            // Drops broadcasts whose token is missing or belongs to another instance.
            if( !mInstallToken.equals( intent.getStringExtra( EXTRA_INSTALL_TOKEN ) ) ) {
                return;
            }

            // A missing status is treated as failure.
            final int status = intent.getIntExtra( PackageInstaller.EXTRA_STATUS,
                    PackageInstaller.STATUS_FAILURE);
            String message = intent.getStringExtra( PackageInstaller.EXTRA_STATUS_MESSAGE);
            String packageName = intent.getStringExtra( PackageInstaller.EXTRA_PACKAGE_NAME );
            TLog.d( TAG, "PackageInstallerCallback: result [" + status + "], message [" + message + "], packageName [" + packageName + "]");

            switch(status) {
                // Returns without unregistering because, after the user responds, the installer
                // sends the final status for the same session to this receiver.
                case PackageInstaller.STATUS_PENDING_USER_ACTION:
                    TLog.d( TAG, "STATUS_PENDING_USER_ACTION");
                    Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    mContext.startActivity( confirmIntent );
                    return;
                case PackageInstaller.STATUS_SUCCESS:
                    TLog.d( TAG, "STATUS_SUCCESS");
                    updateNotification( 0 );
                    break;
                default:
                    TLog.d( TAG, "INSTALL failed." );
                    // STATUS_SUCCESS is 0 and was handled above, so the code passed here is always
                    // nonzero and selects the failure text.
                    updateNotification( status );
                    break;
            }
            // Reached only for final statuses, which ends this install's callbacks.
            destroyReceiver();
        }
    }

}
