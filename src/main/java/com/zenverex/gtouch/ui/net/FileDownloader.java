/*
 * Starts one thread per call that streams the response body into the file and reports progress,
 * success or the first exception to the callback.
 */
package com.zenverex.gtouch.ui.net;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL to a file on a background thread; the callback runs on that thread. */
public class FileDownloader {
    public static void download(String url, String filePath, DownloadCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Is -1 when the server sends no length, which turns progress reporting off below.
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        if (length > 0) {
                            // Percent of bytes written, e.g. 4096 of 8192 bytes gives 50;
                            // multiplying before dividing keeps integer precision.
                            callback.onProgress((int) (done * 100 / length));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                // Reached only after the streams are closed and the connection released, so the
                // file is complete.
                callback.onSuccess();
            } catch (Exception e) {
                callback.onError(e);
            }
        }).start();
    }
}
