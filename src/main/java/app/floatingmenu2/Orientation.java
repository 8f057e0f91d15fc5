package app.floatingmenu2;

/** Screen orientation under which the panel positions are stored; key prefixes the stored position keys. */
public enum Orientation {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    public final String key;

    Orientation(String key) {
        this.key = key;
    }
}
