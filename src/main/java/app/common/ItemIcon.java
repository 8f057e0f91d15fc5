package app.common;

/** The icon of an editor entry: a ResourceIcon or a DrawableIcon (app.items). */
public abstract class ItemIcon {
}
