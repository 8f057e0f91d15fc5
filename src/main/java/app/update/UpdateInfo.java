/*
 * Mutable holder for one update's url, version and tag, passed to UpdateListener callbacks.
 */
package app.update;

public final class UpdateInfo {

    public String url;
    public String version;
    public String tag;
}
