package app.floatingmenu2;

/** The entry point through which a panel was shown. */
public enum EntryType {
    SHORTCUT_BAR
}
