package app.items;

import android.content.ComponentName;

/** A popup-app pill: the app's package and the launcher component it starts. */
public final class ComponentInfo {
    public final String packageName;
    public final ComponentName componentName;

    public ComponentInfo(String packageName, ComponentName componentName) {
        this.packageName = packageName;
        this.componentName = componentName;
    }
}
