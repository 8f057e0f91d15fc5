package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the per-game customisation list (R.layout.games_list, built in
 * app.dalrovel.flow.GamesSettingInitializer): the game list with its header and divider, and the
 * empty view with its message.
 */
public final class GamesListBinding {
    public final ConstraintLayout root;
    public final View listDivider;
    public final RecyclerView listView;
    public final NestedScrollView emptyView;
    public final NestedScrollView listHeader;
    public final TextView emptyMessage;

    public GamesListBinding(ConstraintLayout root, View listDivider, RecyclerView listView, NestedScrollView emptyView,
            NestedScrollView listHeader, TextView emptyMessage) {
        this.root = root;
        this.listDivider = listDivider;
        this.listView = listView;
        this.emptyView = emptyView;
        this.listHeader = listHeader;
        this.emptyMessage = emptyMessage;
    }
}
