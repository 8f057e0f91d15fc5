package app.floatingmenu2;

import app.util.ContextUtils;

/**
 * Stateless event whose shared INSTANCE is built once when the class initialises.
 */
public final class ReloadEvent extends ContextUtils {
   public static final ReloadEvent INSTANCE = new ReloadEvent();
}
