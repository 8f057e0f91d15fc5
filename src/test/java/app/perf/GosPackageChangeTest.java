/*
 * Checks that the performance monitor's availability flag turns on once a qualifying package
 * appears while the monitor listens. The test first runs a status check with no such package
 * installed and expects the flag off. It then installs a system-flagged package whose metadata
 * sets "gpp.available" true and broadcasts a package-replaced intent for it. Last, it expects the
 * flag on.
 */
package app.perf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GosPackageChangeTest {
    /** Performance modes: an update of the optimizing service that offers GPP makes the monitor available. */
    @Test
    public void anUpdatedOptimizingServiceWithGppMakesTheMonitorAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh process: the monitor registers its receivers once, when a session's features first ask
        PerfMonitor.registered = false;
        // With the registered flag cleared, this call runs as the first check in the process,
        // before the package exists.
        PerfMonitor.INSTANCE.checkGosStatus();
        assertFalse(PerfMonitor.available);

        PackageInfo gos = new PackageInfo();
        gos.packageName = "com.samsung.android.game.gos";
        gos.applicationInfo = new ApplicationInfo();
        gos.applicationInfo.packageName = gos.packageName;
        gos.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        gos.applicationInfo.metaData = new Bundle();
        gos.applicationInfo.metaData.putBoolean("gpp.available", true);
        // The package is only added to the shadow package manager; nothing notices until the
        // broadcast below arrives.
        shadowOf(app.getPackageManager()).installPackage(gos);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.samsung.android.game.gos")));
        // Robolectric delivers broadcasts through the main looper, so idling it runs the receiver
        // before the final assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PerfMonitor.available);
    }
}
