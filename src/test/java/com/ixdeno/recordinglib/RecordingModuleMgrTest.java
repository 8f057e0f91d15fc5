package com.ixdeno.recordinglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The recording module's start and stop, as its wrapper calls them. */
@RunWith(RobolectricTestRunner.class)
public class RecordingModuleMgrTest {
    /** A recording that the user stops ends the thread that the module started it on. */
    @Test
    public void aStoppedRecordingEndsItsThread() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the system app holds the permissions that the module checks, and its storage has room (4096-byte blocks)
        shadowOf(app).grantPermissions("android.permission.ACCESS_SURFACE_FLINGER", Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 50000, 50000);
        ICallback.GCMetadata metadata = new ICallback.GCMetadata();
        metadata.dstFileName = new File(app.getCacheDir(), "game.mp4").getPath();
        metadata.screenSize = "720x1280";
        metadata.bitrate = 8000000;
        metadata.displayFrameRate = 30;
        metadata.keyframeInterval = 1;
        metadata.dutyFreeSpace = 100.0f;
        CountDownLatch finished = new CountDownLatch(1);
        ICallback callback = new ICallback() {
            @Override public void executeOnSuccess(GCMetadata output) { finished.countDown(); }
            @Override public void executeOnFail(GCMetadata errMeta) { finished.countDown(); }
        };
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        RecordingModuleMgr.getInstance().startRecord(app, metadata, callback);
        // the thread the module started the recording on (it runs at the lowest priority)
        Thread recording = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getPriority() == Thread.MIN_PRIORITY) {
                recording = thread;
            }
        }
        assertNotNull(recording);

        Thread.sleep(1200);
        RecordingModuleMgr.getInstance().stopRecord();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        recording.join(5000);
        assertFalse(recording.isAlive());
    }
}
