/*
 * Produces one object that the popup-apps settings activity needs on each invoke, picked by index.
 * Index 0 inflates the screen layout and checks every required child. It wraps them in a
 * SettingEditSelectPopupAppsBinding and wires the lists, scrollbar padding and buttons. Index 1
 * builds a ToolsAdapter and any other index a BannerAdapter, both from the activity and its view
 * model. The binding branch reads the adapters through the activity's toolsAdapter and
 * bannerAdapter holders, so those must be able to yield adapters when the binding is built.
 */
package app.dalrovel.flow;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingEditSelectPopupAppsBinding;
import app.list.BannerAdapter;
import app.list.ToolsAdapter;
import app.ui.style.ViewStyleUtils;
import app.ui.style.ViewTreeStyler;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.dalrovel.common.view.NonScrollRecyclerView;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;

public final class PopupAppsViewFactory implements Function0 {
    /**
     * Chosen at construction and never changed: 0 for the view binding, 1 for the tools adapter,
     * any other value for the banner adapter.
     */
    public final int index;
    public final SettingEditSelectPopupAppsActivity activity;

    public PopupAppsViewFactory(SettingEditSelectPopupAppsActivity settingEditSelectPopupAppsActivity, int i) {
        this.index = i;
        this.activity = settingEditSelectPopupAppsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        SettingEditSelectPopupAppsActivity settingEditSelectPopupAppsActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultMode = SettingEditSelectPopupAppsActivity.zeroDefault;
                // Inflated with no parent and attachToRoot false, so the returned root is detached
                // and only reaches the screen through whoever takes the binding.
                View view = settingEditSelectPopupAppsActivity.getLayoutInflater().inflate(2131558505, null, false);
                // missingId is set to each child's ID just before that child is looked up. When
                // any lookup returns null, control drops out of the nested ifs to the throw below,
                // carrying the ID of the first missing view. For example, if both buttons exist
                // but the first ConstraintLayout is absent, the error names 2131362000.
                int missingId = 2131361935;
                TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, 2131361935);
                if (cancelButton != null) {
                    missingId = 2131361936;
                    TextView doneButton = (TextView) ViewBindings.findChildViewById(view, 2131361936);
                    if (doneButton != null) {
                        missingId = 2131362000;
                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362000);
                        if (layout != null) {
                            missingId = 2131362093;
                            ConstraintLayout nestedLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362093);
                            if (nestedLayout != null) {
                                missingId = 2131362110;
                                // Like one further child checked below, this view only has to
                                // exist and is not stored in the binding.
                                if (ViewBindings.findChildViewById(view, 2131362110) != null) {
                                    missingId = 2131362731;
                                    View divider = ViewBindings.findChildViewById(view, 2131362731);
                                    if (divider != null) {
                                        missingId = 2131362742;
                                        NonScrollRecyclerView toolsList = (NonScrollRecyclerView) ViewBindings.findChildViewById(view,
                                                2131362742);
                                        if (toolsList != null) {
                                            missingId = 2131362745;
                                            RecyclerView bannerList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362745);
                                            if (bannerList != null) {
                                                missingId = 2131362764;
                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view,
                                                        2131362764);
                                                if (scrollView != null) {
                                                    missingId = 2131363091;
                                                    if (ViewBindings.findChildViewById(view, 2131363091) != null) {
                                                        missingId = 2131363100;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363100);
                                                        if (textView != null) {
                                                            // The root is cast to ConstraintLayout here, so a
                                                            // layout whose root is another type fails with
                                                            // ClassCastException even though every child was
                                                            // found.
                                                            SettingEditSelectPopupAppsBinding binding = new SettingEditSelectPopupAppsBinding(
                                                                    (ConstraintLayout) view, cancelButton, doneButton, layout,
                                                                    nestedLayout, divider, toolsList, bannerList, scrollView,
                                                                    textView);
                                                            // The dimension resource is rounded to the nearest
                                                            // int, so 10.6 becomes 11, and that one value pads
                                                            // both the top and bottom of the vertical scrollbar.
                                                            int padding = MathKt.roundToInt(settingEditSelectPopupAppsActivity
                                                                    .getResources().getDimension(2131165205));
                                                            sem.NestedScrollViewSem.seslSetScrollbarVerticalPadding(scrollView, padding, padding);
                                                            // Both lists get the same rounded-corner treatment,
                                                            // with the argument 15, from ViewTreeStyler.
                                                            ViewTreeStyler.applyRoundedCorners(toolsList,
                                                                    settingEditSelectPopupAppsActivity, 15);
                                                            toolsList.setAdapter((ToolsAdapter) settingEditSelectPopupAppsActivity
                                                                    .toolsAdapter.getValue());
                                                            // Orientation 1 is LinearLayoutManager's vertical
                                                            // constant, so the constructor and the setter both
                                                            // give a vertical, non-reversed tools list.
                                                            LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(settingEditSelectPopupAppsActivity, 1, false);
                                                            toolsLayoutManager.setOrientation(1);
                                                            toolsList.setLayoutManager(toolsLayoutManager);
                                                            ViewTreeStyler.applyRoundedCorners(bannerList,
                                                                    settingEditSelectPopupAppsActivity, 15);
                                                            LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(settingEditSelectPopupAppsActivity, 1, false);
                                                            // The banner manager starts vertical but is switched
                                                            // to 0, the horizontal constant, before it is
                                                            // attached, so banners lay out side by side.
                                                            bannerLayoutManager.setOrientation(0);
                                                            bannerList.setLayoutManager(bannerLayoutManager);
                                                            bannerList.setAdapter((BannerAdapter) settingEditSelectPopupAppsActivity
                                                                    .bannerAdapter.getValue());
                                                            ViewStyleUtils.setButtonShape(cancelButton,
                                                                    settingEditSelectPopupAppsActivity);
                                                            // Index 0 makes the cancel button finish the
                                                            // activity without submitting anything.
                                                            cancelButton.setOnClickListener(
                                                                    new SettingClickListener(settingEditSelectPopupAppsActivity, 0));
                                                            ViewStyleUtils.setButtonShape(doneButton,
                                                                    settingEditSelectPopupAppsActivity);
                                                            // The done button starts disabled and drawn at 40
                                                            // percent opacity; nothing in this method enables it
                                                            // again.
                                                            doneButton.setEnabled(false);
                                                            doneButton.setAlpha(0.4F);
                                                            return binding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the missing ID into its full package:type/entry name for
                // the message, and throws Resources.NotFoundException if the ID is not a known
                // resource.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int defaultMode = SettingEditSelectPopupAppsActivity.zeroDefault;
                // Both adapters are built from the activity and its view model, and each invoke
                // returns a fresh instance.
                ToolsAdapter toolsAdapter = new ToolsAdapter(settingEditSelectPopupAppsActivity, settingEditSelectPopupAppsActivity.getViewModel());
                return toolsAdapter;
            }
            default: {
                int defaultMode = SettingEditSelectPopupAppsActivity.zeroDefault;
                BannerAdapter bannerAdapter = new BannerAdapter(settingEditSelectPopupAppsActivity, settingEditSelectPopupAppsActivity.getViewModel());
                return bannerAdapter;
            }
        }
    }
}
