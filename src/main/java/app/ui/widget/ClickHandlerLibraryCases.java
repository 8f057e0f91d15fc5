// Library internals R8 merged into ClickHandler (SESL expandable container, text-field end icons, toolbar
// search toggle, date picker header, app-bar tab strip), moved out as they were: no current caller
// constructs these types (kept excluded).
package app.ui.widget;

import app.transition.ControlPanelViewHelper;

import app.boost.ListenerHolder;
import app.boost.LazyTags;
import app.boost.MainThread;
import app.boost.RuntimePermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.DispatchTask;
import app.log.GameLog;
import app.database.ViewAdapterHolder;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.ignite.panel.ShortcutPopupPresenter;

import app.log.LogUtil;
import app.args.ArgsJoiner;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.dismiss.DismissListener;
import app.dismiss.DismissCallback;
import app.textfield.SearchFieldHolder;
import app.textfield.ToolbarController;
import app.textfield.PasswordFieldHolder;

import app.list.holder.ImageButtonViewHolder;
import app.settings.card.UpdateCardHolder;

import app.floatingmenu.PopupAppsItem;
import app.model.ToolsItem;

import app.pager.ViewPagerHolder;

import app.tabs.PagerDelegate;
import app.tabs.PagerHolder;

import com.google.android.material.appbar.model.view.ViewPagerAppBarView;
import com.google.android.material.chip.SeslExpandableContainer;
import com.google.android.material.datepicker.DatePickerPanel;
import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.MaxPerformanceWelcomeActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity;
import com.samsung.android.game.dalrovel.ui.mainhome.BridaVioMainActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import java.util.ArrayList;

public final class ClickHandlerLibraryCases implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandlerLibraryCases(int type, Object target) {
        this.type = type; this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SeslExpandableContainer seslExpandableContainer = (SeslExpandableContainer) this.target;
                // The flag must flip before updateExpandState so that the redraw sees the new
                // state.
                seslExpandableContainer.expanded = !seslExpandableContainer.expanded;
                seslExpandableContainer.updateExpandState();
                seslExpandableContainer.post(new DalroVelManager(seslExpandableContainer, 1));
                return;
            case 10:
                SearchFieldHolder searchFieldHolder = (SearchFieldHolder) this.target;
                EditText editText = searchFieldHolder.editText;
                // With no EditText bound, the click is a no-op and the icon state is left alone.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldHolder.refreshIconState();
                    return;
                }
                return;
            case 11:
                ((ToolbarController) this.target).toggle();
                return;
            case 12:
                PasswordFieldHolder passwordFieldHolder = (PasswordFieldHolder) this.target;
                TextView textView2 = passwordFieldHolder.textView;
                if (textView2 != null) {
                    // The cursor end is saved before the transformation swap and restored after
                    // it, so toggling visibility keeps the caret where it was. It is -1 when there
                    // is no selection, and then nothing is restored.
                    int selectionEnd = textView2.getSelectionEnd();
                    TextView textView3 = passwordFieldHolder.textView;
                    // If the text is masked, the mask is removed; otherwise the password mask is
                    // applied.
                    if (textView3 == null || !(textView3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFieldHolder.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.textView.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.refreshIconState();
                    return;
                }
                return;
            case 13:
                ((DatePickerPanel) this.target).handleClick();
                throw null;
            default:
                // Every type not listed above goes here, so the target must be a PagerHolder. The
                // clicked view's position among tabViews becomes the page index; it is -1 when the
                // view is not one of the tabs.
                PagerHolder pagerHolder = (PagerHolder) this.target;
                PagerDelegate pagerDelegate = pagerHolder.delegate;
                if (pagerDelegate != null) {
                    ArrayList list = pagerHolder.tabViews;
                    Intrinsics.checkNotNullParameter(list, "<this>");
                    int indexOf = list.indexOf(view);
                    ViewPager2 viewpager = ((ViewPagerAppBarView) ((ViewPagerHolder) pagerDelegate).appBarView).getViewpager();
                    if (viewpager != null) {
                        viewpager.setCurrentItem(indexOf);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
