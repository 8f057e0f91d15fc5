/*
 * Base for features that listen on a DreamEventHub. Each of the three listener callbacks logs,
 * then posts an EventDispatchRunnable to the UI thread. That runnable calls one of the static
 * notify methods, which republishes a fixed event code through the hub only while status.resume is
 * true. The resume check therefore happens when the runnable runs on the UI thread, not when the
 * listener fires.
 */
package app.soltezo.feature;

import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.state3.AppInfo;
import app.state3.ToolsStatusReporter;

import android.content.Context;

/**
 * Base class for features. The context and status are read once from the hub's AltaNorContext
 * at construction.
 */
public abstract class DreamFeature implements DreamEventListener {
    private final Context context;
    private final ContextBase altaNor;
    private final DreamEventHub eventMgr;
    private final ToolsStatusReporter status;
    private final String tag;

    public DreamFeature(DreamEventHub eventMgr) {
        this.eventMgr = eventMgr;
        // Taken from the runtime class, so a subclass logs under its own name rather than under
        // this base class.
        this.tag = getClass().getSimpleName();
        this.altaNor = eventMgr.getAltaNor();
        // Throws ClassCastException if the hub's tools object is not a AltaNorContext.
        AltaNorContext toolsContext = (AltaNorContext) this.altaNor;
        this.context = toolsContext.themeContext;
        this.status = toolsContext.layoutHelper;
    }

    public static void notifyCloseSystemDialogs(DreamFeature dreamFeature) {
        // While status.resume is false the event is dropped, not queued, and nothing republishes
        // it later.
        if (dreamFeature.status.resume) {
            dreamFeature.eventMgr.publish(5040);
        }
    }

    public static void notifyNightModeChanged(DreamFeature dreamFeature) {
        if (dreamFeature.status.resume) {
            dreamFeature.eventMgr.publish(5050);
        }
    }

    public static void notifyOrientationChanged(DreamFeature dreamFeature) {
        if (dreamFeature.status.resume) {
            dreamFeature.eventMgr.publish(5010);
        }
    }

    public final AppInfo getAppInfo() {
        return ((AltaNorContext) this.altaNor).configHolder;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ContextBase getAltaNor() {
        return this.altaNor;
    }

    public final DreamEventHub getEventMgr() {
        return this.eventMgr;
    }

    public final ToolsStatusReporter getStatus() {
        return this.status;
    }

    public final String getTag() {
        return this.tag;
    }

    @Override
    public void onNightModeChangeEvent(int event) {
        GameLog.infoWithTagDirect(this.tag, "EVENT_DC_NIGHT_MODE_CHANGED");
        // Kind 0 maps to notifyNightModeChanged in EventDispatchRunnable. Orientation uses 1 and
        // close-system-dialogs uses 2, so these numbers must stay in step with that switch.
        this.eventMgr.postOnUI(event, new EventDispatchRunnable(this, 0));
    }

    @Override
    public void onOrientationChangeEvent(int event) {
        GameLog.infoWithTagDirect(this.tag, "EVENT_DC_ORIENTATION_CHANGED");
        this.eventMgr.postOnUI(event, new EventDispatchRunnable(this, 1));
    }

    @Override
    public void onStateReceiveActionCloseSystemDialogs(int event) {
        GameLog.infoWithTagDirect(this.tag, "EVENT_STATE_RECEIVE_ACTION_CLOSE_SYSTEM_DIALOGS");
        this.eventMgr.postOnUI(event, new EventDispatchRunnable(this, 2));
    }
}
