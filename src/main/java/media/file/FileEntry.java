/*
 * Holds one file's name, path, integer type and a long passed as size but stored in channels; the
 * short constructor uses an empty name.
 */
package media.file;

public final class FileEntry {
    public long channels;
    public String name;
    public String path;
    public int type;

    public FileEntry(int type, long size, String path) {
        this("", size, path, type);
    }

    public FileEntry(String name, long size, String path, int type) {
        this.name = name;
        this.channels = size;
        this.path = path;
        this.type = type;
    }

    public FileEntry() {
    }
}
