package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ButtonImageBinding;
import app.dalrovel.flow.ActionClickListener;
import app.list.holder.ImageButtonViewHolder;
import app.settings.SelectedPopupAppsViewModel;
import app.settings2.SettingPopupPanelData;
import app.ui.widget.ClickHandler;

/**
 * The selected popup apps, shown as a row of icons above the list of all apps. A tap on an icon
 * presses its close button (ClickHandler kind 9), which removes the app from the selection
 * (ActionClickListener kind 7).
 */
public final class BannerAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final SelectedPopupAppsViewModel viewModel;

    public BannerAdapter(Context context, SelectedPopupAppsViewModel viewModel) {
        super(DefaultDiffCallback.INSTANCE);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageButtonViewHolder(ButtonImageBinding.inflate(LayoutInflater.from(this.context), parent));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int position) {
        ImageButtonViewHolder vh = (ImageButtonViewHolder) baseViewHolder;
        SettingPopupPanelData item = (SettingPopupPanelData) getItem(position);
        vh.image.setImageDrawable(item.icon);
        vh.image.setContentDescription(item.label);
        vh.binding.rootView.setOnClickListener(new ClickHandler(9, vh));
        vh.button.setOnClickListener(new ActionClickListener(item, 7, this));
    }
}
