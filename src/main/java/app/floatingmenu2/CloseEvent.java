/*
 * Stateless event with no fields, shared through the single INSTANCE field.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class CloseEvent extends ContextUtils {
   public static final CloseEvent INSTANCE = new CloseEvent();
}
