/*
 * Registers a fake routines content provider that returns one row and starts ManualRoutinesService
 * for a game. It then starts NavigationIntentService with type 1000 and polls the service's
 * routine repository until its manual routine list fills. The assertions check that there is
 * exactly one routine, its name, and that its running column of 1 is read as true.
 */
package com.samsung.android.game.dalrovel.solradex.service.external;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.performance.settings.ManualRoutineData;
import com.samsung.android.game.dalrovel.solradex.service.internal.MediaResultServicesTest;
import com.samsung.android.game.dalrovel.solradex.service.internal.NavigationIntentService;

@RunWith(RobolectricTestRunner.class)
public class ManualRoutinesServiceTest {
    /** The host's routines app: one manual routine offered to games (id, name, icon, colour, running, enabled, one-off). */
    public static class RoutinesProvider extends MediaResultServicesTest.MediaStoreRows {
        /**
         * Ignores the uri, projection, selection and sort order and returns a new single-row
         * cursor on each call, so every query the repository makes sees one routine.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[] {"id", "name", "icon", "color", "running", "enabled", "one_off"});
            // Values follow the column names above: id 7, running 1, enabled 1, one-off 0.
            rows.addRow(new Object[] {7L, "Focus", 0, 0xff3366, 1, 1, 0});
            return rows;
        }
    }

    /** Routine actions: opening the panel from the navigation bar reads the game routines again. */
    @Test
    public void theEntryPointClickReloadsTheManualRoutines() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo routines = new PackageInfo();
        routines.packageName = "com.samsung.android.app.routines";
        // The routines package is installed so that checks for that app's presence find it.
        shadowOf(app.getPackageManager()).installPackage(routines);
        // The provider is registered under this authority, so queries against it reach
        // RoutinesProvider.
        Robolectric.buildContentProvider(RoutinesProvider.class).create("com.samsung.android.app.routines.externalprovider");
        // as the session start starts it
        Intent start = new Intent(app, ManualRoutinesService.class).putExtra("pkg_name", "com.example.game");
        // The service is kept so its routineRepo field can be read after the click.
        ManualRoutinesService service = Robolectric.buildService(ManualRoutinesService.class, start).create().startCommand(0, 1).get();

        Intent click = new Intent(app, NavigationIntentService.class).putExtra("type", 1000);
        Robolectric.buildService(NavigationIntentService.class, click).create().startCommand(0, 1);
        List<ManualRoutineData> list = service.routineRepo.getManualRoutines().getValue();
        // Up to 100 tries 100 ms apart, about ten seconds, draining the main looper before each
        // read, until the list is non-empty.
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            list = service.routineRepo.getManualRoutines().getValue();
        }
        assertEquals(1, list.size());
        assertEquals("Focus", list.get(0).routineName);
        // The fake row's running column holds 1, which the repository has to turn into true.
        assertEquals(true, list.get(0).isRunning);
    }
}
