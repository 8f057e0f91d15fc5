/*
 * Shows one PopupPill per row with a title and an image in a ThumbRowBinding, held by a
 * ThumbViewHolder that also carries this adapter. onCreateViewHolder inflates the row and checks
 * three children in turn, throwing with the first one missing. onBindViewHolder sets the label and
 * icon, and gives the root and the button the same click path built from the adapter, code 9 and
 * the pill.
 */
package app.list2;

import app.border.ActionHandler;


import app.dalrovel.flow.ActionClickListener;

import app.items.PopupPill;

import app.binding.ThumbRowBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class ThumbAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Type 6 compares only package names in both checks, so a matched PopupPill never counts as
     * changed, and a new label or icon under the same package is not rebound.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(6);

    public final ActionHandler listener;

    public ThumbAdapter(ActionHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
        Object item = getItem(position);
        PopupPill popupPill = (PopupPill) item;
        ThumbRowBinding notificationBuilder = holder.binding;
        ThumbAdapter thumbAdapter = holder.adapter;
        notificationBuilder.title.setText(popupPill.label);
        notificationBuilder.image.setImageDrawable(popupPill.icon);
        // The root and the button each get a new listener per bind, so a tap on either one reports
        // the pill this row was last bound with.
        for (View view : kotlin.collections.CollectionsKt.listOf(new View[]{notificationBuilder.root, notificationBuilder.button})) {
            view.setOnClickListener(new ActionClickListener( thumbAdapter, 9,popupPill));
        }
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout parameters without adding it here.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558523, viewGroup, false);
        // missingId goes from the image's id to the button's and then the title's. With the image
        // and button present but the title absent, the message names the title's resource.
        int missingId = 2131362436;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362436);
        if (imageView != null) {
            int buttonId = 2131362460;
            ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362460);
            if (imageButton != null) {
                int titleId = 2131363047;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363047);
                if (textView != null) {
                    return new ThumbViewHolder(this, new ThumbRowBinding((ConstraintLayout) rootView, imageView, imageButton, textView));
                }
                missingId = titleId;
            } else {
                missingId = buttonId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
