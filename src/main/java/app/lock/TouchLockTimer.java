package app.lock;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The auto touch-lock time, in seconds (-100: off), that the repository's settings hold; it starts
 * from the stored preference and putSharedPrefsInt pushes each new time into it. changes hands the
 * current time, then each new one, to those who follow it (the auto touch protection).
 */
public final class TouchLockTimer {
    private int lockTime;
    public final BehaviorSubject<Integer> changes = BehaviorSubject.create();

    public void setLockTime(int seconds) {
        this.lockTime = seconds;
        this.changes.onNext(seconds);
    }
}
