/*
 * Builds an AlertDialog from resource ids, lists, a custom view and a listener that callers store
 * through setters before the fragment is shown. onCreateDialog reads only these fields, so the
 * setters have to run before the dialog is created. Every list click, button press, cancel and
 * dismiss is passed to the optional DialogResponse along with this fragment.
 */
package com.sec.game.gamecast.common.ui.DialogFragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Configurable AlertDialog fragment that reports user actions to a {@link DialogResponse}.
 */
@SuppressLint("ValidFragment")
public class CommonDialogFragment extends DialogFragment {

    Context context = null;

    /**
     * -1 marks an unset id, but onCreateDialog applies each one only when it is above zero, so a
     * value of 0 also leaves that part out of the dialog.
     */
    int title = -1,
            message = -1,
            customLayoutId = -1,
            positive = -1,
            negative = -1,
            neutral = -1,
            arrayResItems = -1;

    View customView = null;

    CharSequence[] items;
    ListAdapter adapter;
    String[] singleChoiceItems;
    int itemIndex;

    /**
     * May stay null, and every callback checks for null before using it, so a dialog with no
     * listener still works and simply reports nothing.
     */
    DialogResponse response;

    /**
     * Each callback gets the fragment rather than the DialogInterface, so the receiver can tell
     * which fragment raised it.
     */
    public interface DialogResponse {
        public void onCancel(DialogFragment dialog);

        public void onDismiss(DialogFragment dialog);

        public void itemClicked(DialogFragment dialog, int item);

        public void positivePressed(DialogFragment dialog);

        public void neutralPressed(DialogFragment dialog);

        public void negativePressed(DialogFragment dialog);
    }

    /**
     * Leaves context null, and inflateCustomView reads context, so setCustomView needs the Context
     * constructor.
     */
    public CommonDialogFragment() {

    }

    /**
     * @param _context
     */
    public CommonDialogFragment(Context _context) {
        context = _context;
    }

    /**
     * @param title
     */
    public void setTitle(int title) {
        this.title = title;
    }

    void inflateCustomView() {
        // Inflating with a null parent means the layout params of the layout's root are not
        // applied.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customView = inflater.inflate(customLayoutId, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * @param layout
     */
    public void setCustomView(int layout) {
        // The view is inflated right away instead of in onCreateDialog, so getCustomView can
        // return it for the caller to fill in before showing.
        customLayoutId = layout;
        // Passing -1 skips inflation and keeps any view inflated earlier.
        if (customLayoutId > -1) {
            inflateCustomView();
        }
    }

    /**
     * @return customView
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * @param message
     */
    public void setMessage(int message) {
        this.message = message;
    }

    /**
     * @param positive
     */
    public void setPositive(int positive) {
        this.positive = positive;
    }

    /**
     * @param negative
     */
    public void setNegative(int negative) {
        this.negative = negative;
    }

    /**
     * @param neutral
     */
    public void setNeutral(int neutral) {
        this.neutral = neutral;
    }

    /**
     * @param items
     * @param itemIndex
     */
    public void setSingleChoiceItems(String[] items, int itemIndex) {
        singleChoiceItems = items;
        // Used only as the initially checked position when onCreateDialog builds the single-choice
        // list.
        this.itemIndex = itemIndex;
    }

    /**
     * @param items
     */
    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    /**
     * @param items
     */
    public void setItems(int items) {
        // Array resource id, used only when no CharSequence items were set.
        this.arrayResItems = items;
    }

    /**
     * @param adapter
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * @param response
     */
    public void setResponse(DialogResponse response) {
        this.response = response;
    }

    /**
     * Final, so subclasses cannot bypass it. It runs the DialogFragment behaviour first and then
     * tells the listener.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (response != null) {
            response.onCancel(this);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (response != null) {
            response.onDismiss(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the host activity rather than the stored context, so this also works after the
        // no-arg constructor.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title > 0) {
            builder.setTitle(title);
        }

        if (message > 0) {
            builder.setMessage(message);
        }

        if (customView != null) {
            builder.setView(customView);
        }

        if (singleChoiceItems != null) {
            // This listener only reports the clicked position and does not close the dialog
            // itself.
            builder.setSingleChoiceItems(singleChoiceItems, itemIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int itemPos) {
                    if (response != null) {
                        response.itemClicked(CommonDialogFragment.this, itemPos);
                    }
                }
            });
        }

        if (adapter != null) {
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (response != null) {
                        response.itemClicked(CommonDialogFragment.this, item);
                    }
                }
            });
        }

        // Because of the else-if, items take precedence over arrayResItems. If both were set, only
        // the CharSequence array is shown.
        if (items != null) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (response != null) {
                        response.itemClicked(CommonDialogFragment.this, item);
                    }
                }
            });
        } else if (arrayResItems > 0) {

            builder.setItems(arrayResItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (response != null) {
                        response.itemClicked(CommonDialogFragment.this, item);
                    }
                }
            });

        }

        // AlertDialog closes itself after a button click, so onDismiss reaches the listener after
        // positivePressed.
        if (positive > 0) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    if (response != null) {
                        response.positivePressed(CommonDialogFragment.this);
                    }
                }
            });
        }

        if (neutral > 0) {
            builder.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    if (response != null) {
                        response.neutralPressed(CommonDialogFragment.this);
                    }
                }
            });
        }

        if (negative > 0) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (response != null) {
                        response.negativePressed(CommonDialogFragment.this);
                    }
                }
            });
        }

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
