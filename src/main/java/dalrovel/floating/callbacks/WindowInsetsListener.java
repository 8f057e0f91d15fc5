/*
 * Delegates a view's inset application to a static handler chosen by kind, with kind 0 going to
 * FloatingMenu and every other kind to FloatingShortcut. Whatever insets that handler returns
 * become this listener's result unchanged.
 */
package dalrovel.floating.callbacks;

import android.view.View;
import android.view.WindowInsets;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    // Selects which floating view receives the insets.
    public final int kind;

    public WindowInsetsListener(int kind){
        this.kind=kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets){
        switch(this.kind){
            case 0:{
                return FloatingMenu.onApplyWindowInsets(v, insets);
            }
            default:{
                return FloatingShortcut.onApplyWindowInsets(v, insets);
            }
        }
    }
}
