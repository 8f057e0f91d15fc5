package app.panel;

import kotlin.jvm.functions.Function0;

/**
 * One routine row of the routines tab, as the row's click handler reads it (ActionClickListener
 * case 13, DispatchRunnable kind 12): its name, whether a click shows the loading view, and the
 * action the click runs.
 */
public final class RoutineHolder {
    public String name;
    public boolean showLoading;
    public Function0 onClick;
}
