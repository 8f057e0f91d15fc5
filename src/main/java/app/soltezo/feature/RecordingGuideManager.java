/*
 * Closes the current recording guide under the singleton's lock. The guide is unsubscribed from
 * the event hub, its layout is removed from the window and the static reference is cleared. The
 * method returns true for a closed guide, and false when none is open or a step throws.
 */
package app.soltezo.feature;

import kotlin.LazyKt;
import app.log.GameLog;

import com.samsung.android.game.dalrovel.solradex.altanor.guide.RecordingGuide;

import dalrovel.floating.callbacks.ResourceProvider;

import kotlin.Lazy;

public final class RecordingGuideManager {
    public static final Lazy eventManagerLazy = LazyKt.lazy(new ResourceProvider(16));
    public static final RecordingGuideManager INSTANCE = new RecordingGuideManager();
    /**
     * Null means no guide is open; closeRecordingGuide sets it back to null after closing.
     */
    public static RecordingGuide recordingGuide;

    public final boolean closeRecordingGuide() {
        synchronized (this) {
            try {
                RecordingGuide guide = recordingGuide;
                if (guide == null) {
                    return false;
                }
                GameLog.infoWithTagDirect(guide.getTAG(), "closeRecordingGuide");
                ((DreamEventHub) eventManagerLazy.getValue()).removeSubscriber(guide);
                guide.removeLayoutFromWindow();
                recordingGuide = null;
                return true;
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
                return false;
            }
        }
    }
}
