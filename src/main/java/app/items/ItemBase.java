package app.items;

/** A floating menu entry: a tool (app.model.ToolsItem) or a popup app (app.model.PopupAppEntry). */
public abstract class ItemBase {
    /** The shared reflection helpers of the shortcut bar's insets listener, made on first use. */
    public static app.reflect.ReflectionHelper insetsHelper;
    public static app.reflect.ReflectionHelper viewTreeObserverHelper;
}
