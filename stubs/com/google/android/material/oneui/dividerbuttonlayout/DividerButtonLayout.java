// Stand-in for the device maker's One UI DividerButtonLayout (a bottom bar that shows a menu as buttons split by
// dividers). Without that library it is a plain LinearLayout that holds the inflated menu and its click listener,
// and draws no buttons.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

public class DividerButtonLayout extends LinearLayout {
    private final MenuBuilder menu;
    private MenuItem.OnMenuItemClickListener listener;

    public DividerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context);
    }

    /** Inflates the menu resource into this layout's menu. */
    public void e(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        this.listener = listener;
    }
}
