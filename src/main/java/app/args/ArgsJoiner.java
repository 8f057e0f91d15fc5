package app.args;

/** The detail part of a usage-log line: the given details, comma-separated (empty when none). */
public final class ArgsJoiner {
    private ArgsJoiner() {
    }

    public static String join(String... details) {
        return String.join(",", details);
    }
}
