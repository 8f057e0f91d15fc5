/*
 * Lets code tell its own toggles apart from user toggles: setCheckedByCode raises a flag around
 * setChecked, so listeners fired during that call see isProgrammaticChange as true.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitchCompat extends SwitchCompat {

    private boolean programmaticChange = false;

    public CustomSwitchCompat(Context context) {
        super(context);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isProgrammaticChange() {
        return programmaticChange;
    }

    public void setCheckedByCode(boolean checked) {
        programmaticChange = true;
        setChecked(checked);
        // Cleared straight away, so a later tap by the user reads false.
        programmaticChange = false;
    }
}
