package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import app.service.LifecycleService;
import com.samsung.android.game.dalrovel.solradex.activity.ScreenshotDeleteDialogActivity;

/** The buttons of the screenshot and recording result notifications, on a file the media store holds. */
@RunWith(RobolectricTestRunner.class)
public class MediaResultServicesTest {
    /** The host's media store: every row points at one file. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates share one path.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection, and always returns a single row holding the
         * file's path in the DATA column.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            rows.addRow(new Object[] {path});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        /**
         * Deleting any row deletes the file itself, returning 1 on success and 0 otherwise.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return new File(path).delete() ? 1 : 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void mediaFile() throws IOException {
        File file = new File(app.getCacheDir(), "game.media");
        // createNewFile leaves an existing file in place, so the setup works whether or not a
        // previous test removed it.
        file.createNewFile();
        MediaStoreRows.path = file.getPath();
        // The authority "media" matches the authority of every URI the tests use.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
    }

    /**
     * Bounded by LifecycleService so the started service's workerThread can be drained. The method
     * returns null if the button starts no activity.
     */
    private <S extends LifecycleService> Intent press(Class<S> service, String action, String extra, String uri) {
        Intent intent = new Intent(app, service).setAction(action).putExtra(extra, uri);
        S started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        shadowOf(started.workerThread.getLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenshotDeleteAsksBeforeDeleting() {
        String uri = "content://media/external/images/media/7";
        // The delete button deletes nothing itself; it opens the confirmation dialog activity,
        // passing the same URI on.
        Intent ask = press(ScreenShotIntentService.class, "DELETE", "imageUri", uri);
        assertEquals(ScreenshotDeleteDialogActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(uri, ask.getStringExtra("imageUri"));
    }

    @Test
    public void confirmingTheScreenshotDeleteRemovesTheFile() {
        Intent ask = press(ScreenShotIntentService.class, "DELETE", "imageUri", "content://media/external/images/media/7");
        // setup runs the dialog activity's lifecycle up to showing its alert. The positive button
        // confirms, and idling the main looper runs the deletion before the file check.
        Robolectric.buildActivity(ScreenshotDeleteDialogActivity.class, ask).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(MediaStoreRows.path).exists());
    }

    @Test
    public void recordingShareOffersTheVideo() {
        String uri = "content://media/external/video/media/8";
        Intent chooser = press(RecordingEndIntentService.class, "SHARE", "videoUri", uri);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void screenshotOpenShowsItsAlbumInTheGallery() {
        Intent album = press(ScreenShotIntentService.class, "CALL_GALLERY", "imageUri", "content://media/external/images/media/9");
        assertEquals("com.android.gallery.action.SHORTCUT_ALBUM_VIEW", album.getAction());
        // the album is named by the hash of the file's folder, lower-cased
        assertEquals(new File(MediaStoreRows.path).getParent().toLowerCase(java.util.Locale.US).hashCode(), album.getIntExtra("ALBUM_ID", 0));
    }
}
