/*
 * Inflates the settings base layout and keeps its background view, content frame and
 * rounded-corner view, each found once by id in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.dalrovel.R;

/** View binding of the settings base layout (R.layout.setting) used by SettingAppCompatActivity. */
public final class SettingBinding {
    public final LinearLayout root;
    public final View backgroundView;
    public final FrameLayout contentFrame;
    public final View roundedCornerView;

    private SettingBinding(LinearLayout root) {
        this.root = root;
        this.backgroundView = root.findViewById(R.id.background_view);
        this.contentFrame = root.findViewById(R.id.content_frame);
        this.roundedCornerView = root.findViewById(R.id.rounded_corner_view);
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must set or add the
     * root itself. Any id absent from the layout leaves its field null.
     */
    public static SettingBinding inflate(LayoutInflater inflater) {
        return new SettingBinding((LinearLayout) inflater.inflate(R.layout.setting, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
