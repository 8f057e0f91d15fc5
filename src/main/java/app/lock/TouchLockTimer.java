package app.lock;

/**
 * The auto touch-lock time, in seconds (-100: off), that the repository's settings hold; it starts
 * from the stored preference and putSharedPrefsInt pushes each new time into it.
 */
public final class TouchLockTimer {
    private int lockTime;

    public void setLockTime(int seconds) {
        this.lockTime = seconds;
    }
}
