/*
 * Inflates the block-during-game layout without a parent and keeps its root and one inner
 * container, so callers get typed views instead of looking them up themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of the block-during-game screen (R.layout.setting_block_during_game). */
public final class SettingBlockDuringGameBinding {
    public final LinearLayout rootView;
    public final RelativeLayout headerLayout;

    public SettingBlockDuringGameBinding(LinearLayout rootView, RelativeLayout headerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
    }

    public static SettingBlockDuringGameBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.setting_block_during_game, null, false);
        // The header field gets the view with id setting_fragment_container. If that view is not a
        // RelativeLayout, the implicit cast throws ClassCastException.
        return new SettingBlockDuringGameBinding(root, root.findViewById(R.id.setting_fragment_container));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
