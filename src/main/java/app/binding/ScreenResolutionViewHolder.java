/*
 * Inflates the ignite_main_panel layout and looks up each child view by id once, keeping the
 * results in final fields. The constructor is private, so inflate is the only way to build a
 * holder: it inflates with no parent, casts the root to KeyDispatchFrameLayout and passes it to
 * the constructor, which runs every findViewById. A field whose id the layout lacks is left null,
 * and a root of any other type fails at inflate with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.ui.views.SystemMonitorChart;

import overlay2.KeyDispatchFrameLayout;

/**
 * View binding of the in-game main panel: the full-screen background, the panel
 * content and its scrolling anchor, the overlay drawn over it, the monitor figures and the
 * frame-rate, frame-booster and resolution headers with their option containers, and the settings,
 * edit and more-settings buttons.
 */
public final class ScreenResolutionViewHolder {
    public final KeyDispatchFrameLayout root;
    public final ConstraintLayout content;
    public final View anchor;
    public final View panelView;
    public final View overlayView;
    public final TextView fpsText;
    public final TextView memoryText;
    /**
     * The CPU and GPU figures are SystemMonitorChart views, while fps and memory are plain texts.
     */
    public final SystemMonitorChart cpuGauge;
    public final SystemMonitorChart gpuGauge;
    /**
     * Each option header pairs a check box with a child container, in the order frame rate, frame
     * booster, screen resolution.
     */
    public final CheckBox fpsCheckBox;
    public final ConstraintLayout fpsChildContainer;
    public final CheckBox frameBoosterCheckBox;
    public final ConstraintLayout frameBoosterChildContainer;
    public final CheckBox screenResolutionCheckBox;
    public final ConstraintLayout screenResolutionChildContainer;
    public final TextView resolutionText;
    // The ids are those of the view-binding names the click logs give (ivSettings, btnEdit, btnGameModeSubMenuMoreSettings)
    public final View ivSettings;
    public final View btnEdit;
    public final View btnGameModeSubMenuMoreSettings;

    /**
     * Every lookup runs against the given root, so the root must already hold the whole inflated
     * layout when this runs.
     */
    private ScreenResolutionViewHolder(KeyDispatchFrameLayout root) {
        this.root = root;
        this.content = root.findViewById(R.id.main_panel_content);
        this.anchor = root.findViewById(R.id.main_panel_anchor);
        this.panelView = root.findViewById(R.id.main_panel_view);
        this.overlayView = root.findViewById(R.id.main_panel_overlay);
        this.fpsText = root.findViewById(R.id.main_panel_fps_text);
        this.memoryText = root.findViewById(R.id.main_panel_memory_text);
        this.cpuGauge = root.findViewById(R.id.main_panel_cpu_gauge);
        this.gpuGauge = root.findViewById(R.id.main_panel_gpu_gauge);
        this.fpsCheckBox = root.findViewById(R.id.main_panel_fps_check);
        this.fpsChildContainer = root.findViewById(R.id.main_panel_fps_container);
        this.frameBoosterCheckBox = root.findViewById(R.id.main_panel_frame_booster_check);
        this.frameBoosterChildContainer = root.findViewById(R.id.main_panel_frame_booster_container);
        this.screenResolutionCheckBox = root.findViewById(R.id.main_panel_resolution_check);
        this.screenResolutionChildContainer = root.findViewById(R.id.main_panel_resolution_container);
        this.resolutionText = root.findViewById(R.id.main_panel_resolution_text);
        this.ivSettings = root.findViewById(R.id.iv_settings);
        this.btnEdit = root.findViewById(R.id.btn_edit);
        this.btnGameModeSubMenuMoreSettings = root.findViewById(R.id.btn_game_mode_sub_menu_more_settings);
    }

    /**
     * With a null parent and attachToRoot false, the view comes back detached and its root's
     * layout_ attributes have no parent to apply to; the caller must add root to a window or
     * parent itself.
     */
    public static ScreenResolutionViewHolder inflate(LayoutInflater inflater) {
        return new ScreenResolutionViewHolder((KeyDispatchFrameLayout) inflater.inflate(R.layout.ignite_main_panel, null, false));
    }
}
