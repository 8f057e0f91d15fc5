/*
 * Callback that receives a BasePreferenceController as its result.
 */
package app.events.callback;

import app.game.setting.BasePreferenceController;

public interface ResultListener {
    void onResult(BasePreferenceController controller);
}
