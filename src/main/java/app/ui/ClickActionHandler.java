/*
 * Click listener whose behaviour is picked by an integer kind, with target cast to a per-kind
 * type. Kinds 0 and 1 drive menu items and the overflow menu, and 2 to 5 forward to preference and
 * picker objects. Any other kind treats target as a dialog holder that turns button clicks into
 * messages. Cases 0 to 5 return before the dialog code, so only unmatched kinds reach it.
 */
package app.ui;

import android.os.Message;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.bottomnav.BottomMenuPresenter;
import app.compat.DialogController;
import app.menu.ItemMenu;
import app.menu.MenuEntry;
import app.menu.MenuPopup;
import app.menu.MenuPresenterCallback;
import app.popup.OverflowPopup;

import com.google.android.material.datepicker.k_2;

public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MenuEntry itemData = ((MenuItemView) view).getItemData();
                MenuPresenter presenter = (BottomMenuPresenter) this.target;
                // The item is offered to the callbacks first; only when they do not handle it does
                // its checked state change, toggled for multi-choice and forced on for
                // single-choice.
                if (!presenter.callbacks.handleItemClick(itemData, presenter.model, 0)) {
                    if (!presenter.singleChoice) {
                        itemData.setChecked(!itemData.isChecked());
                    } else {
                        itemData.setChecked(true);
                    }
                }
                return;
            }

            case 1: {
                MenuPresenter presenter = (MenuPresenter) this.target;
                ItemMenu menu = presenter.menuBuilder;
                menu.callback = presenter.sourceMenu;
                NavigationController controller = presenter.model;
                MenuPopup activeTask = controller.activeTask;
                // Opens only when no popup is showing, an anchor exists and no open is already
                // pending; pendingRunnable is set before posting, so a second click before the
                // posted task runs is ignored.
                if ((activeTask == null || !activeTask.isShowing()) && controller.anchorView != null && controller.pendingRunnable == null) {
                    menu.refreshItems();
                    if (!menu.visibleItems.isEmpty()) {
                        OverflowPopup task = new OverflowPopup(controller, controller.context, menu, controller.anchorView.iconView);
                        controller.activeTask = task;
                        // Kind 0 gets the controller as extra and the popup as target; posting it
                        // to the anchor defers the showing to the view's message queue, and that
                        // task clears pendingRunnable.
                        RunnableTask runnable = new RunnableTask(controller, 0, task);
                        controller.pendingRunnable = runnable;
                        controller.anchorView.post(runnable);
                        MenuPresenterCallback callback = controller.callback;
                        if (callback != null) {
                            callback.onOpen(controller.menuModel);
                        }
                    }
                }
                return;
            }

            case 2: {
                ((Preference) this.target).w(view);
                return;
            }

            case 3: {
                ((SwitchPreference) this.target).c();
                return;
            }

            case 4: {
                ((SwitchPreferenceCompat) this.target).c();
                return;
            }

            case 5: {
                k_2 picker = (k_2) this.target;
                int mode = picker.p0;
                if (mode == 2) {
                    picker.Z(1);
                    return;
                } else if (mode == 1) {
                    picker.Z(2);
                    return;
                }
                return;
            }
        }

        Message message = null;
        DialogController holder = (DialogController) this.target;

        // positive button
        if (view == holder.positiveButton && holder.positiveMessage != null) {
            // Message.obtain copies the stored template, so the same button message can be sent
            // again on later clicks.
            message = Message.obtain(holder.positiveMessage);
        } else if (view == holder.negativeButton && holder.negativeMessage != null) {
            message = Message.obtain(holder.negativeMessage);
        } else if (view == holder.neutralButton && holder.neutralMessage != null) {
            message = Message.obtain(holder.neutralMessage);
        }

        if (message != null) {
            message.sendToTarget();
        }

        // Code 1 with data is sent on every click that reaches here, even when the view matched no
        // button.
        holder.handler.obtainMessage(1, holder.data).sendToTarget();
    }
}
