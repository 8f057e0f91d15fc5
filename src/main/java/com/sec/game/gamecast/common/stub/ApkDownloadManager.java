/*
 * Downloads a file from a URL on a background thread while showing an ongoing progress
 * notification, then checks the file's signature and reports the outcome to a listener. The caller
 * sets the URL, signature and listener, then calls run, which starts the task on the shared thread
 * pool with the URL as its only parameter. onPreExecute posts notification 1002, doInBackground
 * streams the body to the path from StubUtil and publishes byte counts, onProgressUpdate redraws
 * that same notification at a limited rate, and onPostExecute passes either the saved path or a
 * failure to the listener. A null path is the only failure signal, covering HTTP errors,
 * exceptions and a signature mismatch.
 */
package com.sec.game.gamecast.common.stub;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.sec.game.gamecast.common.R;
import com.samsung.android.game.gametools.common.stub.StubListener;
import com.sec.game.gamecast.common.logger.TLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApkDownloadManager extends AsyncTask<String, Integer, String> {
    private static String LOG_TAG = "ApkDownloadManager: ";

    private String url;
    private String signature;
    private StubListener listener;
    private Context mContext;
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;
    // Minimum number of seconds between progress notification updates
    static long mInterval = 1;
    /**
     * Whole seconds at the last notification redraw, set in onPreExecute and again after each
     * redraw.
     */
    long mRecent;
    long mNow;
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
     * setUrl, setSignature and setListener must be called first, because the URL read here becomes
     * params[0] and onPostExecute calls the listener without a null check.
     */
    public void run() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public ApkDownloadManager(Context context) {
        mContext = context;

        mNotifyManager = (NotificationManager) mContext
                .getSystemService(mContext.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(mContext);    
    }
    
    @Override
    protected void onPreExecute() {
        TLog.d(LOG_TAG, "onPreExecute: ");
        
        super.onPreExecute();
        mBuilder.setContentTitle(mContext.getString(R.string.app_name))
                .setContentText("")
                .setSmallIcon(android.R.drawable.stat_sys_download);


        // Issue the initial notification with zero progress  
        mBuilder.setProgress(100, 0, false);
        // Id 1002 is shared by this call, onProgressUpdate and cancelNotification, so later
        // updates replace this notification and cancelling removes it.
        mNotifyManager.notify(1002, mBuilder.setOngoing(true).build());

        mRecent = System.currentTimeMillis()/1000;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);


        mNow = System.currentTimeMillis()/1000;
        // Both times are whole seconds and the test is strict, so with mInterval 1 a redraw needs
        // the count to move by 2, e.g. from 100 to 102; progress published in between is not
        // shown.
        if (mNow - mRecent > mInterval){
            TLog.d(LOG_TAG, "onProgressUpdate: ");
            // values[0] is the byte count read so far and values[1] is the content length, both
            // from doInBackground.
            mBuilder.setProgress(values[1], values[0], false);
  
           // Truncates to two decimals without rounding, so 1310720 bytes gives "1.25" and
           // 1.2999 MB shows "1.29".
           String cur_mb = String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_MB), formatMb(values[0]));
            String total_mb = String.format(mContext.getString(R.string.MIDS_GH_BODY_PS_MB), formatMb(values[1]));
            
            // The content length is -1 when the server sends none, and then only the current size
            // is shown.
            mBuilder.setContentText(values[1] < 0 ? cur_mb : cur_mb + " / " + total_mb);

            mNotifyManager.notify(1002, mBuilder.
            		setOngoing(true).build());

            mRecent = mNow;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String apkFilePath = null;
        InputStream is = null;
        OutputStream os = null;
        File apkFile = null;
        try {
            String location = params[0];
            URL url = new URL(location);

            StubUtil.log(location);
            
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);

            // Request properties are logged before the connection is opened.
            Map<String, List<String>> rps = conn.getRequestProperties();
            for (String key : rps.keySet()) {
                StubUtil.log(key + ": " + rps.get(key).get(0));
            }
            StubUtil.log("\n");

            // Reading the header fields opens the connection; the entry with a null key holds the
            // status line, which has no name to print.
            Map<String, List<String>> hfs = conn.getHeaderFields();
            for (String key : hfs.keySet()) {
                if (key == null) {
                    StubUtil.log(hfs.get(key).get(0));
                } else {
                    for (String value : hfs.get(key)) {
                        StubUtil.log(key + ": " + value);
                    }
                }
            }
            StubUtil.log("\n");
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                apkFile = new File(StubUtil.getApkDownloadFilePath());
                if (apkFile != null){
                	TLog.i(LOG_TAG, "doInBackground: " +  apkFile.getPath() );
                    apkFile.deleteOnExit();	
                    // May be -1 when the length is unknown, which onProgressUpdate and formatMb
                    // handle.
                    int fileLen = conn.getContentLength();
                    is = new BufferedInputStream(conn.getInputStream());
                    os = new FileOutputStream(apkFile);
                    int byteSum = 0;
                    int byteRead = 0;
                    byte[] buffer = new byte[1024];
                    while ((byteRead = is.read(buffer)) != -1) {
                        byteSum += byteRead;
                        
                        // Called for every chunk of up to 1024 bytes; the throttling happens in
                        // onProgressUpdate.
                        publishProgress(byteSum, fileLen);

                        os.write(buffer, 0, byteRead);
                    }

                    os.flush();
                    os.close();
                    is.close();

                    conn.disconnect();

                    // Only a file whose signature matches is returned; otherwise the file is
                    // deleted and the null result makes onPostExecute report failure.
                    if (StubUtil.validateApkSignature(
                            apkFile.getAbsolutePath(), signature)) {
                        StubUtil.log(apkFile.getAbsolutePath());
                        apkFilePath = apkFile.getAbsolutePath();
                    } else {
                        StubUtil.log("Validation failed !!");
                        TLog.d(LOG_TAG, "doInBackground: Validation failed !!");
                        cancelNotification();
    	            	if (apkFile != null) {
    	                    apkFile.delete();
    	                }

                    }
                }
            }
            else {
                // Thrown so that the catch below handles a non-200 status the same way as a
                // network failure.
                throw new IOException("status code " + conn.getResponseCode() + " != 200");
            }
        } catch (Exception e) {
            StubUtil.log(e);
            // Deletes a partly written file so that it does not stay at the download path.
            if (apkFile != null) {
                apkFile.delete();
            }
        } finally {
            // Runs on every path; on success the streams were already closed above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return apkFilePath;
    }

    @Override
    protected void onPostExecute(String apkFilePath) {
        if (apkFilePath == null){
            TLog.d(LOG_TAG, "onPostExecute: apkFilePath == null !");
            cancelNotification();
            listener.onDownloadApkFail();
        }
        else {
            listener.onDownloadApkSuccess(apkFilePath);	
        }
        
    }
    
    // Bytes as megabytes with two decimals, truncated
    private static String formatMb(int bytes) {
        // The clamp turns an unknown length of -1 into 0, and 100L makes the multiplication long
        // so that large sizes cannot overflow int; 524288 bytes gives 52428800 / 1048576 = 50
        // hundredths.
        long hundredths = Math.max(bytes, 0) * 100L / (1024 * 1024);
        // 50 hundredths prints as "0.50" because %02d pads the fraction; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%d.%02d", hundredths / 100, hundredths % 100);
    }

    // Removes the download progress notification
    private void cancelNotification(){
        if (mNotifyManager != null) {
        	mNotifyManager.cancel(1002);
        }
    }
}
