/*
 * Sets the outline's shape from the given path through Outline.setPath.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathUtil {

    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
