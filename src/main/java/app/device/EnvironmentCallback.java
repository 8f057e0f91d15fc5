/*
 * A single class serves several unrelated callback roles, selected by kind: an RxJava completion
 * Action that logs, a Compose Easing, a Compose DoubleFunction for color transfer curves, and a
 * forwarder for transition listener calls. Each method branches on kind on its own.
 * DeviceEnvironments uses kinds 0 to 2 as completion actions.
 */
package app.device;

import app.log.GameLog;

public final class EnvironmentCallback implements io.reactivex.rxjava3.functions.Action, androidx.compose.animation.core.Easing, androidx.compose.ui.graphics.colorspace.DoubleFunction {
    public final int kind;

    public EnvironmentCallback(int kind) {
        this.kind = kind;
    }

    // androidx.transition's listener notifications (start, end, cancel, pause, resume).
    public void a(androidx.transition.Transition.TransitionListener listener, androidx.transition.Transition target, boolean z) {
        // Kinds 11 to 14 select start, end, cancel or pause; every other kind resumes. The flag z
        // is passed on only to start and end.
        int i = this.kind;
        switch (i) {
            case 11:
                listener.onTransitionStart(target, z);
                return;
            case 12:
                listener.onTransitionEnd(target, z);
                return;
            case 13:
                listener.onTransitionCancel(target);
                return;
            case 14:
                listener.onTransitionPause(target);
                return;
            default:
                listener.onTransitionResume(target);
                return;
        }
    }

    @Override
    public void run() {
        // Kinds 0 and 1 log for the gesture-key and gesture-type subscriptions; any other kind
        // logs the talk-back completion message.
        int i = this.kind;
        switch (i) {
            case 0:
                GameLog.debugWithTag("DeviceEnvironments", "isGestureKeyEnabled: onCompleted:");
                return;
            case 1:
                GameLog.debugWithTag("DeviceEnvironments", "gestureType: onCompleted:");
                return;
            default:
                GameLog.debugWithTag("DeviceEnvironments", "talkBackEnableObservable: onCompleted:");
                return;
        }
    }

    @Override
    public float transform(float f) {
        // This is an identity easing for every kind.
        return f;
    }

    @Override
    public double invoke(double d2) {
        // Kinds 4 and 5 apply mirror-image piecewise curves to the magnitude and restore the sign
        // with copySign: a linear segment below the threshold and a power segment above it. Kind 5
        // undoes kind 4 on each segment: 0.02 is below 0.04045, so kind 5 gives about 0.001548,
        // and kind 4 maps that value, which is under 0.0031308, back to 0.02.
        int i = this.kind;
        if (i == 4) {
            double dAbs = d2 < 0.0d ? -d2 : d2;
            return Math.copySign(dAbs >= 0.0031308049535603718d ? (Math.pow(dAbs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : dAbs / 0.07739938080495357d, d2);
        }
        if (i == 5) {
            double dAbs2 = d2 < 0.0d ? -d2 : d2;
            return Math.copySign(dAbs2 >= 0.04045d ? Math.pow((dAbs2 * 0.9478672985781991d) + 0.05213270142180095d, 2.4d) : dAbs2 * 0.07739938080495357d, d2);
        }
        switch (i) {
            case 6: {
                // Kinds 6 to 9 delegate to the Compose ColorSpaces HLG and ST 2048 transfer
                // functions with BT.2020 parameters; any other kind returns the input.
                androidx.compose.ui.graphics.colorspace.ColorSpaces spaces = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE;
                return spaces.transferHlgEotf$ui_graphics_release(spaces.getBt2020HlgTransferParameters$ui_graphics_release(), d2);
            }
            case 7: {
                androidx.compose.ui.graphics.colorspace.ColorSpaces spaces = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE;
                return spaces.transferHlgOetf$ui_graphics_release(spaces.getBt2020HlgTransferParameters$ui_graphics_release(), d2);
            }
            case 8: {
                androidx.compose.ui.graphics.colorspace.ColorSpaces spaces = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE;
                return spaces.transferSt2048Eotf$ui_graphics_release(spaces.getBt2020PqTransferParameters$ui_graphics_release(), d2);
            }
            case 9: {
                androidx.compose.ui.graphics.colorspace.ColorSpaces spaces = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE;
                return spaces.transferSt2048Oetf$ui_graphics_release(spaces.getBt2020PqTransferParameters$ui_graphics_release(), d2);
            }
            default:
                return d2;
        }
    }

    /**
     * The owner is ignored. With kind 20, run logs the talk-back message, a() resumes, and invoke
     * returns its input.
     */
    public EnvironmentCallback(Object owner) {
        this.kind = 20;
    }
}
