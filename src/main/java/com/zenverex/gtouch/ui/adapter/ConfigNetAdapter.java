/*
 * Binds a list of NetConfigItem.ConfigItem records to RecyclerView rows and switches each row
 * between a view-only layout and a delete layout. getItemViewType picks the noDP type when an
 * item's vss_id is -1, so onCreateViewHolder inflates a tip row for that item and onBindViewHolder
 * leaves it unfilled; all other items get a NetConfigViewHolder. The host supplies data through
 * setItems, one shared click listener through setItemClickListener, and a DeleteCallback. Each row
 * stores its position in a view tag, so the shared listener can tell which row was hit. A change
 * of deleteMode shows up only when rows are rebound.
 */
package com.zenverex.gtouch.ui.adapter;

import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.entity.NetConfigItem;
import com.zenverex.gwlibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigNetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ConfigNetAdapter";

    /**
     * Only onBindViewHolder reads this. setDeleteMode does not notify the adapter, so the caller
     * must refresh the list before rows switch mode.
     */
    private boolean deleteMode = false;
    /**
     * One listener serves every row. In delete mode it goes on the action button, otherwise on the
     * whole row, and both of those views carry the row position in their tag.
     */
    private View.OnClickListener itemClickListener;
    private DeleteCallback callback;
    /**
     * setItems replaces this reference with the caller's list without copying it, so later outside
     * changes to that list show up on the next bind.
     */
    public List<NetConfigItem.ConfigItem> items = new ArrayList<>();

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * A null list becomes an empty one, so getItemCount and getItemViewType never see null.
     */
    public void setItems(List<NetConfigItem.ConfigItem> items) {
        this.items = items;
        if(this.items==null) {
            this.items = new ArrayList<>();
        }
    }
    /**
     * Only ordinal() values reach RecyclerView: normal is 0 and noDP is 1. Reordering these
     * constants changes which layout each view-type code maps to.
     */
    public enum TYPE {
        normal,
        noDP
    }
    /**
     * Checks only the last laid-out line, where a positive ellipsis count means the text was cut.
     * Before the TextView is laid out, getLayout returns null; the method then reports "not
     * ellipsized", which hides moreView.
     */
    private boolean isTextNotEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    return false; // 有省略内容
                } else {
                    return true; // 未省略
                }
            }
        }
        return true; // 无法判断时默认未省略
    }
    /**
     * Receives the bound row position when a row's moreView is clicked.
     */
    public interface DeleteCallback {
        void onDeleteClick(int position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * A vss_id of -1, which is also ConfigItem's default, selects the tip layout. Any other id,
     * including 0, selects the normal row.
     */
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getVss_id()==-1 ? TYPE.noDP.ordinal() :TYPE.normal.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Uses the holder's adapter position rather than the position argument. The click lambda
        // and the view tags below all capture this same value.
        final int fin_position = viewholder.getAdapterPosition();
        NetConfigItem.ConfigItem item = this.items.get(viewholder.getAdapterPosition());
        // Tip rows fail this check and are left unbound.
        if (viewholder instanceof NetConfigViewHolder) {
            NetConfigViewHolder holder = (NetConfigViewHolder) viewholder;
            holder.titleView.setText(item.getTitle());
            holder.descriptionPanel.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(item.getDescription());

            // Posting delays the ellipsis check until the new text has been laid out. Checking at
            // once would read the previous layout, or no layout at all.
            holder.descriptionView.post(() -> {
                // 检查文本是否超出TextView宽度
                // 如果超出宽度，显示按钮
                holder.moreView.setVisibility(isTextNotEllipsized(holder.descriptionView) ? View.INVISIBLE : View.VISIBLE);
            });
            // Clicking moreView passes the bound position to callback.onDeleteClick. If no
            // callback is set, the click does nothing.
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDeleteClick(fin_position);
                    }
                }
            });
            // gsw must be exactly the string "1" for gswView to show; null or any other value
            // hides it. Putting the constant first means a null gsw causes no dereference.
            if ("1".equals(item.getGsw())) {
                holder.gswView.setVisibility(View.VISIBLE);
            } else {
                holder.gswView.setVisibility(View.GONE);
            }
            holder.nicknameView.setText(item.getNickname());

            // This one Date feeds both the relative-time text and the 30-minute age check in
            // delete mode.
            Date date = StringUtil.toDate(item.getCreate_time());
            // The info line reads: model, two spaces, relative time, then " V" and the config
            // version.
            InfoTextBuilder builder = new InfoTextBuilder();
            builder.append(item.getMobile_model())
                    .append(" ")
                    .append(" ")
                    .append(StringUtil.friendly_time2(date)).append(" V").append( item.getConfig_ver());
            holder.infoView.setText(builder.toString());
            holder.firstTagView.setTag(fin_position);
            holder.secondTagView.setTag(fin_position);
            // Cleared first because a recycled view may still hold the listener from an earlier
            // bind outside delete mode.
            holder.itemView.setOnClickListener(null);
            if (deleteMode) {
                //显示删除按钮
                holder.actionButton.setTag(fin_position);
                holder.actionButton.setOnClickListener(itemClickListener);
                holder.actionButton.setText(viewholder.itemView.getResources()
                        .getString(AppResources.string.delete));
                //如果配置文件大于30分钟，则不可以删除
                if (System.currentTimeMillis() - date.getTime() > 1000 * 60 * 30) {
                    // Reached when the creation time is more than 1000*60*30 = 1,800,000 ms old.
                    // For example, an item created 31 minutes ago gives 1,860,000 ms, so the
                    // button is hidden but keeps its space. At exactly 30 minutes the button stays
                    // visible.
                    holder.actionButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                }
                // seeIndicator is shown only outside delete mode.
                holder.seeIndicator.setVisibility(View.GONE);
            } else {
                //显示查看按钮
                holder.itemView.setTag(fin_position);
                // The whole row becomes clickable and carries its position in its tag for the
                // shared listener.
                holder.itemView.setOnClickListener(itemClickListener);
                holder.actionButton.setText(viewholder.itemView.getResources()
                        .getString(AppResources.string.config_net_item_see));
                // The button text is still updated here, but GONE removes the button from the
                // row's layout.
                holder.actionButton.setVisibility(View.GONE);
                holder.seeIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than normal, which in practice means noDP, gets the tip layout.
        if (viewType == TYPE.normal.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_config_net_item, parent, false);
            return new NetConfigViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.layout.item_config_net_tip_nomore, parent, false);
            return new TipViewHolder(itemView);
        }
    }
}
