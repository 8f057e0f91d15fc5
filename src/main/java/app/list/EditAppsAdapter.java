/*
 * Lists the selected popup apps in an editable order, with an icon and a label per row. Rows can
 * be moved through accessibility actions or through a three-finger tap dialog; both end in
 * executeMoveAction, which rebuilds the list, saves it on a background coroutine and submits it.
 * Touch state for the three-finger gesture lives in this adapter's fingerCount and tapTime and is
 * shared by every row's ThreeFingerTouchListener, so only one gesture is tracked at a time.
 */
package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import app.accessibility.MoveAccessibilityDelegate;

import app.move.MoveButtonCallbackType;

import app.boost.AppRequestBuilder;
import app.boost.AppRequestManager;


import app.dalrovel.flow.ActionContinuation;

import app.list.holder.ContainerViewHolder;

import app.log.GameLog;

import app.settings.SettingEditOrderPopupAppsViewModel;

import app.settings2.SettingPopupPanelData;

import app.binding.IconLabelRowBinding;

import kotlin.NoWhenBranchMatchedException;


import java.util.ArrayList;
import java.util.Collection;

public final class EditAppsAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;

    /**
     * Runs on the Default dispatcher under a SupervisorJob, so one failed save does not cancel the
     * scope or later saves.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Fingers still down in the current gesture; ThreeFingerTouchListener sets it on each down
     * event and lowers it on each up.
     */
    public int fingerCount;
    /**
     * Time in milliseconds when a third finger touched down, or 0 when no three-finger press is
     * pending.
     */
    public long tapTime;
    public final SettingEditOrderPopupAppsViewModel viewModel;
    /**
     * Longest time, in milliseconds, from the three-finger press to the last finger lifting that
     * still counts as a tap.
     */
    public final long tapTimeoutMs = 250;

    public EditAppsAdapter(Context context, SettingEditOrderPopupAppsViewModel settingEditOrderPopupAppsViewModel) {
        super(DefaultDiffCallback.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingEditOrderPopupAppsViewModel, "viewModel");
        this.context = context;
        this.viewModel = settingEditOrderPopupAppsViewModel;
        kotlinx.coroutines.CoroutineDispatcher eVar = kotlinx.coroutines.Dispatchers.getDefault();
        eVar.getClass();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((eVar).plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int position) {
        ContainerViewHolder vh = (ContainerViewHolder) baseViewHolder;
        View root = vh.root;
        SettingPopupPanelData item = (SettingPopupPanelData) getItem(position);
        AppCompatImageView ivIcon = vh.icon;
        Object tag = ivIcon.getTag();
        Drawable iconDrawable = item.icon;
        // Reload the icon only when the row shows a different drawable
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tag, iconDrawable)) {
            // Clearing first stops an earlier Glide request for this recycled view from replacing
            // the new icon.
            ivIcon.setImageDrawable(null);
            Context appContext = this.context.getApplicationContext();
            AppRequestManager requestManager = (AppRequestManager) com.bumptech.glide.Glide.with(appContext);
            requestManager.getClass();
            requestManager.clear(ivIcon);
            AppRequestManager requestManager2 = (AppRequestManager) com.bumptech.glide.Glide.with(this.context.getApplicationContext());
            AppRequestBuilder requestBuilder = requestManager2.load(iconDrawable);
            // The icon loads with Glide's defaults.
            requestBuilder.into(ivIcon);
            // Tagging the drawable lets the next bind of the same item skip the reload.
            ivIcon.setTag(iconDrawable);
        }
        vh.label.setText(item.label);
        root.setOnTouchListener(new ThreeFingerTouchListener(this, vh, 0));
        // The delegate's first and last flags and its callback's position all come from the
        // holder's position at bind time.
        int position2 = vh.getBindingAdapterPosition();
        root.setAccessibilityDelegate(new MoveAccessibilityDelegate(this.context, position2 == 0, position2 == getCurrentList().size() - 1, new EditActionCallback(this, position2, 0)));
    }

    @Override
    public final void onCurrentListChanged(java.util.List previousList, java.util.List currentList) {
        // A move shifts rows without binding them again; bind every row so that its move actions
        // read its present position and whether it is now first or last.
        notifyItemRangeChanged(0, currentList.size(), Boolean.TRUE);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context).inflate(2131558530, null, false);
        int n = 2131362402;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362402);
        if (appCompatImageView != null) {
            n = 2131362413;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362413);
            if (appCompatImageView2 != null) {
                n = 2131362968;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362968);
                if (textView != null) {
                    ConstraintLayout layout = (ConstraintLayout) inflate;
                    IconLabelRowBinding binding = new IconLabelRowBinding(layout, appCompatImageView, appCompatImageView2, textView);
                    layout.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
                    return new ContainerViewHolder(binding);
                }
            }
        }
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(inflate.getResources().getResourceName(n));
        throw new NullPointerException(sb.toString());
    }

    /**
     * Computes the target index from the action, moves the item in a copy of the current list,
     * then starts the save and shows the new order. For example, with rows A, B, C, D,
     * MOVE_TO_BOTTOM from 0 gives target 3: removing leaves B, C, D, and adding at 3 appends A,
     * giving B, C, D, A.
     */
    public final void executeMoveAction(int i, MoveButtonCallbackType accessibilityAction) {
        int i2;
        if (kotlin.jvm.internal.Intrinsics.areEqual(accessibilityAction, MoveButtonCallbackType.MOVE_UP)) {
            i2 = i - 1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(accessibilityAction, MoveButtonCallbackType.MOVE_DOWN)) {
            i2 = i + 1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(accessibilityAction, MoveButtonCallbackType.MOVE_TO_TOP)) {
            i2 = 0;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(accessibilityAction, MoveButtonCallbackType.MOVE_TO_BOTTOM)) {
            i2 = getCurrentList().size() - 1;
        } else {
            // Any action other than the four moves is rejected.
            throw new NoWhenBranchMatchedException();
        }
        GameLog.infoWithTagDirect("EditPopupAppsListAdapter", "executeMoveActions.callback result: from=" + i + ", to=" + i2);
        // getCurrentList is read-only, so the move is made on a mutable copy.
        ArrayList elements = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) getCurrentList());
        SettingPopupPanelData element = (SettingPopupPanelData) elements.remove(i);
        // Removing first shifts the later items down, so inserting at the target index puts the
        // item exactly there; i and the target must both be valid indices, or these calls throw.
        elements.add(i2, element);
        // Persist the new order in the background, then show it
        ActionContinuation action = new ActionContinuation(elements, this, null, 1, false);
        // launch returns at once, so the list is submitted without waiting for the save; the
        // coroutine and submitList receive the same list object.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) action);
        submitList(elements);
    }
}
