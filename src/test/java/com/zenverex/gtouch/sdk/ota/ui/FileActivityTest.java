package com.zenverex.gtouch.sdk.ota.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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
        assertEquals(0, list.getAdapter().getCount());
        TextView hint = activity.findViewById(R.id.tv_hint);
        Button confirm = activity.findViewById(R.id.btn_confirm);
        assertEquals(activity.getString(R.string.gtouch_upFile_save_directory_hint2), hint.getText().toString());
        assertEquals(activity.getString(R.string.gtouch_cancel), confirm.getText().toString());
    }
}
