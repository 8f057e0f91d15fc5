/*
 * Installs an APK from a file path, or uninstalls a package, through the platform
 * PackageInstaller, doing every step on the calling thread. intstallPackage takes the path
 * (despite the parameter name), creates a session, registers the caller's SessionCallback, then
 * streams the file in and commits it. The result is sent to an activity PendingIntent built from
 * an empty intent. uninstallPackage treats its argument as a package name and sends the result to
 * an intent that targets the context's own class.
 */
package com.samsung.android.game.gametools.common.stub;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PackageManagement {

    private final String TAG = getClass().getSimpleName();
    private PackageInstaller mPackageInstaller;
    private String mApkPath;
    private Context mContext;

    public PackageManagement(Context context ) {
        mContext = context;
        mPackageInstaller = context.getPackageManager().getPackageInstaller();
    }

    /**
     * Blocks while the whole file is copied, and the three steps must stay in this order. If
     * createSession fails, the id is -1 and the later steps log their failures.
     */
    public void intstallPackage( String pkgName, PackageInstaller.SessionCallback sessionCallback ) {
        mApkPath = pkgName;
        final int id = createSession( sessionCallback );
        writeSession( id );
        commitSession( id );
    }

    public void uninstallPackage( String pkgName ){
        mApkPath = pkgName ;
        Intent callbackIntent = new Intent(mContext , mContext.getClass());
        // Request code 0 with the context's own class, so every uninstall shares one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext , 0, callbackIntent, 0);
        mPackageInstaller.uninstall( mApkPath, pendingIntent.getIntentSender());
    }

    /**
     * Returns -1 if creation throws. The callback is registered on every call and receives
     * progress and finish events keyed by session id.
     */
    private int createSession( PackageInstaller.SessionCallback sessionCallback ) {

        final PackageInstaller.SessionParams params = new PackageInstaller
                .SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setInstallLocation(PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);

        int sessionId = -1 ;
        try {
            sessionId = mPackageInstaller.createSession(params);
        } catch (Exception e) {
            TLog.e( TAG, e);
        }
        mPackageInstaller.registerSessionCallback( sessionCallback );
        return sessionId;
    }

    /**
     * Passes the file length when the path is a regular file and -1 otherwise, copies in 64 KiB
     * chunks, and fsyncs before closing. It always returns 0.
     */
    private int writeSession(int sessionId) {
        final int BUFFER_SIZE = 65536 ;
        long sizeBytes = -1;

        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;

        File file = new File( mApkPath );
        if( file.isFile() ) {
            sizeBytes = file.length();
        }

        try {
            session = mPackageInstaller.openSession(sessionId);
            in = new FileInputStream( mApkPath );
            out = session.openWrite("Name", 0, sizeBytes);
            int total = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            int c;
            while ((c = in.read(buffer)) != -1) {
                total += c;
                out.write(buffer, 0, c);
            }
            session.fsync(out);
        } catch (Exception e) {
            TLog.e( TAG, e);
        } finally {
            try {
                if( out != null ) out.close();
                if( in != null ) in.close();
                if( session != null ) session.close();
            } catch (Exception e) {
                TLog.e( TAG, e);
            }
        }
        return 0;
    }

    /**
     * Only an IOException from openSession is caught here; anything else propagates to
     * intstallPackage. The finally closes the local handle after the commit.
     */
    private void commitSession(int sessionId) {
        PackageInstaller.Session session = null;
        try {
            session = mPackageInstaller.openSession(sessionId);
        } catch (IOException e) {
            TLog.e( TAG, e);
        }

        try {
            if( session != null ){
                Intent callbackIntent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,callbackIntent,0 );
                session.commit(pendingIntent.getIntentSender());
            }
        } finally {
            if( session != null ) {
                session.close();
            }
        }
    }

}
