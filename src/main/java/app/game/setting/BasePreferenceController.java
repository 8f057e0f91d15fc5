/*
 * Ties a settings row to a controller. attachToScreen finds the preference by the subclass's
 * getKey, hands this controller to that preference through ResultListener, and then calls
 * bindPreference for the subclass's own setup. Each onBind records the row's view, applies any
 * content description and runs a one-shot highlight. setEnabledState and setVisibleState change
 * the row and keep its parent category in step, but they do nothing until attachToScreen has found
 * a preference. The two-argument constructor registers the controller with a lifecycle so that
 * lifecycle-annotated methods in subclasses are called.
 */
package app.game.setting;

import androidx.preference.PreferenceViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.events.callback.ResultListener;

public abstract class BasePreferenceController implements LifecycleObserver {
    /**
     * Row view from the latest onBind; it is replaced whenever the list rebinds the row.
     */
    public View anchorView;
    public final Context context;
    /**
     * Applied to the row view on every bind while it is non-null.
     */
    public String contentDescription;
    /**
     * One-shot request: the next onBind schedules a flash and clears this flag.
     */
    public boolean pendingHighlight;
    public Preference preference;
    /**
     * Simple class name of the concrete subclass, used as the log tag.
     */
    public final String tag;

    public BasePreferenceController(Context context) {
        this.tag = getClass().getSimpleName();
        this.context = context;
    }

    /** Shows the pressed state with the hotspot centred and clears it after four seconds. */
    public static void flashHotspot(View view) {
        // The hotspot is the view's centre, so a 200 by 80 view gets (100, 40). A view without a
        // background only shows the pressed state.
        Drawable background = view.getBackground();
        if (background != null) {
            background.setHotspot(view.getWidth() * 0.5F, view.getHeight() * 0.5F);
        }
        view.setPressed(true);
        // ViewPressTask kind 1 clears the pressed state when it runs.
        view.postDelayed(new ViewPressTask(view, 1), 4000L);
    }

    public abstract void bindPreference(Preference preference);

    public final void attachToScreen(PreferenceScreen preferenceScreen) {
        // Null when the screen has no preference with this key. bindPreference is then skipped,
        // and the later state setters stay no-ops.
        Preference found = preferenceScreen.findPreference(getKey());
        this.preference = found;
        if (found != null) {
            ((ResultListener) found).onResult(this);
            bindPreference(found);
        }
    }

    public abstract String getKey();

    public final void onBind(PreferenceViewHolder holder) {
        View view = holder.itemView;
        this.anchorView = view;
        String description = this.contentDescription;
        if (description != null) {
            view.setContentDescription(description);
        }
        if (this.pendingHighlight) {
            // The flash runs 300 ms after binding. Clearing the flag here means later rebinds of
            // the same row do not flash again.
            view.postDelayed(new ViewPressTask(this, view), 300L);
            this.pendingHighlight = false;
        }
    }

    public final void setEnabledState(boolean enabled) {
        Preference preference = this.preference;
        if (preference != null) {
            preference.setEnabled(enabled);
            PreferenceGroup preferenceGroup = preference.getParent();
            PreferenceCategory preferenceCategory = preferenceGroup instanceof PreferenceCategory ? (PreferenceCategory) preferenceGroup : null;
            if (preferenceCategory != null) {
                // The category stays enabled while one child is enabled. If no child is, or the
                // category has no children, it ends false. (A disabled category disables every child,
                // so the children are read while it is enabled.)
                preferenceCategory.setEnabled(true);
                int size = preferenceCategory.getPreferenceCount();
                for (int i = 0; i < size; i++) {
                    if (preferenceCategory.getPreference(i).isEnabled()) {
                        return;
                    }
                }
                preferenceCategory.setEnabled(false);
            }
        }
    }

    public final void setVisibleState(boolean visible) {
        Preference preference = this.preference;
        if (preference != null) {
            preference.setVisible(visible);
            PreferenceGroup preferenceGroup = preference.getParent();
            PreferenceCategory preferenceCategory = preferenceGroup instanceof PreferenceCategory ? (PreferenceCategory) preferenceGroup : null;
            if (preferenceCategory != null) {
                // The category is hidden first and shown again as soon as any child is visible.
                // Hiding its last visible child, or having no children, therefore leaves it
                // hidden.
                preferenceCategory.setVisible(false);
                int size = preferenceCategory.getPreferenceCount();
                for (int i = 0; i < size; i++) {
                    if (preferenceCategory.getPreference(i).isVisible()) {
                        preferenceCategory.setVisible(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Registering here makes methods annotated with OnLifecycleEvent run for this controller on
     * the matching lifecycle events.
     */
    public BasePreferenceController(Context context, Lifecycle lifecycle) {
        this.tag = getClass().getSimpleName();
        this.context = context;
        lifecycle.addObserver(this);
    }
}
