/*
 * Shows the plug-in panel's games in a RecyclerView: submitted lists are diffed by package name,
 * then by content. Each row is the platform one-line item showing the label, and a tap runs an
 * ActionClickListener of kind 5 that carries this adapter and the row's item.
 */
package app.pellelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrovel.flow.ActionClickListener;

import kotlin.jvm.functions.Function1;

/**
 * The plug-in panel's game list (PelleLorGameListFragment.gameListAdapter): one row per game with its label;
 * a tapped row hands its package name to callback (ActionClickListener 5).
 */
public final class AppListAdapter extends ListAdapter<AppListItem, RecyclerView.ViewHolder> {
    public final Function1 callback;

    public AppListAdapter(Function1 callback) {
        super(new DiffUtil.ItemCallback<AppListItem>() {
            @Override
            public boolean areItemsTheSame(AppListItem oldItem, AppListItem newItem) {
                // Identity is the package name, so an item whose label changed under the same
                // package is rebound in place, because the data class equals then differs.
                return oldItem.packageName.equals(newItem.packageName);
            }

            @Override
            public boolean areContentsTheSame(AppListItem oldItem, AppListItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's one-line list item shows the label.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppListItem item = getItem(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.label);
        // The listener is rebuilt on each bind, so a recycled row clicks through to the item it
        // now shows.
        holder.itemView.setOnClickListener(new ActionClickListener(this, 5, item));
    }
}
