/*
 * Runs as an AsyncTask that downloads an APK over HTTP to StubUtil.DOWNLOAD_APK_PATH, checks its
 * signature, and reports a path or a failure to a StubListener. The URL, signature and listener
 * must be set before run(). onPreExecute posts a progress notification. doInBackground streams the
 * body and publishes byte counts, which onProgressUpdate shows at most about once a second.
 * onPostExecute hands the result to the listener.
 */
package com.samsung.android.game.gametools.common.stub;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class ApkDownloadManager extends AsyncTask <String, Integer, String> {

    /**
     * Minimum gap, in whole seconds, between notification updates; it is static, so all instances
     * share it.
     */
    static long mInterval = 1 ;
    static private String LOG_TAG = "ApkDownloadManager: ";
    private String url;
    private StubListener listener;
    private String signature;
    /**
     * Seconds since the epoch at the last shown update, and at the current one.
     */
    long mRecent;
    long mNow;
    private Context mContext;
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setListener(StubListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the thread pool executor so the download runs alongside other AsyncTasks instead of
     * queueing on the serial default. As an AsyncTask it can only be started once.
     */
    public void run() {
        executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR , url );
    }

    public ApkDownloadManager( Context context ){
        mContext = context ;
        mNotifyManager = (NotificationManager) mContext.getSystemService( Context.NOTIFICATION_SERVICE );
        mBuilder = new Notification.Builder( mContext );
    }

    @Override
    protected void onPreExecute() {
        TLog.d( LOG_TAG, "onPreExecute: ");
        super.onPreExecute();
        mBuilder.setContentTitle( mContext.getString( R.string.app_name ) ).setContentText( "" )
                .setSmallIcon(android.R.drawable.stat_sys_download);
        // Starts as a determinate bar at 0 of 100 until the first byte counts arrive.
        mBuilder.setProgress( 100 , 0 , false);
        mNotifyManager.notify(R.id.notification_update_download_install, mBuilder.setOngoing( true ).build());
        mRecent = System.currentTimeMillis() / 1000 ;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate( values );
        mNow = System.currentTimeMillis() / 1000 ;
        if( (mNow - mRecent ) > mInterval ) {
            TLog.d( LOG_TAG, "onProgressUpdate: ");
            mBuilder.setProgress( values[1], values[0], false);
            // Bytes are converted to MB and cut, not rounded, to four characters: 1572864 gives
            // "1.5", and 3.9990234 gives "3.99".
            String downloadedMb = Float.toString( (float)values[0] / 1024/ 1024 );
            String totalMb = Float.toString( (float)values[1] / 1024/ 1024 );
            String downloaded = String.format( mContext.getString(R.string.MIDS_GH_BODY_PS_MB) ,
                    downloadedMb.substring(0, Math.min(4, downloadedMb.length())));
            String total = String.format( mContext.getString( R.string.MIDS_GH_BODY_PS_MB ),
                    totalMb.substring(0, Math.min(4, totalMb.length())));
            mBuilder.setContentText( downloaded + " / " +  total );
            mNotifyManager.notify(R.id.notification_update_download_install , mBuilder.setOngoing( true ).build());
            mRecent = mNow ;
        }
    }

    /**
     * Returns the absolute path of a downloaded file that passed validation, or null on any
     * failure.
     */
    @Override
    protected String doInBackground(String... arg0) {
        URL url;
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection urlConnection;
        File apk = null;

        try {
            url = new URL( arg0[0] );
            StubUtil.log( arg0[0] );
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects( true );

            {
                // Logs request headers before connecting; getHeaderFields below opens the
                // connection.
                Map<String, List<String>> map = urlConnection.getRequestProperties();
                for (String str : map.keySet()) {
                    StubUtil.log( str + ": " + map.get(str).get( 0 ));
                }

                StubUtil.log( "\n");
            }
            {
                Map<String, List<String>> map = urlConnection.getHeaderFields();
                for (String str : map.keySet()) {
                    // The null key holds the HTTP status line.
                    if( str == null ){
                        StubUtil.log( map.get(str).get( 0 ));
                    } else {
                        for( String value : map.get(str)) {
                            StubUtil.log(str + ": " + value);
                        }
                    }
                }

                StubUtil.log( "\n");
            }

            // Any status other than 200 throws, so the catch block deletes the file and the method
            // returns null.
            if (HttpURLConnection.HTTP_OK != urlConnection.getResponseCode()) {
                throw new IOException("status code " + urlConnection.getResponseCode() + " != 200");
            }

            int lenghtOfFile;
            apk = new File( StubUtil.DOWNLOAD_APK_PATH );
            if( apk != null ) {
                TLog.i(LOG_TAG, "doInBackground: " + apk.getPath() );
                // The file is also removed when the VM exits.
                apk.deleteOnExit();
                // -1 when the server sends no length.
                lenghtOfFile = urlConnection.getContentLength();

                in = new BufferedInputStream(urlConnection.getInputStream());
                out = new FileOutputStream( apk );
                byte data[] = new byte[1024];
                int count ;
                int bread = 0 ;
                // Publishes after each 1 KiB read; onProgressUpdate decides what reaches the
                // notification.
                while ((count = in.read(data)) != -1 ) {
                    bread += count ;
                    publishProgress(bread, lenghtOfFile);
                    out.write(data, 0 , count);
                }
                out.flush();
                out.close();
                in.close();
                urlConnection.disconnect();

                // The check runs only after both streams are closed and the file is complete. A
                // failed check deletes the file and removes the notification.
                if( StubUtil.validateApkSignature( apk.getAbsolutePath(), signature )) {
                    StubUtil.log( apk.getAbsolutePath() );
                    return apk.getAbsolutePath();
                } else {
                    StubUtil.log( "Validation failed !!" );
                    TLog.d( LOG_TAG, "doInBackground: Validation failed !!");
                    cancelNotification();
                    if( apk != null ){
                        apk.delete();
                    }
                    return null ;
                }
            }

        } catch (Exception e) {
            StubUtil.log( e );
            if( apk != null ){
                apk.delete();
            }
            if( in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    TLog.e( e1 );
                }
            }
            if( out != null ) {
                try {
                    out.close();
                } catch (IOException e1) {
                    TLog.e( e1 );
                }
            }
        }
        return null;
    }

    /**
     * The listener must be set. On success the progress notification is left in place; the install
     * notifications later replace it under the same id.
     */
    @Override
    protected void onPostExecute( String apkFilePath ) {
        if( apkFilePath == null ) {
            TLog.d( LOG_TAG, "onPostExecute: apkFilePath == null !");
            cancelNotification();
            listener.onDownloadApkFail();
        } else {
            listener.onDownloadApkSuccess( apkFilePath );
        }
    }

    private void cancelNotification() {
        if( mNotifyManager != null ){
            mNotifyManager.cancel(R.id.notification_update_download_install);
        }
    }

}
