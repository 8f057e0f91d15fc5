/*
 * Inflates activity_developer and looks up its toolbar, switch, buttons, spinner and log container
 * once, so the activity reads them as fields; it is created only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.android.game.dalrovel.R;

/** View binding of layout activity_developer (developer options and the pre-download log). */
public final class ActivityDeveloperBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final SwitchCompat stgSwitch;
    public final Button exportButton;
    public final Button revivalButton;
    public final Button preDownloadLogButton;
    public final Spinner splitModeSpinner;
    public final LinearLayout logContainer;

    private ActivityDeveloperBinding(LinearLayout root) {
        this.root = root;
        // Each lookup yields null when the inflated layout has no view with that id.
        this.toolbar = root.findViewById(R.id.developer_toolbar);
        this.stgSwitch = root.findViewById(R.id.developer_stg_switch);
        this.exportButton = root.findViewById(R.id.developer_export_button);
        this.revivalButton = root.findViewById(R.id.developer_revival_button);
        this.preDownloadLogButton = root.findViewById(R.id.developer_pre_download_log_button);
        this.splitModeSpinner = root.findViewById(R.id.developer_split_mode_spinner);
        this.logContainer = root.findViewById(R.id.developer_log_container);
    }

    /**
     * Hand this to setContentView to show the screen.
     */
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDeveloperBinding inflate(LayoutInflater inflater) {
        // The root view must be a LinearLayout or the cast throws; with no parent, the root's
        // layout_ attributes are not applied.
        return new ActivityDeveloperBinding((LinearLayout) inflater.inflate(R.layout.activity_developer, null, false));
    }
}
