// Stand-in for the device maker's static sem* member of android.os.UserHandle. A device without it answers
// with the platform's own user id of the calling process.
package sem;

import android.os.UserHandle;

public final class UserHandleSem {
    private UserHandleSem() {
    }

    public static int semGetMyUserId() {
        return UserHandle.myUserId();
    }
}
