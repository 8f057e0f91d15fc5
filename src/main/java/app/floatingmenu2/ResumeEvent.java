package app.floatingmenu2;

import app.util.ContextUtils;

public final class ResumeEvent extends ContextUtils {
   /**
    * Stateless event whose shared INSTANCE is built once when the class initialises.
    */
   public static final ResumeEvent INSTANCE = new ResumeEvent();
}
