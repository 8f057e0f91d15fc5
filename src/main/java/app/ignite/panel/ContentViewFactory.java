/*
 * Builds one edit-panel piece on demand, picked by the caseId fixed at construction, whenever this
 * Function0 is invoked. Cases 0 to 3 return list adapters whose clicks go to named methods of the
 * presenter. Case 4 returns a dimming backdrop. Every other caseId inflates the main edit panel
 * content. Each call creates new objects, and the inflate path also attaches the new panel to the
 * presenter's frame container, so invoking it twice adds a second panel.
 */
package app.ignite.panel;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditPanelViews;
import app.border.ActionHandler;
import app.list2.ButtonRowAdapter;
import app.list2.PillAdapter;
import app.list2.ThumbAdapter;
import app.list2.ToggleRowAdapter;
import android.view.LayoutInflater;
import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;
import com.samsung.android.game.dalrovel.ui.views.IgniteEditMainPanelContentView;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class ContentViewFactory implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 4 have their own cases, and any other value, such as
     * 5 or -1, falls to the panel-inflating default.
     */
    public final int caseId;
    /**
     * Supplies the themed context, the frame container and the click targets for every case.
     */
    public final EditIgniteMainPanelPresenter presenter;

    public ContentViewFactory(EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = editIgniteMainPanelPresenter;
    }

    @Override
    public final Object invoke() {
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        switch (this.caseId) {
            case 0:
                // Cases 0 to 3 differ only in the adapter class and in the presenter method name
                // and JVM descriptor passed to ActionHandler along with the presenter.
                return new ToggleRowAdapter(new ActionHandler(1, editIgniteMainPanelPresenter, EditIgniteMainPanelPresenter.class, "onSelectedToolPillClick", "onSelectedToolPillClick(Lcom/samsung/android/game/dalrovel/solradex/presenter/adapters/models/SelectedToolsPill;)V", 0, 0, 8));
            case 1:
                return new ButtonRowAdapter(new ActionHandler(1, editIgniteMainPanelPresenter, EditIgniteMainPanelPresenter.class, "onSelectedPopupPillClick", "onSelectedPopupPillClick(Lcom/samsung/android/game/dalrovel/solradex/presenter/adapters/models/SelectedPopupPill;)V", 0, 0, 7));
            case 2:
                return new PillAdapter(new ActionHandler(1, editIgniteMainPanelPresenter, EditIgniteMainPanelPresenter.class, "onAvailableToolPillClick", "onAvailableToolPillClick(Lcom/samsung/android/game/dalrovel/solradex/presenter/adapters/models/AvailableToolsPill;)V", 0, 0, 6));
            case 3:
                return new ThumbAdapter(new ActionHandler(1, editIgniteMainPanelPresenter, EditIgniteMainPanelPresenter.class, "onAvailablePopupPillClick", "onAvailablePopupPillClick(Lcom/samsung/android/game/dalrovel/solradex/presenter/adapters/models/AvailablePopupPill;)V", 0, 0, 5));
            case 4: {
                // A plain FrameLayout with no children, created in the presenter's themed context
                // and used only as a colored backdrop.
                View contentView = new FrameLayout(editIgniteMainPanelPresenter.binding.themeWrapper);
                // Color.argb(178, 0, 0, 0) is black with alpha 178 of 255, about 70% opaque, so
                // content behind it stays faintly visible.
                contentView.setBackgroundColor(Color.argb(178, 0, 0, 0));
                return contentView;
            }
            default: {
                // Lazy returns the same FrameLayout on both getValue calls below, creating it on
                // the first call if it has not been built yet.
                Lazy lazy = editIgniteMainPanelPresenter.frameContainer;
                // Inflated with no parent and attachToRoot false, so the view is still free to be
                // added to the container below; addView rejects a child that already has a parent.
                View contentView = LayoutInflater.from(editIgniteMainPanelPresenter.binding.themeWrapper).inflate(2131558487, null, false);
                // missingId tracks the ID being looked up, so the exception below names the first
                // missing view. The ConstraintLayouts are only checked for presence.
                int missingId = 2131361938;
                // Each lookup runs only if the one before it succeeded. The first null drops out
                // of the nesting to the throw, with missingId naming that view.
                ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131361938);
                if (imageButton != null) {
                    missingId = 2131361944;
                    AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131361944);
                    if (appCompatButton != null) {
                        missingId = 2131361996;
                        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131361996);
                        if (constraintLayout != null) {
                            missingId = 2131361997;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131361997);
                            if (constraintLayout2 != null) {
                                missingId = 2131362111;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362111);
                                if (constraintLayout3 != null) {
                                    missingId = 2131362735;
                                    AutoSpanGridRecyclerView autoSpanGridRecyclerView = (AutoSpanGridRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362735);
                                    if (autoSpanGridRecyclerView != null) {
                                        missingId = 2131362736;
                                        AutoSpanGridRecyclerView autoSpanGridRecyclerView2 = (AutoSpanGridRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362736);
                                        if (autoSpanGridRecyclerView2 != null) {
                                            missingId = 2131362747;
                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362747);
                                            if (recyclerView != null) {
                                                missingId = 2131362748;
                                                RecyclerView recyclerView2 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362748);
                                                if (recyclerView2 != null) {
                                                    // The inflated root must itself be an
                                                    // IgniteEditMainPanelContentView, or this cast
                                                    // throws ClassCastException.
                                                    IgniteEditMainPanelContentView v2 = (IgniteEditMainPanelContentView) contentView;
                                                    // Keeps the root, both buttons and the four lists.
                                                    // The three ConstraintLayouts are not passed on.
                                                    EditPanelViews editPanelViews = new EditPanelViews(v2, imageButton, appCompatButton, autoSpanGridRecyclerView, autoSpanGridRecyclerView2, recyclerView, recyclerView2);
                                                    ((FrameLayout) lazy.getValue()).addView(v2, new FrameLayout.LayoutParams(-1, -1));
                                                    // The line above adds the panel with -1, -1
                                                    // (MATCH_PARENT) so it fills the container. This
                                                    // line then hands the same container to the panel as
                                                    // its background layout.
                                                    v2.setBackgroundLayout((FrameLayout) lazy.getValue());
                                                    return editPanelViews;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the failing ID into its resource name, so the message
                // names the view rather than a bare number.
                final String resourceName = contentView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
