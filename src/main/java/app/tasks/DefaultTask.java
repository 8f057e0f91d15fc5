/*
 * Final DefaultPrefs subclass built from a TaskHost, with a shared ValueHolder constant created
 * with 1.
 */
package app.tasks;

import support.ValueHolder;

public final class DefaultTask extends DefaultPrefs {
    public static final ValueHolder DEFAULT_VALUE = new ValueHolder(1);

    public DefaultTask(TaskHost host) {
        super(host);
    }
}
