/*
 * Shows one SelectedPopupPill per row as an icon in a ButtonImageBinding. The binding is held by a
 * ButtonRowViewHolder that also carries this adapter. onCreateViewHolder inflates the row and
 * checks for its two required children before any bind can happen. onBindViewHolder fills the
 * icon, sets the label as the root's content description, and gives the root and the button one
 * click path for the pill.
 */
package app.list2;

import app.binding.ButtonImageBinding;

import app.border.ActionHandler;


import app.dalrovel.flow.ActionClickListener;

import app.items.SelectedPopupPill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

/**
 * Lists SelectedPopupPill values. Diff type 8 both matches them and compares them on the package
 * name alone.
 */
public final class ButtonRowAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * One static callback is shared by every instance, since ItemDiffCallback holds nothing but
     * its final type.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(8);

    public final ActionHandler listener;

    public ButtonRowAdapter(ActionHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        ButtonRowViewHolder holder = (ButtonRowViewHolder) viewHolder;
        Object item = getItem(position);
        SelectedPopupPill selectedPopupPill = (SelectedPopupPill) item;
        ButtonImageBinding buttonImageBinding = holder.binding;
        ButtonRowAdapter buttonRowAdapter = holder.adapter;
        buttonImageBinding.image.setImageDrawable(selectedPopupPill.icon);
        // The row has no text view, so the label is carried only as the root's content description.
        buttonImageBinding.rootView.setContentDescription(selectedPopupPill.label);
        // The root and the button each get their own ActionClickListener built from the same
        // adapter, code 14 and pill, so a tap on either one takes the same path. The listener is
        // replaced on every bind, so a recycled row never keeps an earlier pill.
        for (View view : kotlin.collections.CollectionsKt.listOf(new View[]{buttonImageBinding.rootView, buttonImageBinding.button})) {
            view.setOnClickListener(new ActionClickListener( buttonRowAdapter, 14,selectedPopupPill));
        }
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the root layout parameters
        // from the RecyclerView without adding it, which RecyclerView does itself.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558536, viewGroup, false);
        // missingId starts at the image's id and moves to the button's id once the image is found.
        // For example, with the image present and the button absent, the message names the
        // button's resource.
        int missingId = 2131362436;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362436);
        if (imageView != null) {
            int buttonId = 2131362460;
            ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362460);
            if (imageButton != null) {
                return new ButtonRowViewHolder(this, new ButtonImageBinding((ConstraintLayout) rootView, imageView, imageButton));
            }
            missingId = buttonId;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
