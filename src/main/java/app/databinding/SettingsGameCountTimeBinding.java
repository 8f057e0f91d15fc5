/*
 * Inflates the count-time layout without a parent and keeps its root plus the frame found by id
 * game_app_return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of the count-time screen (R.layout.settings_game_count_time): the frame of its fragment. */
public final class SettingsGameCountTimeBinding {
    public final LinearLayout root;
    public final FrameLayout gameAppReturn;

    private SettingsGameCountTimeBinding(LinearLayout root) {
        this.root = root;
        this.gameAppReturn = root.findViewById(R.id.game_app_return);
    }

    /**
     * The inflated view must be a LinearLayout. It is cast before the constructor looks up the
     * frame inside it, so a different root type fails here.
     */
    public static SettingsGameCountTimeBinding inflate(LayoutInflater inflater) {
        return new SettingsGameCountTimeBinding(
                (LinearLayout) inflater.inflate(R.layout.settings_game_count_time, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
