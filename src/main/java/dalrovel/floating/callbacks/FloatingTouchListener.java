/*
 * Adapts a two-argument function into a view touch listener, with kind choosing the route. Kind 0
 * sends the target, view and event through FloatingMenu's inflate-touch dispatch, and kind 1
 * through FloatingShortcut's touch handler. Any other kind calls the function itself with the view
 * and event.
 */
package dalrovel.floating.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut;
import kotlin.jvm.functions.Function2;


public final class FloatingTouchListener implements View.OnTouchListener {
    // Selects how the touch event is forwarded to the target.
    public final int kind;
    public final Function2 target;

    public FloatingTouchListener(Function2 target, int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event){
        switch(this.kind){
            case 0:{
                return FloatingMenu.dispatchInflateTouch(this.target, v, event);
            }
            case 1:{
                return FloatingShortcut.handleTouch(this.target, v, event);
            }
            // Every kind except 0 and 1, negatives included, reaches target.invoke directly.
            case 2:{
                // The Object result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException and a non-Boolean result throws ClassCastException.
                return (boolean)this.target.invoke(v, event);
            }
            case 3:{
                return (boolean)this.target.invoke(v, event);
            }
            default:{
                return (boolean)this.target.invoke(v, event);
            }
        }
    }
}
