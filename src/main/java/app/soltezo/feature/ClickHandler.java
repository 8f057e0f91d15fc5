/*
 * Routes a dialog button click to one of two static EventImpl callbacks, chosen by the type fixed
 * at construction, passing on the held EventImpl, the dialog and the pressed button index.
 */
package app.soltezo.feature;

import android.content.DialogInterface;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

public final class ClickHandler implements DialogInterface.OnClickListener {
    /**
     * Only 0 selects the choice callback; every other value, not just 1, falls through to the
     * "later" callback.
     */
    public final int type;
    public final EventImpl eventImpl;

    public ClickHandler(EventImpl eventImpl, int type) {
        this.type = type;
        this.eventImpl = eventImpl;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The type selects which EventImpl dialog callback handles the click.
        switch (this.type) {
            case 0:
                EventImpl.runStartRecordingDialogChoice(this.eventImpl, dialogInterface, which);
                return;
            default:
                EventImpl.runStartRecordingDialogLater(this.eventImpl, dialogInterface, which);
                return;
        }
    }
}
