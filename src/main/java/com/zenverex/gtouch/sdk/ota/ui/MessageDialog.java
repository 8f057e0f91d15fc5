/*
 * Builds a vertical layout of title, message, negative and positive buttons in that order; each
 * button appears only once its setter gives it text and a click action.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with a title and up to two buttons; a button without a text set stays hidden. */
public class MessageDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public MessageDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Hidden by default, so a dialog with only a message shows no empty buttons.
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(negativeButton);
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * This String overload, not Dialog's setTitle(CharSequence), writes into the layout's title
     * view; a call with a plain CharSequence goes to the window title instead.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The button does not close the dialog by itself; the listener has to dismiss it if it should.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }
}
