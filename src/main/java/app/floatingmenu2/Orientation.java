package app.floatingmenu2;

/** Screen orientation under which the panel positions are stored. */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
