/*
 * Declares the hub that feature code reaches for its context, ContextBase, main view and status
 * reporter. It also publishes events, manages subscribers, and posts runnables to background or UI
 * threads, each tagged with an int what, either at once or after a delay in milliseconds.
 */
package app.soltezo.feature;

import android.content.Context;

import app.boost.EventSubscriber;
import app.altanor.ContextBase;
import app.state3.ToolsStatusReporter;

import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView;

public interface DreamEventHub {
    void addEvent(int event);

    void addSubscriber(EventSubscriber eventSubscriber);

    Context getContext();

    ContextBase getAltaNor();

    IMainView getMainView();

    ToolsStatusReporter getStatus();

    void postOnBackground(int what, Runnable runnable);

    void postOnBackgroundDelayed(int what, Runnable runnable, long delayMillis);

    void postOnBackgroundParallel(int what, Runnable runnable);

    void postOnUI(int what, Runnable runnable);

    void postOnUIDelayed(int what, Runnable runnable, long delayMillis);

    void publish(Object event);

    void refreshNavigationBarIcons(boolean enabled);

    /**
     * RecordingGuideManager calls this when it closes its guide and ignores the returned boolean.
     */
    boolean removeSubscriber(EventSubscriber eventSubscriber);
}
