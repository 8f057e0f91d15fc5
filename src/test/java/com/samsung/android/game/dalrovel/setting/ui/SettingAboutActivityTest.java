/*
 * Tests the about screen's version text and its update check. The version comes from the installed
 * package info, which the first test rewrites. For the check, a process-wide ResponseCache answers
 * every URL connection that consults it with a fixed XML body. A resultCode of 2 with a higher
 * versionCode shows the update button; a resultCode of 0 hides the progress bar and shows a status
 * text. Each network test sets the default cache back to null in finally, so the fixed answer
 * cannot reach later tests.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.SecureCacheResponse;
import java.net.URI;
import java.net.URLConnection;
import java.security.Principal;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;
import app.boost.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {
    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AltaNorContext.instance = new AltaNorContext(app);
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The package info is re-installed with versionName 9.8.7, the text the version view must
        // then contain.
        self.versionName = "9.8.7";
        shadowOf(app.getPackageManager()).installPackage(self);
        SettingAboutActivity activity = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        // Runs work the activity posted while it was being set up, before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = activity.findViewById(R.id.tv_version_desc);
        assertTrue(version.getText().toString().contains("9.8.7"));
    }

    @Test
    public void aNewerVersionInTheStoresAnswerShowsTheUpdateButton() throws Exception {
        // the store's answer to the update check that the about screen sends when it opens
        ResponseCache.setDefault(new StoreAnswer("<result><appId>com.samsung.android.game.dalrovel</appId>"
                + "<resultCode>2</resultCode><versionCode>999999</versionCode></result>"));
        try {
            SettingAboutActivity activity = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
            View update = activity.findViewById(R.id.btn_update);
            // The check finishes asynchronously, so the test polls up to 100 times with 50 ms of
            // real sleep and 50 ms of looper time each, about 5 s, until the button shows.
            for (int i = 0; i < 100 && update.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(View.VISIBLE, update.getVisibility());
            // The static check on the activity must agree with the visible button.
            assertTrue(SettingAboutActivity.isToolsUpdateNeeded(activity));
            // the button opens the store's page of this app
            update.performClick();
            // The started intent's data must end with this app's package, the store page of this
            // app.
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/com.samsung.android.game.dalrovel"));
        } finally {
            ResponseCache.setDefault(null);
        }
    }

    @Test
    public void theStoresNoSuchAppAnswerEndsTheCheckAsUpToDate() throws Exception {
        // resultCode 0: the store has no such app; no newer server version is stored (this test's own preferences)
        SharedPrefs.prefs = null;
        ResponseCache.setDefault(new StoreAnswer("<result><appId>com.samsung.android.game.dalrovel</appId>"
                + "<resultCode>0</resultCode><versionCode>1</versionCode></result>"));
        try {
            SettingAboutActivity activity = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
            View progress = activity.findViewById(R.id.pb_update);
            // Waits, in the same 50 ms steps, for the progress bar to stop being visible.
            for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(View.GONE, progress.getVisibility());
            TextView status = activity.findViewById(R.id.tv_update_failed_desc);
            assertEquals(View.VISIBLE, status.getVisibility());
            // The status line shows the updating-title string rather than a failure text.
            assertEquals(activity.getString(R.string.settings_option_one_time_sync_updating_title), status.getText().toString());
        } finally {
            ResponseCache.setDefault(null);
        }
    }

    /** Answers every https request with the given body, as the store server would. */
    private static final class StoreAnswer extends ResponseCache {
        private final String body;

        StoreAnswer(String body) {
            this.body = body;
        }

        /**
         * Ignores the URI, method and headers, so every request gets an identical response.
         */
        @Override
        public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
            return new SecureCacheResponse() {
                @Override
                public Map<String, List<String>> getHeaders() {
                    // The only header entry is a 200 status line.
                    return Map.of("", List.of("HTTP/1.1 200 OK"));
                }

                @Override
                public InputStream getBody() {
                    // A new stream on each call, so every reader starts at the first byte.
                    return new ByteArrayInputStream(body.getBytes());
                }

                // the connection's TLS details, which the update check does not read
                @Override public String getCipherSuite() { return ""; }
                @Override public List<Certificate> getLocalCertificateChain() { return null; }
                @Override public List<Certificate> getServerCertificateChain() { return List.of(); }
                @Override public Principal getPeerPrincipal() { return null; }
                @Override public Principal getLocalPrincipal() { return null; }
            };
        }

        @Override
        public CacheRequest put(URI uri, URLConnection connection) {
            // Returning null stores nothing, so the cache never changes between requests.
            return null;
        }
    }
}
