/*
 * Shows RoutineItem values as rows with a clipped, coloured icon, a name of up to two lines, and a
 * view shown only while the routine runs. onCreateViewHolder inflates the row with a null parent
 * and checks three children, all of which go into an IconTextRowBinding. onBindViewHolder logs
 * each bind, fills these views, queues a MarqueeRunnable for the name, and sets a listener built
 * from the routine, code 13 and the holder.
 */
package app.list2;


import app.dalrovel.flow.ActionClickListener;

import app.holder.IconTextHolder;

import app.items.RoutineItem;

import app.log.GameLog;

import app.binding.IconTextRowBinding;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lists RoutineItem values through ROUTINE_CALLBACK. Type 4 matches items on the uuid and also
 * compares whether it runs.
 */
public final class RoutinesTabListAdapter extends androidx.recyclerview.widget.ListAdapter {

    public final Context context;

    public RoutinesTabListAdapter(Context context, LifecycleOwner lifecycleOwner) {
        super(ItemDiffCallback.ROUTINE_CALLBACK);
        this.context = context;
        GameLog.debugWithTag("RoutinesTabListAdapter", "init: +");
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        IconTextHolder holder = (IconTextHolder) viewHolder;
        GameLog.debugWithTag("RoutinesTabListAdapter", "onBindViewHolder: " + position);
        RoutineItem routineItem = (RoutineItem) getItem(position);
        String str = routineItem.routineName;
        boolean isRunning = routineItem.isRunning;
        GameLog.debugWithTag("RoutinesTabListAdapter", "list item: [" + str + "] isRunning? " + isRunning);
        AppCompatImageView appCompatImageView = holder.iconView;
        appCompatImageView.setImageDrawable(routineItem.icon);
        // setClipToOutline(true) makes the outline from OvalOutlineProvider(0) cut both the
        // drawable and the iconColor background painted behind it.
        OvalOutlineProvider provider = new OvalOutlineProvider(0);
        appCompatImageView.setClipToOutline(true);
        appCompatImageView.setOutlineProvider(provider);
        appCompatImageView.setBackgroundColor(routineItem.iconColor);
        // The indicator is VISIBLE only while the routine runs, and GONE otherwise.
        holder.dividerView.setVisibility(isRunning ? View.VISIBLE : View.GONE);
        TextView textView = holder.labelView;
        String routineName = routineItem.routineName;
        // The two-line limit and no horizontal scrolling are set again before the text, because a
        // recycled row may have been switched to one scrolling line by an earlier MarqueeRunnable.
        textView.setMaxLines(2);
        textView.setHorizontallyScrolling(false);
        textView.setText(routineName);
        // Example: a name that wraps to 3 lines against the limit of 2 gives 3 > 2, so the
        // runnable turns it into one scrolling line.
        textView.post(new MarqueeRunnable(2, textView));
        // A fresh listener on each bind ties the click to the routine now shown and to this
        // holder.
        holder.binding.root.setOnClickListener(new ActionClickListener(routineItem, 13,holder));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        GameLog.debugWithTag("RoutinesTabListAdapter", "onCreateViewHolder:");
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // Inflating with a null root means no parent layout parameters are generated here for the
        // row's root.
        View rootView = inflater.inflate(2131558535, (ViewGroup) null, false);
        // missingId tracks the icon, then the label, then the running view. If the icon and label
        // are found but the running view is not, the message names the running view's resource.
        int missingId = 2131362425;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362425);
        if (appCompatImageView != null) {
            int labelId = 2131363019;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363019);
            if (textView != null) {
                int indicatorId = 2131363131;
                View runningIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363131);
                if (runningIndicator != null) {
                    return new IconTextHolder(new IconTextRowBinding((ConstraintLayout) rootView, appCompatImageView, textView, runningIndicator));
                }
                missingId = indicatorId;
            } else {
                missingId = labelId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
