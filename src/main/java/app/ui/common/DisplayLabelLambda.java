/*
 * Wraps an app's icon, label and package name as Compose content: invoke passes them with its
 * composer to CommonContent.displayLabel, which shows any icon beside the label.
 */
package app.ui.common;

/** Content of DisplayComposables.appIconTitle's surface: icon and label (kind 1 is the only one used). */
public final class DisplayLabelLambda implements kotlin.jvm.functions.Function2 {
    private final androidx.compose.ui.graphics.ImageBitmap icon;
    private final String label;
    private final String pkg;
    private final int kind;

    public DisplayLabelLambda(androidx.compose.ui.graphics.ImageBitmap icon, String label, String pkg, int kind) {
        this.icon = icon;
        this.label = label;
        this.pkg = pkg;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes changed flags 0; pkg becomes the icon's content description.
        CommonContent.displayLabel(icon, label, pkg, (androidx.compose.runtime.Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
