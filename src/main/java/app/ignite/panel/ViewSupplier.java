/*
 * Supplies values for the floating menu presenter according to kind. Kind 0 returns the themed
 * context's scaled touch slop as an Integer. Any other kind inflates four tool views and returns
 * them as a list of ToolViewHolder. Each view is bound by looking up its required children, gets a
 * touch listener over the presenter's shared touchHandler, and starts with its back areas hidden
 * and its status colour set for the false state.
 */
package app.ignite.panel;

import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import dalrovel.floating.callbacks.FloatingTouchListener;
import app.binding.ToolViewHolder;
import overlay.ViewLambda;
import kotlin.jvm.functions.Function0;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final FloatingMenuPresenter presenter;

    public ViewSupplier(FloatingMenuPresenter floatingMenuPresenter, int kind) {
        this.kind = kind;
        this.presenter = floatingMenuPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewConfiguration.get(this.presenter.themedContext).getScaledTouchSlop();
            default: {
                ArrayList arrayList = new ArrayList<>(4);
                int i2 = 0;
                // Builds exactly four holders: i2 advances only after a view is fully bound, and a
                // missing child ends the loop with an exception, so a shorter list is never
                // returned.
                while (i2 < 4) {
                    FloatingMenuPresenter floatingMenuPresenter = this.presenter;
                    // Inflated with no parent and not attached, so each view is a detached tree
                    // for the caller to add.
                    View viewInflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(floatingMenuPresenter.themedContext).inflate(2131558476, null, false);
                    // id of the first required child that is missing, for the error message
                    int missingId = 2131362020;
                    // This child is only checked for presence; the inflated root itself is used as
                    // the ConstraintLayout.
                    if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131362020) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                        missingId = 2131362430;
                        AppCompatImageView backAreaLeft = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131362430);
                        if (backAreaLeft != null) {
                            missingId = 2131362431;
                            AppCompatImageView backAreaBottom = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131362431);
                            if (backAreaBottom != null) {
                                missingId = 2131363132;
                                View indicator = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131363132);
                                if (indicator != null) {
                                    ToolViewHolder toolViewHolder = new ToolViewHolder(constraintLayout, backAreaLeft, backAreaBottom, indicator);
                                    ViewLambda touchHandler = floatingMenuPresenter.touchHandler;
                                    // Every view forwards its touches to the same presenter
                                    // touchHandler.
                                    constraintLayout.setOnTouchListener(new FloatingTouchListener(touchHandler, 3));
                                    // Both back areas start as GONE.
                                    backAreaLeft.setVisibility(View.GONE);
                                    backAreaBottom.setVisibility(View.GONE);
                                    // The status colour of each new holder is set for the false
                                    // state before the holder is added to the list.
                                    FloatingMenuPresenter.updateMenuStatusColor(toolViewHolder, false);
                                    arrayList.add(toolViewHolder);
                                    i2++;
                                    continue;
                                }
                            }
                        }
                    }
                    // missingId is set before each lookup, so the exception names the first required
                    // child that was missing.
                    String resourceName = viewInflate.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return arrayList;
            }
        }
    }
}
