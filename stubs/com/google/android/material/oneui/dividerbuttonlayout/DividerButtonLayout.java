// Stand-in for the device maker's One UI DividerButtonLayout (a bottom bar that shows a menu as buttons split by
// dividers). Without that library it is a plain LinearLayout that shows one plain Button per item of the inflated
// menu; a tap calls the click listener with that item while the item is enabled.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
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
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                if (item.isEnabled() && listener != null) listener.onMenuItemClick(item);
            });
            addView(button);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        this.listener = listener;
    }
}
