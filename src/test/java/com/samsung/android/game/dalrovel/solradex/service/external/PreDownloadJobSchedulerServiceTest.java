/*
 * Starts the pre-download job service under Robolectric, calls onStartJob once and polls the job
 * shadow until the job reports finished. It then checks that the job finished without asking for a
 * reschedule.
 */
package com.samsung.android.game.dalrovel.solradex.service.external;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreDownloadJobSchedulerServiceTest {
    /** Game-data pre-download: the job the host runs downloads in the background, then finishes without asking to run again. */
    @Test
    public void theScheduledJobDownloadsAndFinishesWithoutReschedule() throws InterruptedException {
        PreDownloadJobSchedulerService service = Robolectric.buildService(PreDownloadJobSchedulerService.class).create().get();
        // A true return means the work continues after the call returns, so the outcome is read
        // from the shadow below. The job parameters are passed as null.
        assertTrue(service.onStartJob(null));
        // Polls at most 100 rounds of 100 ms, about 10 seconds, and stops early once the job is
        // finished. Each round idles the main looper so callbacks posted to it run.
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
