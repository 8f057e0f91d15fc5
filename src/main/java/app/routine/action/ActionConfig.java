/*
 * Holds one shared DataHolder, built once when the class loads.
 */
package app.routine.action;

import app.database.DataHolder;

public abstract class ActionConfig {
    public static final DataHolder defaultConfig;

    static {
        defaultConfig = new DataHolder(17);
    }

}
