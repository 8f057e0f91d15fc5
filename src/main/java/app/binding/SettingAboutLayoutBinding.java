package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.game.dalrovel.R;

/**
 * View binding of the about screen (R.layout.setting_about): the header and the two scroll layouts, one shown
 * in portrait and one in the other orientations, each with the content its views are found in.
 */
public final class SettingAboutLayoutBinding {
    public final LinearLayout root;
    public final LinearLayout headerLayout;
    public final ScrollLayout scrollLayoutPort;
    public final ScrollLayout scrollLayoutPorLandAuto;

    private SettingAboutLayoutBinding(LinearLayout root) {
        this.root = root;
        this.headerLayout = root.findViewById(R.id.about_header);
        this.scrollLayoutPort = new ScrollLayout(root.findViewById(R.id.about_port));
        this.scrollLayoutPorLandAuto = new ScrollLayout(root.findViewById(R.id.about_land));
    }

    public static SettingAboutLayoutBinding inflate(LayoutInflater inflater) {
        return new SettingAboutLayoutBinding((LinearLayout) inflater.inflate(R.layout.setting_about, null, false));
    }

    /** One scroll layout and the content inside it. */
    public static final class ScrollLayout {
        public final View root;
        public final LinearLayout mainScrollContent;

        ScrollLayout(View root) {
            this.root = root;
            this.mainScrollContent = root.findViewById(R.id.about_content);
        }
    }
}
