// Stand-in for the maker's SemSystemProperties, which stock Android lacks.
// A device without it: properties read through the stock SystemProperties; no sales code or country.
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    public static String getSalesCode() {
        return "";
    }

    public static String getCountryIso() {
        return "";
    }
}
