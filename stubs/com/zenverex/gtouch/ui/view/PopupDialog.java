/* Stand-in for the gamepad SDK's popup dialog: a plain dialog that shows the given view with the given layout. */
package com.zenverex.gtouch.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class PopupDialog extends Dialog {
    public PopupDialog(Context context, View view, ViewGroup.LayoutParams params) {
        super(context);
        setContentView(view, params);
    }
}
