package app.items;

/** A floating menu entry: a tool (app.model.ToolsItem) or a popup app (app.model.PopupAppEntry). */
public abstract class ItemBase {
}
