/*
 * Starts and stops the system screen recorder on user request, and watches its status while a game
 * has focus. availableState is seeded from the helper's isAvailable and recordingState starts
 * false. Focus-in refreshes the recording status and registers a single content-URI observer,
 * guarded by the helper's observing flag, and focus-out unregisters it. Triggers send start or
 * stop intents to the recorder service through the helper's owner, and only for user actions.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.border.FeatureCoroutineBlock;
import app.navigationbar.ScreenRecordingHelper;
import app.bridavio.event.CallbackDispatcher;
import app.log.GameLog;


import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Intent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScreenRecordingFeature extends BaseFeature {
    public final MutableStateFlow availableState;
    public final String featureKey;
    public final ScreenRecordingHelper recordingHelper;
    public final MutableStateFlow recordingState;
    public final GuiFeatures settings;
    public final boolean supported;

    public ScreenRecordingFeature(DalroVelContext context, GuiFeatures settings, LocalRepository prefs, RemoteRepository routines, ScreenRecordingHelper recordingHelper) {
        super(context, prefs, routines);
        this.settings = settings;
        this.recordingHelper = recordingHelper;
        this.featureKey = "game_feature_screen_recording";
        this.supported = true;
        this.recordingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Availability is captured once from the helper at construction.
        this.availableState = StateFlowKt.MutableStateFlow(recordingHelper.isAvailable());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureCoroutineBlock(14, this, null));
        GameLog.debugWithTag("HP_ScreenRecordingFeature", "init: isEnabled: " + this.recordingState.getValue());
    }

    @Override
    public String logStatus() {
        return this.featureKey;
    }

    @Override
    public StateFlow getAvailableState() {
        return this.availableState;
    }

    @Override
    public StateFlow getEnabledState() {
        return this.recordingState;
    }

    @Override
    public boolean isSupported() {
        return this.supported;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public boolean onGameFocusIn() {
        GameLog.debugWithTag("HP_ScreenRecordingFeature", "onGameFocusIn: updating recording status");
        ScreenRecordingHelper helper = this.recordingHelper;
        // The status is refreshed before observation starts, so the current recording state is
        // read even if no change notification ever arrives.
        helper.updateRecordingStatus();
        // The observing flag prevents a second registration on repeated focus-in. It is set only
        // after registration succeeds, so a failed attempt is retried on the next focus-in.
        if (helper.isSupported() && !helper.observing) {
            try {
                helper.provider.registerUriObserver("content://com.samsung.android.app.screenrecorder.provider/status", "getScreenRecorderStatus()", "screen_recorder_status", new CallbackDispatcher(8, helper));
                GameLog.infoWithTagDirect("ScreenRecordingHelper", "startObservation");
                helper.observing = true;
            } catch (Throwable th) {
                GameLog.logThrowable(th);
            }
        }
        return true;
    }

    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("HP_ScreenRecordingFeature", "onGameFocusOut: no action needed (recording continues)");
        ScreenRecordingHelper helper = this.recordingHelper;
        GameLog.infoWithTagDirect("ScreenRecordingHelper", "stopObservation first");
        // This unregisters only what focus-in registered. If unregistering throws, observing stays
        // true, so the next focus-out tries again and focus-in will not register twice.
        if (helper.isSupported() && helper.observing) {
            try {
                helper.provider.unregisterUriObserver();
                GameLog.infoWithTagDirect("ScreenRecordingHelper", "stopObservation");
                helper.observing = false;
            } catch (Throwable th) {
                GameLog.logThrowable(th);
            }
        }
        return true;
    }

    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        Object recording = this.recordingState.getValue();
        GameLog.debugWithTag("HP_ScreenRecordingFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current recording: " + recording);
        ScreenRecordingHelper helper = this.recordingHelper;
        MutableStateFlow availableState = this.availableState;
        if (enable) {
            Object available = availableState.getValue();
            GameLog.debugWithTag("HP_ScreenRecordingFeature", "onTrigger: isAvailable: " + available);
            // A start intent is sent only when the source is USER_ACTION, the feature is available
            // and the helper is supported. For example, a SYSTEM_EVENT with enable true only logs.
            if (context == TriggerSource.USER_ACTION && ((Boolean) availableState.getValue()).booleanValue() && helper.isSupported()) {
                try {
                    // setClassName makes the intent explicit, so startService addresses that one
                    // service component.
                    Intent intent = new Intent("com.samsung.android.app.screenrecorder.ACTION_START");
                    intent.setClassName("com.samsung.android.app.smartcapture", "com.samsung.android.app.screenrecorder.ScreenRecorderService");
                    intent.putExtra("EXTRA_START_FROM_DALROVEL", true);
                    helper.owner.startService(intent);
                    GameLog.infoWithTagDirect("ScreenRecordingHelper", "startRecording");
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
            }
        } else {
            GameLog.infoWithTagDirect("HP_ScreenRecordingFeature", "onTrigger: stopping recording");
            // Stopping uses the same three conditions as starting, so a non-user source never
            // stops a recording.
            if (context == TriggerSource.USER_ACTION && ((Boolean) availableState.getValue()).booleanValue() && helper.isSupported()) {
                try {
                    Intent intent = new Intent("com.samsung.android.app.screenrecorder.ACTION_STOP");
                    intent.setClassName("com.samsung.android.app.smartcapture", "com.samsung.android.app.screenrecorder.ScreenRecorderService");
                    intent.putExtra("EXTRA_START_FROM_DALROVEL", true);
                    helper.owner.startService(intent);
                    GameLog.infoWithTagDirect("ScreenRecordingHelper", "stopRecording");
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
            }
        }
        // Every path returns true, including skipped or failed requests, and recordingState is not
        // changed here.
        return true;
    }
}
