/*
 * Routes DisplayManager callbacks to one of three owners chosen by kind. For kind 0, each event
 * only launches InstalledAppsCheckCoroutine jobs in the DeviceEnvironments scope, with a different
 * mode number for each event type. For the other kinds, only a change refreshes a shared
 * display-info object in place, when it is marked dirty, and they react further only if the
 * rotation changed. Added and removed events are just logged for those kinds.
 */
package app.device;

import android.view.Display;
import app.log.LogUtil;
import android.hardware.display.DisplayManager;

import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;

/**
 * Kind fixes the target type. 0 expects DeviceEnvironments, 1 expects DalroVelContext, and any
 * other kind expects AltaNorContext. A mismatched target throws ClassCastException on the first
 * event.
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final int kind;
    /**
     * Typed as Object; each callback casts it according to kind.
     */
    public final Object target;

    public DisplayChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LogUtil.logMessage("onDisplayAdded: ", displayId, "DeviceEnvironments");
                DeviceEnvironments environments = (DeviceEnvironments) obj;
                // Mode 1 is for an added display; the work runs asynchronously, so this callback
                // returns at once.
                kotlinx.coroutines.BuildersKt.launch(environments.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsCheckCoroutine(environments, null, 1));
                break;
            case 1:
                LogUtil.logMessage("onDisplayAdded: ", displayId, "BridaVioContext");
                break;
            default:
                LogUtil.logMessage("onDisplayAdded ", displayId, "AltaNor");
                break;
        }
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LogUtil.logMessage("onDisplayChanged: ", displayId, "DeviceEnvironments");
                DeviceEnvironments environments = (DeviceEnvironments) obj;
                kotlinx.coroutines.CoroutineScope scope = environments.scope;
                // A single change launches two independent coroutines, modes 2 and 3, which may
                // run concurrently and in either order.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsCheckCoroutine(environments, null, 2));
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsCheckCoroutine(environments, null, 3));
                break;
            case 1:
                LogUtil.logMessage("onDisplayChanged: ", displayId, "BridaVioContext");
                // Kind 1 reacts to a change of any display id, unlike the default kind, which acts
                // only on DEFAULT_DISPLAY.
                DpResDisplayInfo dpResDisplayInfo = (DpResDisplayInfo) ((DalroVelContext) obj).sizeState.getValue();
                DalroVelContext dalroVelContext = (DalroVelContext) obj;
                if (dpResDisplayInfo.dirty) {
                    // The rotation is saved first because updateDisplay mutates this same object,
                    // so the old value would be lost after the call.
                    int previousRotation = dpResDisplayInfo.rotation;
                    GameLog.infoWithTagDirect("BridaVioContext", "DEFAULT_DISPLAY changed");
                    dalroVelContext.updateDisplay(dpResDisplayInfo);
                    if (previousRotation != dpResDisplayInfo.rotation) {
                        LogUtil.logMessage("rotation is changed: ", previousRotation, " to ", dpResDisplayInfo.rotation, "BridaVioContext");
                        // The flow is given the same instance it already held, which has now been
                        // updated in place.
                        dalroVelContext.sizeState.setValue(dpResDisplayInfo);
                        break;
                    }
                }
                break;
            default:
                LogUtil.logMessage("onDisplayChanged ", displayId, "AltaNor");
                if (displayId == Display.DEFAULT_DISPLAY) {
                    AltaNorContext altaNorContext = (AltaNorContext) obj;
                    DpResDisplayInfo displayInfo = altaNorContext.displayInfo;
                    // Nothing happens until the context has a display info marked dirty; a null
                    // info is skipped rather than dereferenced.
                    if (displayInfo != null && displayInfo.dirty) {
                        int previousRotation = displayInfo.rotation;
                        GameLog.infoWithTagDirect("AltaNor", "DEFAULT_DISPLAY changed");
                        altaNorContext.fillDisplayInfo(displayInfo);
                        if (previousRotation != displayInfo.rotation) {
                            // Event 2010 is posted only when the rotation differs, for example 0
                            // to 1; a size change with the same rotation posts nothing.
                            altaNorContext.getEventMgr().addEvent(2010);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LogUtil.logMessage("onDisplayRemoved: ", displayId, "DeviceEnvironments");
                DeviceEnvironments environments = (DeviceEnvironments) obj;
                // Mode 4 is for a removed display.
                kotlinx.coroutines.BuildersKt.launch(environments.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstalledAppsCheckCoroutine(environments, null, 4));
                break;
            case 1:
                LogUtil.logMessage("onDisplayRemoved: ", displayId, "BridaVioContext");
                break;
            default:
                LogUtil.logMessage("onDisplayRemoved ", displayId, "AltaNor");
                break;
        }
    }
}
