/*
 * Writes a two-line file named SolteZoLog.0 under files/log, then starts the activity. The first
 * child of the log container must be a TextView holding both lines, each ended by a newline.
 */
package com.samsung.android.game.dalrovel.develop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeveloperPreDownloadLogActivityTest {

    @Test
    public void showsTheLogFileLineByLine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "SolteZoLog.0"))) {
            writer.write("first\nsecond");
        }

        DeveloperPreDownloadLogActivity activity =
                Robolectric.buildActivity(DeveloperPreDownloadLogActivity.class).setup().get();
        // Runs whatever the activity's start queued on the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout container = activity.findViewById(R.id.developer_log_container);
        TextView text = (TextView) container.getChildAt(0);
        // The file's last line has no trailing newline, yet the shown text ends with one, so every
        // line read gets a newline appended.
        assertEquals("first\nsecond\n", text.getText().toString());
    }
}
