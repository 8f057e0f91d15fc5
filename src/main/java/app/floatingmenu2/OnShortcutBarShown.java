package app.floatingmenu2;

/** Sent when the shortcut bar has been added to the window for a game package. */
public final class OnShortcutBarShown extends FloatingIntent {
    public final String pkgName;
    public final EntryType entryType;

    public OnShortcutBarShown(String pkgName, EntryType entryType) {
        this.pkgName = pkgName;
        this.entryType = entryType;
    }
}
