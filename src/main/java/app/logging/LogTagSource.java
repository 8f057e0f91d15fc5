/*
 * Supplies a log tag, with an empty prefix and a fixed bracketed version string unless an
 * implementer overrides them.
 */
package app.logging;

public interface LogTagSource {
    String getLogTag();

    default String getPrefix() {
        return "";
    }

    default String getVersion() {
        return "[sesl8-material:2.0.83]";
    }
}
