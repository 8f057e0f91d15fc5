/*
 * Builds the objects that the edit floating menu presenter needs, with kind choosing which one.
 * Kind 0 inflates the panel layout, checks that each required child view exists and wraps the kept
 * ones in a PanelBinding. It then wires the back-key listener, blur, click listeners, and the
 * adapters and layout managers of the three lists. Kinds 1 and 2 build the selected-items adapter
 * and the tools text adapter, and any other kind builds the popup-apps image adapter. Kind 0 reads
 * the presenter's three adapter lazies, so building the binding also creates any adapter not yet
 * created.
 */
package app.ignite.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchConstraintLayout;
import com.samsung.android.game.dalrovel.common.view.NonScrollRecyclerView;

import app.list2.ImageTextAdapter;
import app.list2.ResourceIconAdapter;
import app.list2.TextAdapter;
import app.binding.PanelBinding;
import app.floating.FloatingMenuClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.style.BlurEffects;
import app.util.ContextUtils;

/**
 * A no-argument Kotlin function whose result depends on kind. Every call builds a new object and
 * nothing is cached here.
 */
public final class PanelBindingFactory implements Function0 {
    /**
     * 0 is the panel binding, 1 the selected-items adapter, 2 the tools adapter, and every other
     * value the popup-apps adapter.
     */
    public final int kind;
    public final EditFloatingMenuPresenter presenter;

    public PanelBindingFactory(EditFloatingMenuPresenter editFloatingMenuPresenter, int kind) {
        this.kind = kind;
        this.presenter = editFloatingMenuPresenter;
    }

    /**
     * Kind 0 either returns a fully wired PanelBinding or throws. It never returns null.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditFloatingMenuPresenter editFloatingMenuPresenter = this.presenter;
                // Inflated with a null parent and attachToRoot false, so the view tree stands
                // alone until it is added to a window.
                View inflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(editFloatingMenuPresenter.context).inflate(2131558474, null, false);
                // missingId always holds the id being looked up. When any lookup returns null, the
                // nesting falls through to the throw with missingId still naming that id. Views that
                // are only checked and never kept are still required.
                int missingId = 2131361999;
                // The checks run in a fixed order, so when several views are missing only the
                // first one in this order is named in the exception.
                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131361999)) != null) {
                    missingId = 2131362023;
                    if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362023)) != null) {
                        missingId = 2131362024;
                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362024)) != null) {
                            missingId = 2131362025;
                            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362025)) != null) {
                                missingId = 2131362026;
                                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362026)) != null) {
                                    missingId = 2131362067;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362067);
                                    if (constraintLayout2 != null) {
                                        missingId = 2131362078;
                                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362078)) != null) {
                                            missingId = 2131362105;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362105);
                                            if (constraintLayout3 != null) {
                                                missingId = 2131362132;
                                                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362132)) != null) {
                                                    missingId = 2131362399;
                                                    if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362399)) != null) {
                                                        missingId = 2131362415;
                                                        if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362415)) != null) {
                                                            // The cast assumes the inflated root is a
                                                            // KeyDispatchConstraintLayout. Any other root type
                                                            // fails with ClassCastException, not the
                                                            // missing-view exception.
                                                            KeyDispatchConstraintLayout keyDispatchConstraintLayout = (KeyDispatchConstraintLayout) inflate;
                                                            missingId = 2131362644;
                                                            View view = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362644);
                                                            if (view != null) {
                                                                missingId = 2131362645;
                                                                View view2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362645);
                                                                if (view2 != null) {
                                                                    missingId = 2131362646;
                                                                    View view3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362646);
                                                                    if (view3 != null) {
                                                                        missingId = 2131362647;
                                                                        View view4 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362647);
                                                                        if (view4 != null) {
                                                                            missingId = 2131362741;
                                                                            NonScrollRecyclerView nonScrollRecyclerView = (NonScrollRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362741);
                                                                            if (nonScrollRecyclerView != null) {
                                                                                missingId = 2131362746;
                                                                                NonScrollRecyclerView nonScrollRecyclerView2 = (NonScrollRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362746);
                                                                                if (nonScrollRecyclerView2 != null) {
                                                                                    missingId = 2131362749;
                                                                                    NonScrollRecyclerView nonScrollRecyclerView3 = (NonScrollRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362749);
                                                                                    if (nonScrollRecyclerView3 != null) {
                                                                                        missingId = 2131362764;
                                                                                        if (((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362764)) != null) {
                                                                                            missingId = 2131363090;
                                                                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131363090)) != null) {
                                                                                                // The positional arguments decide which found view
                                                                                                // backs each PanelBinding field. Changing the
                                                                                                // lookups must keep this argument order intact.
                                                                                                PanelBinding panelBinding = new PanelBinding(keyDispatchConstraintLayout, constraintLayout2, constraintLayout3, view, view2, view3, view4, nonScrollRecyclerView, nonScrollRecyclerView2, nonScrollRecyclerView3);
                                                                                                // Key events dispatched to the root are passed to
                                                                                                // the presenter's backKeyListener.
                                                                                                keyDispatchConstraintLayout.setDispatchKeyListener(editFloatingMenuPresenter.backKeyListener);
                                                                                                // These first params come from the presenter's state
                                                                                                // at build time. An InitEditFloatingMenuEvent later
                                                                                                // rebuilds the binding container's params after it
                                                                                                // updates gravity.
                                                                                                constraintLayout3.setLayoutParams(editFloatingMenuPresenter.createRootLayoutParams());
                                                                                                Context context = constraintLayout3.getContext();
                                                                                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                                                                                // The blur amount is a dimension resource read in
                                                                                                // pixels for this layout's own context.
                                                                                                BlurEffects.applyLayoutBlur(constraintLayout3, ContextUtils.getPixelDimension(context, 2131166086));
                                                                                                // Setting a click listener also makes the view
                                                                                                // clickable, so taps on it are consumed here and not
                                                                                                // passed to the views beneath it.
                                                                                                constraintLayout3.setOnClickListener(new FloatingMenuClickListener(5));
                                                                                                constraintLayout2.setOnClickListener(new OverlayClickListener(editFloatingMenuPresenter, 1));
                                                                                                // The selected items use a vertical list
                                                                                                // (orientation 1 is VERTICAL), while tools and popup
                                                                                                // apps use three-column grids. Each getValue creates
                                                                                                // the adapter on first access.
                                                                                                nonScrollRecyclerView2.setAdapter((ResourceIconAdapter) editFloatingMenuPresenter.selectedAdapterLazy.getValue());
                                                                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(nonScrollRecyclerView2.getContext());
                                                                                                linearLayoutManager.setOrientation(1);
                                                                                                nonScrollRecyclerView2.setLayoutManager(linearLayoutManager);
                                                                                                nonScrollRecyclerView3.setAdapter((TextAdapter) editFloatingMenuPresenter.toolsAdapterLazy.getValue());
                                                                                                nonScrollRecyclerView3.setLayoutManager(new GridLayoutManager(nonScrollRecyclerView3.getContext(), 3));
                                                                                                nonScrollRecyclerView.setAdapter((ImageTextAdapter) editFloatingMenuPresenter.popupAppsAdapterLazy.getValue());
                                                                                                nonScrollRecyclerView.setLayoutManager(new GridLayoutManager(nonScrollRecyclerView.getContext(), 3));
                                                                                                return panelBinding;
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the id of the first view that could not be found
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            // The adapter gets a kind-0 EditFloatingMenuHandler, which removes a selected item by
            // its key string.
            case 1:
                EditFloatingMenuPresenter editFloatingMenuPresenter2 = this.presenter;
                return new ResourceIconAdapter(editFloatingMenuPresenter2.context, new EditFloatingMenuHandler(editFloatingMenuPresenter2, 0));
            case 2:
                // Built only from the presenter's context. Its list is supplied later through
                // submitList.
                return new TextAdapter(this.presenter.context);
            default:
                // Covers every kind other than 0, 1 and 2.
                return new ImageTextAdapter(this.presenter.context);
        }
    }
}
