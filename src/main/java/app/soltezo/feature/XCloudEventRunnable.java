/*
 * Runnable counterpart of XCloudEventFunction without an event code. run calls one of four static
 * XCloudEventImpl helpers on the stored instance: block-during-game for kind 0, screenshot click
 * for 1, panel-more click for 2, and screenshot-completed for any other kind. Nothing is returned
 * or caught, so a helper's exception reaches the thread running it.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventImpl;

public final class XCloudEventRunnable implements Runnable {

    public final int kind;
    public final XCloudEventImpl eventImpl;

    public XCloudEventRunnable(XCloudEventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        XCloudEventImpl eventImpl = this.eventImpl;
        switch (kind) {
            case 0:
                XCloudEventImpl.invokeClickBlockDuringGame(eventImpl);
                break;
            case 1:
                XCloudEventImpl.invokeClickScreenshot(eventImpl);
                break;
            case 2:
                XCloudEventImpl.invokeClickPopUpWindowPanelMore(eventImpl);
                break;
            default:
                XCloudEventImpl.invokeStateScreenshotCompleted(eventImpl);
                break;
        }
    }
}
