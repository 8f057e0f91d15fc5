// Stand-in for the session state of the device maker's analytics SDK (not served by any registry): the id of the
// current logging session, -1 when there is none.
package app.session;

public final class ActionLog {
    public static int sessionId = -1;

    private ActionLog() {
    }
}
