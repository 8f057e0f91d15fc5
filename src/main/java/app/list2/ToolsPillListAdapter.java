/*
 * Shows FeatureInfo items as ToolsPillButton pills in a RecyclerView list. onCreateViewHolder
 * inflates list_item_pill_button with the inflater of the stored context and wraps the found
 * button in a PillButtonHolder. onBindViewHolder fills in the button's title, enabled state and
 * navigable state from the item, then attaches exactly one listener. Titles come from the
 * AppInfoProvider, keyed by the feature key, and each listener carries both the item and this
 * adapter.
 */
package app.list2;

import app.boost.AppInfoProvider;
import app.database.DataHolder;
import app.database.ViewAdapterHolder;
import app.event.ToolsPillEventDelegate;
import app.holder.PillButtonHolder;
import app.log.GameLog;
import app.items.FeatureInfo;

import com.samsung.android.game.dalrovel.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.ui.views.ToolsPillButton;

public final class ToolsPillListAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final ToolsPillEventDelegate eventDelegate;
    public final AppInfoProvider resourceProvider;

    public ToolsPillListAdapter(Context context, AppInfoProvider appInfoProvider, ToolsPillEventDelegate toolsPillEventDelegate) {
        // Items are compared with the shared TAB_CALLBACK of ItemDiffCallback, not with a callback
        // of this adapter's own.
        super(ItemDiffCallback.TAB_CALLBACK);
        this.context = context;
        this.resourceProvider = appInfoProvider;
        this.eventDelegate = toolsPillEventDelegate;
        GameLog.debugWithTag("ToolsPillListAdapter", "init: +");
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        final PillButtonHolder pillButtonHolder = (PillButtonHolder) viewHolder;
        Object item = getItem(i);
        final ToolsPillListAdapter toolsPillListAdapter = this;
        FeatureInfo featureInfo = (FeatureInfo) item;
        String featureKey = featureInfo.key;
        ToolsPillButton toolsPillButton = pillButtonHolder.pillButton;
        // The title text is looked up through the provider by feature key; the item itself
        // supplies only the key.
        toolsPillButton.setButtonText(toolsPillListAdapter.resourceProvider.getFeatureTitle(featureKey));
        toolsPillButton.setButtonEnabled(featureInfo.enabled);
        toolsPillButton.setNavigable(featureInfo.navigable);
        // Both listeners are cleared first because holders are reused. A pill once bound to a
        // navigable feature would otherwise keep its navigate listener when rebound to a
        // non-navigable one, and the reverse.
        toolsPillButton.enabledChangeListener = null;
        toolsPillButton.navigateListener = null;
        // A navigable feature gets only the navigate listener. Any other feature gets only the
        // enabled-change listener.
        // Only navigable opens a sub-menu; the fourth flag is the producers' isRequiredFloatingButtonShown (false only for screenshot and touch protection), which the pill's toggle branch reads
        if (featureInfo.navigable) {
            toolsPillButton.setOnClickNavigateListener(new ViewAdapterHolder(featureInfo, toolsPillListAdapter));
        } else {
            toolsPillButton.setOnEnabledChangeListener(new DataHolder(featureInfo, toolsPillListAdapter));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context, not the parent's, and with attachToRoot
        // false so that RecyclerView adds the view itself.
        View view = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context).inflate(R.layout.list_item_pill_button, viewGroup, false);
        int missingId = R.id.toolsPillButton;
        ToolsPillButton toolsPillButton = (ToolsPillButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolsPillButton);
        if (toolsPillButton != null) {
            return new PillButtonHolder(new ViewAdapterHolder((ConstraintLayout) view, toolsPillButton));
        }
        // Reached only when the inflated layout lacks toolsPillButton; the message names that
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
