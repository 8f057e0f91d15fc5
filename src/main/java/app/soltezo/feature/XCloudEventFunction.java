/*
 * Kotlin Function1 binding an XCloudEventImpl to one of five XCloudEventMgr handlers, chosen by
 * the final kind set at construction. invoke unboxes the Integer argument as the event code and
 * returns the handler's result unchanged.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventImpl;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventMgr;

import kotlin.jvm.functions.Function1;

public final class XCloudEventFunction implements Function1 {

    public final int kind;
    public final XCloudEventImpl eventImpl;

    public XCloudEventFunction(XCloudEventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    @Override
    public final Object invoke(Object state) {
        Object obj;
        int kind = this.kind;
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException,
        // before any handler runs.
        int event = ((Integer) state).intValue();
        XCloudEventImpl eventImpl = this.eventImpl;
        switch (kind) {
            case 0:
                obj = XCloudEventMgr.invokeClickBlockDuringGame(eventImpl, event);
                break;
            case 1:
                obj = XCloudEventMgr.invokeClickDiscord(eventImpl, event);
                break;
            case 2:
                obj = XCloudEventMgr.invokeClickScreenshot(eventImpl, event);
                break;
            case 3:
                obj = XCloudEventMgr.invokeStateScreenshotCompleted(eventImpl, event);
                break;
            // Every kind other than 0 to 3 reaches the panel-more handler.
            default:
                obj = XCloudEventMgr.invokeClickPopUpWindowPanelMore(eventImpl, event);
                break;
        }
        return obj;
    }
}
