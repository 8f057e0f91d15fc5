package game.feature;

import app.pellelor.AppTaskCoroutine;
import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.log.GameLog;
import app.navigationbar.MemoryHelper;
import android.util.Log;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 자동 제어 기능 (Auto Control)
 * - Trigger 수신 시 메모리 최적화 실행
 * - 게임 포커스 시 설정에 따라 메모리 최적화 플래그 갱신
 * 
 * - enabledState: 기능 가능 여부
 * - memoryOptimizing: 메모리 최적화 활성화 상태 플래그
 */
public final class AutoControlFeature extends BaseFeature {

    public final DeviceEnvironments settings;
    public final MemoryHelper memoryHelper;
    public final String featureKey;
    
    // StateFlows for reactive state management
    public final StateFlow enabledState;
    public final StateFlow memoryOptimizing;  // 메모리 최적화 활성화 플래그
    
    public AutoControlFeature(
            DalroVelContext context,
            DeviceEnvironments settings,
            LocalRepository prefs,
            RemoteRepository routines,
            MemoryHelper memoryHelper) {
        super(context, prefs, routines);
        this.settings = settings;
        this.memoryHelper = memoryHelper;
        this.featureKey = "game_feature_auto_control";
        
        // Initialize StateFlows
        Boolean supportInfoValue = (Boolean) context.supportInfo.getValue();
        // Built from the value supportInfo holds at construction, and nothing in this class writes
        // it afterwards. It must be a non-null Boolean, because the focus and trigger handlers
        // unbox it.
        this.enabledState = StateFlowKt.MutableStateFlow(supportInfoValue);
        this.memoryOptimizing = StateFlowKt.MutableStateFlow(Boolean.FALSE);  // 초기값: 비활성화
    }
    
    @Override
    public String logStatus() {
        return featureKey;
    }
    
    @Override
    public StateFlow getAvailableState() {
        return enabledState;
    }
    
    @Override
    public StateFlow getEnabledState() {
        // Auto Control은 메모리 최적화 플래그를 반환
        // Callers that ask for the enabled state get the memory-optimization flag. That flag
        // starts false, so onTrigger does nothing until onGameFocusIn has set it.
        return memoryOptimizing;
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
     * 게임 포커스 획득 시 Auto Control 설정 확인
     */
    @Override
    public boolean onGameFocusIn() {
        GameLog.debugWithTag("AutoControlFeature", "onGameFocusIn: checking preferences");

        // 기능이 비활성화되어 있으면 아무것도 하지 않음
        boolean enabledValue = (Boolean) enabledState.getValue();
        if (!enabledValue) {
            return false;
        }
        
        // Auto Control 설정 읽기
        boolean autoControlDefault = settings.appSettings.isAutoControl;
        // isAutoControl only supplies the default, used when pref_gb_auto_controls has
        // never been stored.
        boolean preferences = prefs.getSharedPrefsBoolean("pref_gb_auto_controls", autoControlDefault);
        Log.d("AutoControlFeature", "onGameFocusIn: preferences enabled: " + preferences);
        
        // StateFlow 업데이트
        // Focus out leaves this flag as it is, so triggers keep running until the next focus in
        // changes it.
        ((kotlinx.coroutines.flow.MutableStateFlow) memoryOptimizing).setValue(preferences);
        
        return true;
    }
    
    /**
     * 게임 포커스 해제 시 기능 가능 여부만 반환
     */
    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("AutoControlFeature", "onGameFocusOut: no action needed");
        
        // Auto Control은 포커스 아웃시 특별한 동작 없음
        return (Boolean) enabledState.getValue();
    }
    
    /**
     * Trigger 이벤트 수신 시 메모리 최적화 실행
     * StateFlow가 true일 때만 실행
     */
    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        // The enable argument is only logged. A trigger with false runs the optimization just as
        // one with true does.
        GameLog.debugWithTag("AutoControlFeature", "onTrigger: context=" + context + ", enable=" + enable + ", optimizing memory");
        
        // 기능이 비활성화되어 있거나 메모리 최적화 플래그가 false면 아무것도 하지 않음
        if (!(Boolean) enabledState.getValue() || !(Boolean) memoryOptimizing.getValue()) {
            return false;
        }
        
        GameLog.debugWithTag("AutoControlFeature", "onTrigger: executing memory optimization");
        // 메모리 최적화 실행
        MemoryHelper helper = this.memoryHelper;
        GameLog.infoWithTagDirect("MemoryHelper", "optimizeMemory:");
        // Runs in a scope built from the helper's coroutine context. Returning true means the task
        // was launched, not that it has finished.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(helper.dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AppTaskCoroutine(6, helper).invoke(scope, continuation));
        return true;
    }
}
