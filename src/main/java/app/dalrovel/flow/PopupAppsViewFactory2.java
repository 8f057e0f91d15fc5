/*
 * Builds, on invoke, one of two objects for the popup-apps ordering activity, chosen by kind. Kind
 * 0 returns an EditAppsAdapter built from the activity and its view model. Any other kind inflates
 * the screen layout, binds its required child views and connects the list to the activity's
 * adapter, a vertical LinearLayoutManager, a DragAwareDividerDecoration and an ItemTouchHelper
 * driven by the activity's launchAction callback. The decoration is also stored in the activity's
 * contentHelper, which the drag callback reads to pass drag state to it.
 */
package app.dalrovel.flow;

import app.binding.RecyclerPanelBinding;
import app.list.EditAppsAdapter;
import app.log.GameLog;
import app.settings.SettingEditOrderPopupAppsViewModel;
import app.ui.style.ViewTreeStyler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;

import androidx.recyclerview.widget.ItemTouchHelper;

public final class PopupAppsViewFactory2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SettingEditOrderPopupAppsActivity activity;

    public PopupAppsViewFactory2(SettingEditOrderPopupAppsActivity settingEditOrderPopupAppsActivity, int kind) {
        this.kind = kind;
        this.activity = settingEditOrderPopupAppsActivity;
    }

    @Override
    public final Object invoke() {
        SettingEditOrderPopupAppsActivity settingEditOrderPopupAppsActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int code = SettingEditOrderPopupAppsActivity.defaultCode;
                return new EditAppsAdapter(settingEditOrderPopupAppsActivity,
                        settingEditOrderPopupAppsActivity.getViewModel());
            }
            default: {
                int code = SettingEditOrderPopupAppsActivity.defaultCode;
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "inflate mainLayout:");
                // The layout is inflated with no parent and attachToRoot false, so its unattached
                // root becomes the binding root.
                View viewInflate = settingEditOrderPopupAppsActivity.getLayoutInflater().inflate(2131558504, (ViewGroup) null, false);
                // Id of the view being looked up, reported if it is missing
                int missingId = R.id.cl_cancel;
                // Before each lookup, missingId is set to the id being sought, so a failed lookup
                // leaves that id for the throw below. For example, if cl_cancel and
                // content_layout_card are found but iv_back is not, the message names iv_back.
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.cl_cancel);
                if (constraintLayout != null) {
                    missingId = R.id.content_layout_card;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.content_layout_card);
                    if (constraintLayout2 != null) {
                        missingId = R.id.iv_back;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.iv_back);
                        if (appCompatImageView != null) {
                            missingId = R.id.line;
                            View lineView = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.line);
                            if (lineView != null) {
                                missingId = R.id.list;
                                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.list);
                                if (recyclerView != null) {
                                    missingId = R.id.scrollView;
                                    NestedScrollView nestedScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.scrollView);
                                    if (nestedScrollView != null) {
                                        missingId = R.id.tv_back;
                                        // tv_back, like iv_back, is only checked for presence and
                                        // is not passed to the binding.
                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.tv_back)) != null) {
                                            RecyclerPanelBinding recyclerPanelBinding = new RecyclerPanelBinding((ConstraintLayout) viewInflate, constraintLayout, constraintLayout2, lineView, recyclerView, nestedScrollView);
                                            ViewTreeStyler.applyRoundedCorners(constraintLayout2, settingEditOrderPopupAppsActivity, 15);
                                            // The scroll view gets the same vertical scrollbar
                                            // padding at top and bottom, a dimension resource
                                            // rounded to whole pixels.
                                            int padding = kotlin.math.MathKt.roundToInt(settingEditOrderPopupAppsActivity.getResources().getDimension(2131165205));
                                            sem.NestedScrollViewSem.seslSetScrollbarVerticalPadding(nestedScrollView, padding, padding);
                                            // Clicks on the cancel area go to ActionClickListener,
                                            // which is given the activity.
                                            constraintLayout.setOnClickListener(new ActionClickListener(constraintLayout, 1, settingEditOrderPopupAppsActivity));
                                            recyclerView.setAdapter(settingEditOrderPopupAppsActivity.getPopupAdapter());
                                            // Orientation 1 is vertical, matching the drag flags
                                            // that allow only up and down moves.
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(settingEditOrderPopupAppsActivity, 1, false);
                                            linearLayoutManager.setOrientation(1);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            DragAwareDividerDecoration contentHelper = new DragAwareDividerDecoration(settingEditOrderPopupAppsActivity);
                                            // The decoration is stored on the activity before the
                                            // ItemTouchHelper is attached; the drag callbacks skip
                                            // decoration updates while contentHelper is null.
                                            settingEditOrderPopupAppsActivity.contentHelper = contentHelper;
                                            recyclerView.addItemDecoration(contentHelper);
                                            new ItemTouchHelper(settingEditOrderPopupAppsActivity.launchAction).attachToRecyclerView(recyclerView);
                                            return recyclerPanelBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null; the exception message carries the
                // resource name of missingId.
                String resourceName = viewInflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
