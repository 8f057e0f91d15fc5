/*
 * Covers the firmware-file picker. With no storage provider it shows an empty list, a hint and a
 * cancel button. With a fake documents provider for the shared GameSir folder it lists only the
 * zip file and offers confirm. With an input stream that fails part-way, the copy result is an
 * empty path. The provider is registered under the external-storage documents authority, so the
 * activity's DocumentsContract queries reach it. Its one file stream is supplied separately
 * through the shadow ContentResolver.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenverex.gtouch.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    /** The firmware-file screen the OTA screens open: it shows its list and, with no file found, offers cancel. */
    @Test
    public void firmwareFileScreenShowsListAndHint() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)
                .putExtra(FileActivity.EXTRA_DIRECTORY_NAME, "Download")
                .putExtra(FileActivity.EXTRA_DEVICE_NAME, "GameSir-G8");
        ActivityController<FileActivity> controller = Robolectric.buildActivity(FileActivity.class, intent).setup();
        FileActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lw_file);
        assertNotNull(list);
        // No provider is registered in this test, so the folder yields no files and the list is
        // empty.
        assertEquals(0, list.getAdapter().getCount());
        TextView hint = activity.findViewById(R.id.tv_hint);
        Button confirm = activity.findViewById(R.id.btn_confirm);
        // The second hint string and a Cancel label are what the screen shows when it finds no
        // file.
        assertEquals(activity.getString(R.string.gtouch_upFile_save_directory_hint2), hint.getText().toString());
        assertEquals(activity.getString(R.string.gtouch_cancel), confirm.getText().toString());
    }

    /** The shared Download/GameSir folder as the documents provider serves it: a zip, a text file and a folder. */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Each row holds a document id, a display name and a MIME type. The entry named old.zip is
         * a folder, which checks that folders are left out even when their name ends in ".zip".
         */
        private static final String[][] FILES = {
                {"primary:Download/GameSir/fw.zip", "fw.zip", "application/zip"},
                {"primary:Download/GameSir/notes.txt", "notes.txt", "text/plain"},
                {"primary:Download/GameSir/old.zip", "old.zip", DocumentsContract.Document.MIME_TYPE_DIR}};

        @Override public boolean onCreate() { return true; }

        /**
         * Answers only the first projected column. A children query gets every document id,
         * whatever the parent is. A single-document query gets the display name when that column
         * comes first, and the MIME type otherwise. Callers must therefore project exactly one
         * column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            for (String[] file : FILES) {
                // A children URI ends in "/children". For that query all three ids are listed,
                // without any filtering by the parent.
                if (uri.getPath().endsWith("/children")) {
                    cursor.addRow(new Object[]{file[0]});
                } else if (file[0].equals(id)) {
                    // Example: a query for "primary:Download/GameSir/notes.txt" that projects the
                    // display-name column returns "notes.txt". Projecting any other column returns
                    // "text/plain".
                    cursor.addRow(new Object[]{projection[0].equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? file[1] : file[2]});
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Only zip files are listed (no other files, no folders), and the first one is preselected for confirm. */
    @Test
    public void listsOnlyZipFilesOfTheFolder() {
        // Registers the fake provider under the authority the activity asks for the shared
        // Download folder.
        Robolectric.setupContentProvider(DownloadsProvider.class, "com.android.externalstorage.documents");
        FileActivity activity = Robolectric.buildActivity(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)
                        .putExtra(FileActivity.EXTRA_DIRECTORY_NAME, "Download")).setup().get();
        ListView list = activity.findViewById(R.id.lw_file);
        // Three entries come back but only fw.zip counts: notes.txt is not a zip, and old.zip is a
        // folder.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("fw.zip", list.getAdapter().getItem(0));
        // With a file present, the button changes from Cancel to Confirm.
        assertEquals(activity.getString(R.string.gtouch_confirm),
                ((Button) activity.findViewById(R.id.btn_confirm)).getText().toString());
    }

    /** A read that fails part-way through the copy hands back an empty path, not the truncated copy's. */
    @Test
    public void aCopyThatFailsMidwayReturnsAnEmptyPath() throws Exception {
        Robolectric.setupContentProvider(DownloadsProvider.class, "com.android.externalstorage.documents");
        FileActivity activity = Robolectric.buildActivity(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)
                        .putExtra(FileActivity.EXTRA_DIRECTORY_NAME, "Download")).setup().get();
        // The URI is built the same way the activity builds it for fw.zip, so the stream
        // registered next is the one the copy reads.
        Uri fw = DocumentsContract.buildDocumentUriUsingTree(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FGameSir"),
                "primary:Download/GameSir/fw.zip");
        shadowOf(activity.getContentResolver()).registerInputStream(fw, new InputStream() {
            private int sent;

            @Override
            public int read() throws IOException {
                // The stream sends 4096 'P' bytes, then fails on the next read. The copy has
                // already written data when the error comes.
                if (sent++ < 4096) {
                    return 'P';
                }
                throw new IOException("storage removed");
            }
        });
        // Confirm starts the copy of the preselected fw.zip, and the test then waits for the
        // activity to finish.
        activity.onConfirm(activity.findViewById(R.id.btn_confirm));
        // Polls up to 100 × 50 ms, about five seconds. isFinishing turns true once the result is
        // set.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is still OK, but the filename is empty and not the path of the partial copy.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra(FileActivity.EXTRA_FILENAME));
    }
}
