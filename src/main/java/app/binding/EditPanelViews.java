package app.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;
import com.samsung.android.game.dalrovel.ui.views.IgniteEditMainPanelContentView;

/**
 * View binding of the main panel's edit page: the exit and save buttons, the grids
 * of available popup apps and tools, and the rows of the selected popup apps and tools.
 */
public final class EditPanelViews {
    public final IgniteEditMainPanelContentView root;
    public final ImageButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AutoSpanGridRecyclerView thumbRecycler;
    public final AutoSpanGridRecyclerView pillRecycler;
    public final RecyclerView buttonRecycler;
    public final RecyclerView toggleRecycler;

    public EditPanelViews(IgniteEditMainPanelContentView root, ImageButton primaryButton, AppCompatButton secondaryButton, AutoSpanGridRecyclerView thumbRecycler, AutoSpanGridRecyclerView pillRecycler, RecyclerView buttonRecycler, RecyclerView toggleRecycler) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thumbRecycler = thumbRecycler;
        this.pillRecycler = pillRecycler;
        this.buttonRecycler = buttonRecycler;
        this.toggleRecycler = toggleRecycler;
    }
}
