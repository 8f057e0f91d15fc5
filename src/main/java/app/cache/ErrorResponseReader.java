/*
 * Turns a failed HTTP response into readable error text: null for any 2xx status, otherwise the
 * URL and status code followed by the error body. close disconnects the connection, so the message
 * must be read before it.
 */
package app.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import lottie.LottieLog;

public final class ErrorResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String getErrorMessage() {
        boolean isSuccessful = false;
        try {
            // Integer division buckets the status, so 204 / 100 == 2 passes and 404 / 100 == 4
            // fails; an IOException leaves the flag false so the failure path runs.
            isSuccessful = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }

        if (isSuccessful) {
            return null;
        }

        try {
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode()).append("\n");
            InputStream rawErrorStream = connection.getErrorStream();
            // Without an error body, only the URL and status line is returned.
            if (rawErrorStream == null) {
                return errorMessage.toString();
            }
            BufferedReader errorStream = new BufferedReader(new InputStreamReader(rawErrorStream));
            StringBuilder errorBuilder = new StringBuilder();
            String line;
            try {
                while ((line = errorStream.readLine()) != null) {
                    errorBuilder.append(line).append('\n');
                }
            } finally {
                try {
                    // Closing in finally releases the stream even when reading fails; close errors
                    // are swallowed so they do not replace the result.
                    errorStream.close();
                } catch (Exception ignored2) {
                }
            }
            errorMessage.append(errorBuilder.toString());
            return errorMessage.toString();
        } catch (IOException e) {
            LottieLog.warnOnceWithError("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
