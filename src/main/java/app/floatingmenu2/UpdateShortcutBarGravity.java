/*
 * Event carrying one shortcut bar gravity int. Two instances are equal exactly when their gravity
 * values match, and the hash is that int's hash.
 */
package app.floatingmenu2;

import app.log.LogUtil;
import app.util.ContextUtils;

public final class UpdateShortcutBarGravity extends ContextUtils {
    public final int shortcutBarGravity;

    public UpdateShortcutBarGravity(int shortcutBarGravity) {
        this.shortcutBarGravity = shortcutBarGravity;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateShortcutBarGravity)) {
            return false;
        }
        UpdateShortcutBarGravity updateShortcutBarGravity = (UpdateShortcutBarGravity) obj;
        return this.shortcutBarGravity == updateShortcutBarGravity.shortcutBarGravity;
    }

    public int hashCode() {
        return Integer.hashCode(this.shortcutBarGravity);
    }

    public String toString() {
        // Builds the text from a prefix, the gravity value and a closing parenthesis via
        // LogUtil.format.
        return LogUtil.format("UpdateShortcutBarGravity(shortcutBarGravity=", this.shortcutBarGravity, ")");
    }
}
