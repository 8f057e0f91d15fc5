/*
 * Shows one ToolPill per row through a TextButtonBinding held by a PillViewHolder that also
 * carries this adapter. onCreateViewHolder inflates the row and checks three children in turn,
 * throwing if one is absent. onBindViewHolder puts the label on binding.c and gives binding.a and
 * binding.b the same click path, built from the adapter, code 10 and the pill.
 */
package app.list2;

import app.binding.TextButtonBinding;

import app.border.ActionHandler;


import app.dalrovel.flow.ActionClickListener;

import app.items.ToolPill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

/**
 * Lists ToolPill values. Diff type 7 matches pills on the key, but counts them unchanged only when
 * equals holds for the whole pill.
 */
public final class PillAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Because contents use ToolPill.equals, a pill whose label changes under the same key is
     * rebound in place rather than replaced.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(7);

    public final ActionHandler listener;

    public PillAdapter(ActionHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        PillViewHolder holder = (PillViewHolder) viewHolder;
        Object item = getItem(position);
        ToolPill toolPill = (ToolPill) item;
        TextButtonBinding binding = holder.binding;
        PillAdapter pillAdapter = holder.adapter;
        binding.c.setText(toolPill.label);
        // Each bind installs fresh listeners, so a recycled row reports the pill it was last bound
        // with, never an earlier one.
        for (View view : kotlin.collections.CollectionsKt.listOf(new View[]{binding.a, binding.b})) {
            view.setOnClickListener(new ActionClickListener( pillAdapter, 10,toolPill));
        }
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558524, viewGroup, false);
        // missingId follows the lookups, from the first child's id to the button's and then the
        // title's, so the message names the first absent child. The first child is only checked,
        // not kept.
        int missingId = 2131362007;
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362007)) != null) {
            int buttonId = 2131362460;
            ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362460);
            if (imageButton != null) {
                int titleId = 2131363105;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363105);
                if (textView != null) {
                    return new PillViewHolder(this, new TextButtonBinding((ConstraintLayout) rootView, imageButton, textView));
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
