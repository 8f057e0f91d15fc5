package game.feature;

import app.border.TouchProtectionTask;
import app.boost.BackgroundHandler;
import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import app.settings.SuspendActionHandler;
import app.touchlock.TouchLockEventChecker;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 자동 화면 터치 잠금 기능 (Auto Touch Protection)
 * - 예약 시간 후 화면 터치 잠금 확인 시작
 * - 접근성 서비스 활성화 시 자동으로 비활성화
 * - 설정 변경 이벤트를 구독
 * 
 * - touchLockAvailable: 기능 가능 여부 (Availability)
 * - touchLockEnabled: 기능 활성화 여부
 */
public final class AutoTouchProtectionFeature extends BaseFeature {

    public final DeviceEnvironments settings;
    public final String featureKey;
    
    // StateFlows for reactive state management
    public final StateFlow touchLockAvailable;
    public final StateFlow touchLockEnabled;
    
    // 설정값
    public long reservedTime;
    public final TouchLockEventChecker checker;
    
    public AutoTouchProtectionFeature(
            DalroVelContext context,
            GuiFeatures guiFeatures,
            BridaVioEventManager eventManager,
            DeviceEnvironments settings,
            LocalRepository prefs,
            RemoteRepository routines) {
        super(context, prefs, routines);
        this.settings = settings;
        this.featureKey = "game_feature_auto_touch_protection";
        
        // Initialize StateFlows (Available 상태)
        boolean isGestureEnabledStateValue = (Boolean) settings.gestureEnabledState.getValue();
        Boolean isGestureEnabledValue = !isGestureEnabledStateValue;
        // Available only while gesture mode is off at construction. TouchProtectionCollector type
        // 0 later overwrites it with the inverse of isTalkbackEnabled.
        this.touchLockAvailable = StateFlowKt.MutableStateFlow(isGestureEnabledValue);
        
        // 상태 구독 launch (별도 Job)
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CompletableJob createJob = JobKt.Job(null);
        // Runs on its own job, not on the plain Default scope that the settings subscription below
        // uses.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(createJob)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TouchProtectionTask(11, this, null));
        
        // Enabled 상태 (사용자 의도 - Feature 자신이 관리)
        boolean enabledValue = prefs.getSharedPrefsBoolean("pref_setting_auto_screen_touch_lock_on", true);
        this.touchLockEnabled = StateFlowKt.MutableStateFlow(enabledValue);
        
        // reservedTime 읽기
        int time = prefs.getSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", 180);
        // Both branches are cast to Number, so the ternary does not unbox. The default 180 stays
        // 180, and any negative value becomes 2147483.
        Number reservedTime = (time >= 0) ? (Number) (Integer) time : (Number) (Long) 2147483L;
        this.reservedTime = reservedTime.longValue();
        GameLog.debugWithTag("AutoTouchProtectionFeature", "reserved Time: " + this.reservedTime);
        
        // TouchLockEventChecker 초기화
        // The checker keeps its own copy of the time. Later changes have to be written into
        // checker.reservedTime under its lock, as the collector does.
        this.checker = new TouchLockEventChecker(this.reservedTime, context, eventManager);
        
        // 설정 변경 이벤트 구독 - launch 사용
        Observable timerChanges = prefs.getSettings().touchLockTimer.changes;
        Scheduler scheduler = Schedulers.computation();
        // Fails at once with a NullPointerException if the shared scheduler is missing.
        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable observable = timerChanges.subscribeOn(scheduler);
        SuspendActionHandler settingsFlow = new SuspendActionHandler(6, observable, null);
        
        // A callback flow: buffered, suspending the producer when the buffer is full.
        Flow settingsFlowChanges = FlowKt.callbackFlow(settingsFlow);
        
        // Collected on Dispatchers.getDefault(), without the job created above.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionHandler(settingsFlowChanges, this, null, 9));
        
        // 초기 설정 값 logging
        long timeoutDelayMs = this.reservedTime * 1000L - 1250L;
        Object enabledForLog = this.touchLockEnabled.getValue();
        // Used only for logging. With the default 180, the value is 180 × 1000 − 1250 = 178750 ms.
        GameLog.debugWithTag("AutoTouchProtectionFeature", "init: isEnabled: " + enabledForLog + ": reservedTime: " + timeoutDelayMs);
    }
    
    @Override
    public String logStatus() {
        return featureKey;
    }
    
    @Override
    public StateFlow getAvailableState() {
        return touchLockAvailable;
    }
    
    @Override
    public StateFlow getEnabledState() {
        return touchLockEnabled;
    }
    
    @Override
    public boolean isSticky() {
        return false;
    }
    
    @Override
    public boolean isSupported() {
        return false;
    }

    
    /**
     * 게임 포커스 획득 시 자동 터치 잠금 시작
     */
    @Override
    public boolean onGameFocusIn() {
        GameLog.debugWithTag("AutoTouchProtectionFeature", "onGameFocusIn: checking preferences");
        
        // 설정 읽기
        boolean isEnabled = prefs.getSharedPrefsBoolean("pref_setting_auto_screen_touch_lock_on", true);
        
        // reservedTime 읽기
        long time = prefs.getSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", 180);
        
        // Log current settings for comparison
        GameLog.debugWithTag("AutoTouchProtectionFeature", "onGameFocusIn: isEnabled: " + isEnabled + ": reservedTime: " + time);
        // A negative stored time becomes 9223372036854775. Times 1000, that is
        // 9223372036854775000, which still fits in a long.
        this.reservedTime = (time < 0L) ? 9223372036854775L : time;
        
        // 두 값을 갱신한 후 한 번에 판단
        // 사용자 의도가 ON이고, 시스템이 실행 가능한 경우에만 시작
        boolean availableValue = (Boolean) touchLockAvailable.getValue();
        // Decides from the stored preference, not from touchLockEnabled. onTrigger checks
        // availability again before it posts.
        if (isEnabled && availableValue) {
            onTrigger(TriggerSource.SYSTEM_EVENT, true);
        }
        
        return true;
    }
    
    /**
     * 게임 포커스 해제 시 자동 터치 잠금 중지
     */
    @Override
    public boolean onGameFocusOut() {
        // 이미 활성화된 경우에만 중지
        boolean enabledValue = (Boolean) touchLockEnabled.getValue();
        boolean availableValue = (Boolean) touchLockAvailable.getValue();
        
        // A stop is sent only when both flags are true, although onTrigger itself would stop in
        // any case.
        if (enabledValue && availableValue) {
            onTrigger(TriggerSource.SYSTEM_EVENT, false);
        }
        
        return true;
    }
    
    /**
     * Trigger 이벤트 수신 시 터치 잠금 시작/중지
     * 시작은 StateFlow가 true일 때만 실행
     */
    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        // touchLockEnabled is only logged here. Callers decide from it or from the stored
        // preference.
        boolean enabledValue = (Boolean) touchLockEnabled.getValue();
        GameLog.debugWithTag("AutoTouchProtectionFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + enabledValue);
        
        if (enable) {
            // 활성화: 시스템이 실행 가능한 경우에만
            boolean availableValue = (Boolean) touchLockAvailable.getValue();
            // When the feature is unavailable, nothing is posted, yet the call still returns true.
            if (availableValue) {
                GameLog.infoWithTagDirect("AutoTouchProtectionFeature", "onTrigger: starting auto touch protection: reserved time: " + reservedTime);
                // 터치 잠금 시작 예약
                synchronized (checker) {
                    // Each start posts the runnable again. The stop path's removeCallbacks drops
                    // every pending post of that runnable at once.
                    try {
                        checker.handler.postDelayed(checker.lockRunnable, checker.getDelay());
                        GameLog.infoWithTagDirect("AutoScreenTouchLockEventChecker", "startCheckAutoScreenTouchLock: " + checker.getDelay());
                    } catch (Throwable e) {
                        // Failures are logged and swallowed, and the method still returns true.
                        GameLog.logThrowable(e);
                    }
                }
            } else {
                // 조건이 만족되지 않으면 아무 동작 안 함
                return true;
            }
        } else {
            // 비활성화: 항상 중지 (StateFlow 체크 불필요)
            boolean availableValue = (Boolean) touchLockAvailable.getValue();
            // Availability is only logged here. The stop happens even when the feature is
            // unavailable.
            GameLog.debugWithTag("AutoTouchProtectionFeature", "onTrigger: stopping auto touch protection, isAvailable: " + availableValue);
            // 터치 잠금 예약 해제
            synchronized (checker) {
                try {
                    GameLog.infoWithTagDirect("AutoScreenTouchLockEventChecker", "stopCheckAutoScreenTouchLock");
                    BackgroundHandler backgroundHandler = BackgroundHandler.INSTANCE;
                    backgroundHandler.isStarted();
                    checker.handler.removeCallbacks(checker.lockRunnable);
                } catch (Throwable e) {
                    GameLog.logThrowable(e);
                }
            }
        }
        
        return true;
    }
}
