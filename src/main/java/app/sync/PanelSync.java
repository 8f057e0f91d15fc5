package app.sync;

/** The lock that the shortcut bar's show path takes before it shows the bar. */
public final class PanelSync {
    public static final Object lock = new Object();
}
