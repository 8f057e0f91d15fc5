package app.boost;

/** The override that makes FreeformHelper add the policy's blocked components whatever the setting says. */
public final class DefaultPrefs {
    public static boolean overrideEnabled;
}
