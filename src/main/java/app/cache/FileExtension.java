/*
 * Enumerates the two cached file types, each carrying its dot-prefixed suffix, which toString
 * returns.
 */
package app.cache;

public enum FileExtension {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
