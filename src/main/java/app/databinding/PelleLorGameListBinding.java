/*
 * Inflates the game list panel and keeps its list, progress bar and empty-state text. It sets no
 * visibility, so the caller decides which of these to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.R;

/** View binding of the plug-in panel's game list (R.layout.pelle_lor_game_list): list, progress and empty text. */
public final class PelleLorGameListBinding {
    public final View root;
    public final RecyclerView list;
    public final SeslProgressBar progress;
    public final TextView emptyText;

    private PelleLorGameListBinding(View root) {
        this.root = root;
        this.list = root.findViewById(R.id.pelle_lor_game_list);
        this.progress = root.findViewById(R.id.pelle_lor_game_list_progress);
        this.emptyText = root.findViewById(R.id.pelle_lor_game_list_empty);
    }

    /**
     * The parent is passed with attachToRoot false: the parent supplies layout params for the
     * root, but the view is not added to it. The caller must add or return the view itself.
     */
    public static PelleLorGameListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PelleLorGameListBinding(inflater.inflate(R.layout.pelle_lor_game_list, parent, false));
    }
}
