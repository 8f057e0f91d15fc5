/*
 * Lays out title, message, positive and cancel buttons vertically; setters fill in the texts and
 * actions, and the cancel button dismisses until setNegativeButton replaces it.
 */
package com.zenverex.gtouch.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question with a title, a message, a positive button and a cancel button that closes it. */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        // Unlike the cancel button it starts with no text and no action, so setPositiveButton
        // should be called before showing.
        positiveButton = new Button(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(titleView);
        root.addView(messageView);
        root.addView(positiveButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    /**
     * Overrides Dialog's setTitle so titles, including ones passed as CharSequence, go to the
     * in-layout view instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The positive listener does not dismiss; it must close the dialog itself.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    /** Replaces the cancel button's text and action. */
    public void setNegativeButton(int textId, View.OnClickListener listener) {
        cancelButton.setText(textId);
        // The new listener replaces the default dismiss, so it must call dismiss itself if the
        // dialog should close.
        cancelButton.setOnClickListener(listener);
    }
}
