/*
 * Touch listener for the touch-protection screen, with kind choosing the role. Kind 0 drives the
 * locker drag gesture through the presenter's onLockerActionDown, Move and Up methods. Any other
 * kind wakes the locker views on a touch and resets the timer on release. Both act only when
 * rotationState is 2 and return true in every case, so every touch is consumed.
 */
package app.ignite.panel;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.bridavio.event.EventIds;
import app.log.GameLog;

public final class TouchProtectionListener implements View.OnTouchListener {
    public final IgniteTouchProtectionPresenter presenter;
    public final int kind;

    public TouchProtectionListener(IgniteTouchProtectionPresenter igniteTouchProtectionPresenter, int i) {
        this.kind = i;
        this.presenter = igniteTouchProtectionPresenter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                if (((Number) igniteTouchProtectionPresenter.rotationState.getValue()).intValue() != 2) {
                    GameLog.infoWithTagDirect("IgniteTouchProtectionPresenter", "onClick while != STATE_LOCKED");
                    return true;
                }
                try {
                    int action = motionEvent.getAction();
                    // Actions are MotionEvent codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL and 6
                    // POINTER_UP; UP and POINTER_UP share the release path below, and any other
                    // action is consumed without effect.
                    if (action != 0) {
                        boolean z = false;
                        if (action != 1) {
                            if (action == 2) {
                                igniteTouchProtectionPresenter.onLockerActionMove(motionEvent);
                                return true;
                            }
                            if (action == 3) {
                                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "TouchEvent: ACTION_CANCEL");
                                Intrinsics.checkNotNull(view);
                                // A cancel always passes false, whatever the distance moved.
                                igniteTouchProtectionPresenter.onLockerActionUp(false);
                                return true;
                            }
                            // getAction keeps the pointer index bits, so this equals 6 only for a
                            // POINTER_UP of pointer index 0.
                            if (action != 6) {
                                return true;
                            }
                        }
                        Intrinsics.checkNotNull(view);
                        // A release passes true only past startPadding: moveDistance 120 against
                        // startPadding 100 passes true, while 100 against 100 passes false.
                        if (igniteTouchProtectionPresenter.moveDistance > igniteTouchProtectionPresenter.startPadding) {
                            z = true;
                        }
                        igniteTouchProtectionPresenter.onLockerActionUp(z);
                        return true;
                    } else {
                        igniteTouchProtectionPresenter.onLockerActionDown(motionEvent);
                        return true;
                    }
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return true;
                }
            default:
                if (((Number) igniteTouchProtectionPresenter.rotationState.getValue()).intValue() != 2) {
                    return true;
                }
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        GameLog.infoWithTagDirect("IgniteTouchProtectionPresenter", "KeyDispatchLayout: OnTouchListener: ACTION_UP");
                        igniteTouchProtectionPresenter.getController().resetTimer();
                        return true;
                    }
                    return true;
                }
                // On touch-down, visibility is set through postValue, so observers see it later on
                // the main thread, while the other steps run at once.
                igniteTouchProtectionPresenter.analytics.sendEvent(EventIds.LOCKER_TOUCHED);
                igniteTouchProtectionPresenter.visibilityState.postValue(Boolean.TRUE);
                igniteTouchProtectionPresenter.showSubComponents(0);
                // lockScreenAlpha is a percent, so 80 gives an alpha of 0.8.
                igniteTouchProtectionPresenter.getLockerFrame().setAlpha(((Number) igniteTouchProtectionPresenter.state.lockScreenAlpha.getValue()).intValue() / 100.0f);
                igniteTouchProtectionPresenter.showLockerViews();
                igniteTouchProtectionPresenter.getController().stopTimer();
                return true;
        }
    }
}
