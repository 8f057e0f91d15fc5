/*
 * Forwards system UI visibility flag changes to a static handler chosen by kind: kind 0 passes the
 * flags to FloatingMenu, and every other kind to FloatingShortcut. The listener holds no view
 * reference, so the handler receives only the flags.
 */
package dalrovel.floating.callbacks;

import android.view.View;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    // Selects which floating view is notified.
    public final int kind;

    public SystemUiVisibilityListener(int kind){
        this.kind=kind;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility){
        switch(this.kind){
            case 0:{
                FloatingMenu.onSystemVisibilityChanged(visibility);
                break;
            }
            default:{
                FloatingShortcut.onSystemVisibilityChanged(visibility);
            }
        }
    }
}
