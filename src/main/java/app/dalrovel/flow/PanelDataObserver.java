/*
 * Reacts to data changes in a RecyclerView adapter by running a branch picked by type. Only type 0
 * does anything: it logs the change and shows the popup panel activity's progress indicator.
 */
package app.dalrovel.flow;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.log.GameLog;

import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;

public final class PanelDataObserver extends RecyclerView.AdapterDataObserver {
    public final int type;
    /**
     * Held as a KeyEvent.Callback, which Activity implements; type 0 casts it to
     * SettingPopupPanelActivity.
     */
    public final KeyEvent.Callback target;

    public PanelDataObserver(KeyEvent.Callback callback, int type) {
        super();
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void onChanged() {
        int type = this.type;
        KeyEvent.Callback target = this.target;
        switch (type) {
            case 0: {
                GameLog.debugWithTag("SettingPopupPanelActivity", "popupPanelAvailableAppsAdapter: onChanged");

                SettingPopupPanelActivity activity = (SettingPopupPanelActivity) target;
                int defaultIndex = SettingPopupPanelActivity.DEFAULT_INDEX;
                // Every change notification turns the progress indicator on, and nothing in this
                // observer turns it off again.
                activity.setProgressVisible(true);
                break;
            }
            // Other types are RecyclerView's own data observer: PanelDataObserverLibraryCases.
            default:
                break;
        }
    }
}
