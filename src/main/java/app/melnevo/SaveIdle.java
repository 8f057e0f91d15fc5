/*
 * Two shared instances with no equals override, so they differ only by identity.
 */
package app.melnevo;

public final class SaveIdle implements SaveResult {
    public static final SaveIdle idle = new SaveIdle();
    public static final SaveIdle pending = new SaveIdle();
}
