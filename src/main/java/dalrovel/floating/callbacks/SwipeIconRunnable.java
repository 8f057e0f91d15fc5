/*
 * Runs one refresh of a swipe floating icon's side container as a Runnable, so the refresh can be
 * posted or scheduled: kind 0 refreshes the left container, and any other kind, negatives
 * included, refreshes the right one.
 */
package dalrovel.floating.callbacks;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon;

public final class SwipeIconRunnable implements Runnable {
    // Selects which container of the icon is refreshed.
    public final int kind;
    public final SwipeFloatingIcon icon;

    public SwipeIconRunnable(SwipeFloatingIcon icon, int kind){
        this.kind=kind;
        this.icon=icon;
    }

    @Override
    public final void run(){
        switch(this.kind){
            case 0:{
                SwipeFloatingIcon.refreshLeftContainer(this.icon);
                break;
            }
            default:{
                SwipeFloatingIcon.refreshRightContainer(this.icon);
            }
        }
    }
}
