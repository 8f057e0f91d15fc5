/*
 * Shows ComponentInfo entries as icon-only rows, reading each icon and label through an
 * AppInfoProvider by package name. onCreateViewHolder inflates the row and wraps its root and
 * single image view in a DataHolder inside an IconHolder. onBindViewHolder loads the icon with
 * Glide, sets the label as the root's content description, and attaches a listener built from the
 * entry, code 12 and this adapter.
 */
package app.list2;

import app.boost.AppInfoProvider;


import app.database.DataHolder;

import app.event.HpEventHolder;

import app.dalrovel.flow.ActionClickListener;

import app.holder.IconHolder;

import app.items.ComponentInfo;

import app.log.GameLog;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Lists ComponentInfo values through TEXT_CALLBACK. Type 3 compares only the package name in both checks,
 * so other changes to an entry compare as equal.
 */
public final class PopupPillListAdapter extends androidx.recyclerview.widget.ListAdapter {

    public final Context context;

    public final AppInfoProvider resourceProvider;

    public final HpEventHolder eventDelegate;

    public PopupPillListAdapter(Context context, AppInfoProvider appInfoProvider, HpEventHolder hpEventHolder) {
        super(ItemDiffCallback.TEXT_CALLBACK);
        this.context = context;
        this.resourceProvider = appInfoProvider;
        this.eventDelegate = hpEventHolder;
        GameLog.debugWithTag("PopupPillListAdapter", "init: +");
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        IconHolder holder = (IconHolder) viewHolder;
        ComponentInfo componentInfo = (ComponentInfo) getItem(position);
        // Glide is keyed to the application context, so the request follows the application's
        // lifecycle rather than that of the adapter's context.
        RequestManager requestManager = Glide.with(this.context.getApplicationContext());
        AppInfoProvider appInfoProvider = this.resourceProvider;
        // override(100, 100) makes Glide size the image at 100 by 100 pixels regardless of the
        // target view's measured size.
        requestManager.load(appInfoProvider.getAppIcon(componentInfo.packageName)).override(100, 100).into(holder.iconView);
        DataHolder dataHolder = holder.binding;
        ((ConstraintLayout) dataHolder.getPrimary()).setContentDescription(appInfoProvider.getAppLabel(componentInfo.packageName));
        ((ConstraintLayout) dataHolder.getPrimary()).setOnClickListener(new ActionClickListener( componentInfo, 12,this));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // Inflating against the parent with attachToRoot false lets the row take the
        // RecyclerView's layout parameters while RecyclerView adds it.
        View rootView = inflater.inflate(2131558532, viewGroup, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362388);
        // The image view is the only required child, so its resource name is reported directly
        // with no missingId tracking.
        if (appCompatImageView == null) {
            String resourceName = rootView.getResources().getResourceName(2131362388);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new IconHolder(new DataHolder((ConstraintLayout) rootView, appCompatImageView));
    }
}
