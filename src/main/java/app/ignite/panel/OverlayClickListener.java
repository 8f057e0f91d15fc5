/*
 * Closes the edit floating menu in response to a click. Mode 0 filters by the clicked view's id,
 * and any other mode closes on every click.
 */
package app.ignite.panel;

import android.view.View;

import app.log.GameLog;

public final class OverlayClickListener implements View.OnClickListener
{
    public final int mode;
    public final EditFloatingMenuPresenter presenter;

    public OverlayClickListener(EditFloatingMenuPresenter editFloatingMenuPresenter, int mode)
    {
        this.mode = mode;
        this.presenter = editFloatingMenuPresenter;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode) {
            case 0:
                EditFloatingMenuPresenter editFloatingMenuPresenter = this.presenter;
                // Anything thrown while checking the view or closing is logged and swallowed, so
                // it never leaves onClick; the other mode has no such guard.
                try {
                    // Only a click on the background closes the menu
                    if (view != null && view.getId() == 2131362470) {
                        GameLog.debugWithTag("EditFloatingMenuPresenter", "onClick: back ground:");
                        editFloatingMenuPresenter.close();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
            default:
                this.presenter.close();
                return;
        }
    }
}
