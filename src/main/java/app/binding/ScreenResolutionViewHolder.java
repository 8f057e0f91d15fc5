package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.ui.views.SystemMonitorChart;

/**
 * View binding of the in-game main panel (written by hand): the full-screen background, the panel
 * content and its scrolling anchor, the overlay drawn over it, the monitor figures and the
 * frame-rate, frame-booster and resolution headers with their option containers.
 */
public final class ScreenResolutionViewHolder {
    public final FrameLayout root;
    public final ConstraintLayout content;
    public final View anchor;
    public final View panelView;
    public final View overlayView;
    public final TextView fpsText;
    public final TextView memoryText;
    public final SystemMonitorChart cpuGauge;
    public final SystemMonitorChart gpuGauge;
    public final CheckBox fpsCheckBox;
    public final ConstraintLayout fpsChildContainer;
    public final CheckBox frameBoosterCheckBox;
    public final ConstraintLayout frameBoosterChildContainer;
    public final CheckBox screenResolutionCheckBox;
    public final ConstraintLayout screenResolutionChildContainer;
    public final TextView resolutionText;

    private ScreenResolutionViewHolder(FrameLayout root) {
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
    }

    public static ScreenResolutionViewHolder inflate(LayoutInflater inflater) {
        return new ScreenResolutionViewHolder((FrameLayout) inflater.inflate(R.layout.ignite_main_panel, null, false));
    }
}
