/*
 * Drives one of three device toggles while a game has focus, chosen by mode: 0 blocks auto
 * brightness, 1 blocks Bixby, and 2 turns on fast touch response. Each mode has an availability
 * flow, set from a device check in the constructor, and an enabled flow. On focus in, the code
 * reads a cached routine action (modes 0 and 1) or the user preference and passes the result to
 * onTrigger. On focus out, it switches the feature off if it is on. onTrigger is where the secure
 * setting is written through routines, where the preference is stored (only for USER_ACTION), and
 * where a follow-up coroutine is launched on the default dispatcher. Focus out always passes
 * SYSTEM_EVENT, so the stored preference survives and the next focus in can switch the feature
 * back on.
 */
package game.feature;

import android.hardware.Sensor;
import app.device.DeviceEnvironments;
import app.device.FeatureFlags;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 모드 전환 기능 (Mode Switch)
 * - mode 0: 자동 밝기 차단
 * - mode 1: 빅스비 차단
 * - mode 2: 터치 빠른 응답
 */
public final class ModeSwitchFeature extends BaseFeature {

    /**
     * Selects the branch taken in onGameFocusIn, onGameFocusOut and onTrigger: 0 and 1 have their
     * own cases, and every other value falls through to the fast-response default case.
     */
    public final int mode;
    public final GuiFeatures router;
    public final String featureKey;
    /**
     * Returned by isSticky; both constructors set it to true.
     */
    public final boolean alwaysAvailable;
    
    // StateFlows
    public final StateFlow availableState;  // 가용 상태
    /**
     * Written only by onTrigger in modes 0 and 1; the default onTrigger branch never sets it, so
     * for mode 2 it keeps the preference value read in the constructor.
     */
    public final StateFlow enabledState;    // 활성화 상태 (Feature 자신이 관리)
    
    /**
     * Mode is fixed at 1. Availability is the Bixby support (isFeatureSupported) at construction, and
     * the enabled state starts from pref_setting_bixby_block_on, default false.
     */
    public ModeSwitchFeature(
            DalroVelContext context,
            GuiFeatures routerInfo,
            DeviceEnvironments settings,
            LocalRepository prefs,
            RemoteRepository routines) {
        super(context, prefs, routines);
        this.mode = 1;
        this.router = routerInfo;
        this.featureKey = "game_feature_block_bixby";
        this.alwaysAvailable = true;
        
        // Available 상태
        boolean bixbySupported = settings.appSettings.isFeatureSupported;
        // Seeded once from the support flag. While it holds false, focus in and focus out return
        // false and onTrigger returns false without touching preferences, routines or the enabled
        // flow.
        this.availableState = StateFlowKt.MutableStateFlow(bixbySupported);
        
        // Enabled 상태 (사용자 의도 - Feature 자신이 관리)
        boolean enabledValue = prefs.getSharedPrefsBoolean("pref_setting_bixby_block_on", false);
        this.enabledState = StateFlowKt.MutableStateFlow(enabledValue);
        
        // 초기 설정 값 logging
        Log.d("BlockBixbyFeature", "init: " + enabledValue);
    }
    
    @Override
    public String logStatus() {
        return featureKey;
    }
    
    @Override
    public StateFlow getAvailableState() {
        return availableState;
    }
    
    @Override
    public StateFlow getEnabledState() {
        return enabledState;
    }
    
    @Override
    public boolean isSticky() {
        return alwaysAvailable;
    }
    
    @Override
    public boolean isSupported() {
        return false;
    }

    
    /**
     * Builds the fast-response setup for mode 2 and the auto-brightness setup for any other value.
     * The mode is stored exactly as given, and it alone picks the branches later taken by the
     * focus and trigger methods.
     */
    public ModeSwitchFeature(
            DalroVelContext context,
            GuiFeatures routerInfo,
            LocalRepository prefs,
            RemoteRepository routines,
            int mode) {
        super(context, prefs, routines);
        this.mode = mode;
        switch (mode) {
            case 2: {
                this.router = routerInfo;
                this.featureKey = "game_feature_fast_response";
                this.alwaysAvailable = true;
                
                // Available when touch-fast-response feature is available
                Boolean availableValue = (Boolean) FeatureFlags.isTouchFastResponse.getValue();
                // Takes the current value of the touch-fast-response feature flag as the starting
                // availability.
                this.availableState = StateFlowKt.MutableStateFlow(availableValue);
                
                // Enabled based on setting
                boolean enabledValue = prefs.getSharedPrefsBoolean("pref_touch_fast_response", false);
                this.enabledState = StateFlowKt.MutableStateFlow(enabledValue);
                
                Object availableForLog = this.availableState.getValue();
                Object enabledForLog = this.enabledState.getValue();
                GameLog.infoWithTagDirect("FastResponseFeature", "init: isAvailable: " + availableForLog + ": isEnabled: " + enabledForLog);
                break;
            }
            default: {
                this.router = routerInfo;
                this.featureKey = "game_feature_block_auto_brightness";
                this.alwaysAvailable = true;
                GameLog.debugWithTag("AutoBrightnessBlockFeature", "init: +");
                
                // Check if device has required sensors
                boolean hasAmbientLight = false;
                // Availability is true if either kind of light sensor is found. Both flags stay
                // false if the sensor lookup below throws, which leaves the feature unavailable.
                boolean hasCameraLight = false;
                
                try {
                    // Check for camera light type (SEM specific)
                    Integer cameraLightType = null;
                    try {
                        // getField throws NoSuchFieldException when the platform's Sensor class
                        // has no such public field. The catch then logs, cameraLightType stays
                        // null, and only a TYPE_LIGHT sensor can make the feature available.
                        Field typeField = Sensor.class.getField("SEM_TYPE_CAMERA_LIGHT");
                        typeField.setAccessible(true);
                        typeField.setAccessible(true);
                        // Static field, so the receiver is null; a value that is not an Integer is
                        // ignored and the type stays null.
                        Object typeValue = typeField.get(null);
                        if (typeValue instanceof Integer) {
                            cameraLightType = (Integer) typeValue;
                        }
                    } catch (Exception e) {
                        GameLog.infoWithTagDirect("AutoBrightnessBlockFeature", "failed to get SEM_TYPE_CAMERA_LIGHT_FIELD");
                    }
                    
                    boolean hasCameraLightType = cameraLightType != null;
                    
                    // Check sensors
                    List<Sensor> sensors = ContextExtsSystemServiceKt.getSensorManager(context)
                            .getSensorList(Sensor.TYPE_ALL);
                    if (sensors != null) {
                        for (Sensor sensor : sensors) {
                            if (sensor.getType() == Sensor.TYPE_LIGHT) {
                                hasAmbientLight = true;
                                // A TYPE_LIGHT sensor needs no camera-light comparison, so the
                                // loop skips straight to the next sensor.
                                continue;
                            }
                            
                            if (hasCameraLightType) {
                                int sensorType = sensor.getType();
                                Integer lightType = cameraLightType;
                                if (lightType != null && sensorType == lightType.intValue()) {
                                    hasCameraLight = true;
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    GameLog.logThrowable(t);
                }
                
                // Available only if device has ambient or camera light sensor
                this.availableState = StateFlowKt.MutableStateFlow(hasAmbientLight || hasCameraLight);
                // The enabled flow starts from the saved user choice, default false, whether or
                // not a sensor was found.
                this.enabledState = StateFlowKt.MutableStateFlow(prefs.getSharedPrefsBoolean("pref_setting_auto_brightness_lock_on", false));
                
                Object enabledForLog = this.enabledState.getValue();
                GameLog.infoWithTagDirect("AutoBrightnessBlockFeature", "init: isEnabled: " + enabledForLog);
                break;
            }
        }
    }
    
    /**
     * 게임 포커스 획득 시 설정 확인
     */
    @Override
    public boolean onGameFocusIn() {
        // Returns false only when the feature is unavailable, and then triggers nothing; otherwise
        // it hands the wanted state to onTrigger and returns true.
        switch (mode) {
            case 0: {
                GameLog.debugWithTag("AutoBrightnessBlockFeature", "onGameFocusIn:");
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                // 루틴 캐시 설정 확인
                int routineAction = prefs.getSharedPrefsInt("pref_caching_routine_action_block_auto_brightness", 0);
                String routineName = null;
                
                switch (routineAction) {
                    case 1:
                        routineName = "On";
                        // ROUTINE_ACTION is not USER_ACTION, so onTrigger applies the change but
                        // leaves the stored preference as it is.
                        onTrigger(TriggerSource.ROUTINE_ACTION, true);
                        break;
                    case 2:
                        routineName = "Off";
                        onTrigger(TriggerSource.ROUTINE_ACTION, false);
                        break;
                }
                
                if (routineName != null) {
                    GameLog.infoWithTagDirect("AutoBrightnessBlockFeature", "onGameFocusIn: enabled by routines: " + routineName);
                } else {
                    // 사용자 설정값 사용
                    boolean preferences = prefs.getSharedPrefsBoolean("pref_setting_auto_brightness_lock_on", false);
                    Log.d("AutoBrightnessBlockFeature", "onGameFocusIn: preferences enabled: " + preferences);
                    // Called for both values, so a false preference also writes the secure value
                    // 0, sets the flow to false and launches the off task.
                    onTrigger(TriggerSource.SYSTEM_EVENT, preferences);
                }
                
                return true;
            }
            case 1: {
                GameLog.debugWithTag("BlockBixbyFeature", "onGameFocusIn: checking preferences and routines");
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                // 루틴 캐시 설정 확인
                int routineAction = prefs.getSharedPrefsInt("pref_caching_routine_action_block_bixby", 0);
                String routineName = null;
                
                switch (routineAction) {
                    case 1:
                        routineName = "On";
                        onTrigger(TriggerSource.ROUTINE_ACTION, true);
                        break;
                    case 2:
                        routineName = "Off";
                        onTrigger(TriggerSource.ROUTINE_ACTION, false);
                        break;
                }
                
                if (routineName != null) {
                    GameLog.infoWithTagDirect("BlockBixbyFeature", "onGameFocusIn: enabled by routines: " + routineName);
                } else {
                    // 사용자 설정이 있으면 설정값 사용
                    boolean preferences = prefs.getSharedPrefsBoolean("pref_setting_bixby_block_on", false);
                    Log.d("BlockBixbyFeature", "onGameFocusIn: " + preferences);
                    
                    // Trigger로 처리
                    if (preferences) {
                        // Both arms pass SYSTEM_EVENT, so the outcome is the same as passing the
                        // preference straight to onTrigger.
                        onTrigger(TriggerSource.SYSTEM_EVENT, true);
                    } else {
                        onTrigger(TriggerSource.SYSTEM_EVENT, false);
                    }
                }
                
                return true;
            }
            default: {
                // Fast response has no cached routine action; the preference alone decides, as
                // long as the feature is available.
                GameLog.debugWithTag("FastResponseFeature", "onGameFocusIn: checking preferences");
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                boolean preferences = prefs.getSharedPrefsBoolean("pref_touch_fast_response", false);
                Log.d("FastResponseFeature", "onGameFocusIn: preferences enabled: " + preferences);
                onTrigger(TriggerSource.SYSTEM_EVENT, preferences);
                return true;
            }
        }
    }
    
    /**
     * 게임 포커스 해제 시 활성화된 기능 해제
     */
    @Override
    public boolean onGameFocusOut() {
        // Each branch only switches the feature off, never on; it returns false when unavailable
        // and true otherwise, whether or not anything was switched.
        switch (mode) {
            case 0: {
                StateFlow enabledStateVal = enabledState;
                Object enabledValue = enabledStateVal.getValue();
                GameLog.debugWithTag("AutoBrightnessBlockFeature", "onGameFocusOut: current enabled: " + enabledValue);
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                // 이미 활성화되어 있으면 해제
                if ((Boolean) enabledStateVal.getValue()) {
                    // SYSTEM_EVENT keeps the saved preference, so the next onGameFocusIn reads it
                    // again and can turn the block back on.
                    onTrigger(TriggerSource.SYSTEM_EVENT, false);
                }
                
                return true;
            }
            case 1: {
                StateFlow enabledStateVal = enabledState;
                Object enabledValue = enabledStateVal.getValue();
                GameLog.debugWithTag("BlockBixbyFeature", "onGameFocusOut: current enabled: " + enabledValue);
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                // 이미 활성화되어 있으면 해제
                if ((Boolean) enabledStateVal.getValue()) {
                    // Disabling goes through onTrigger, so the secure value 0, the flow update and
                    // the off task all happen there.
                    GameLog.debugWithTag("BlockBixbyFeature", "onGameFocusOut: disabling");
                    // context를 포함한 Trigger로 처리
                    onTrigger(TriggerSource.SYSTEM_EVENT, false);
                }
                
                return true;
            }
            default: {
                StateFlow enabledStateVal = enabledState;
                Object enabledValue = enabledStateVal.getValue();
                GameLog.debugWithTag("FastResponseFeature", "onGameFocusOut: current enabled: " + enabledValue);
                
                boolean availableValue = (Boolean) availableState.getValue();
                if (!availableValue) {
                    return false;
                }
                
                // 이미 활성화되어 있으면 해제
                if ((Boolean) enabledStateVal.getValue()) {
                    // For mode 2 the enabled flow is not changed by onTrigger, so whether this
                    // call happens depends on the preference read at construction.
                    onTrigger(TriggerSource.SYSTEM_EVENT, false);
                }
                
                return true;
            }
        }
    }
    
    /**
     * Trigger 이벤트 수신 시 기능 설정
     * 자동 밝기/빅스비 차단은 StateFlow가 true일 때만 실행
     */
    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        // In modes 0 and 1, both the on path and the off path return false with no side effects
        // when unavailable; the default branch has no such check and always returns true.
        switch (mode) {
            case 0: {
                StateFlow enabledStateVal = enabledState;
                Object enabledValue = enabledStateVal.getValue();
                GameLog.debugWithTag("AutoBrightnessBlockFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + enabledValue);
                
                if (enable) {
                    // 활성화: StateFlow가 true일 때만
                    boolean availableValue = (Boolean) availableState.getValue();
                    if (!availableValue) {
                        return false;
                    }
                    
                    GameLog.infoWithTagDirect("AutoBrightnessBlockFeature", "onTrigger: enabling auto brightness block");
                    
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        // Only a direct user action persists the choice; system and routine
                        // triggers apply it without changing what focus in will read next time.
                        prefs.putSharedPrefsBoolean("pref_setting_auto_brightness_lock_on", true);
                    }
                    
                    // Written for every trigger source; the string 1 or 0 follows the enable
                    // argument, and the flow is set only after this write.
                    routines.putSecureString("game_autobrightness_lock", "1");
                    
                    // StateFlow 업데이트
                    ((kotlinx.coroutines.flow.MutableStateFlow) enabledStateVal).setValue(true);
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoBrightnessLockTask(this, null, 0));
                } else {
                    // 비활성화: StateFlow가 true일 때만
                    boolean availableValue = (Boolean) availableState.getValue();
                    if (!availableValue) {
                        return false;
                    }
                    
                    GameLog.infoWithTagDirect("AutoBrightnessBlockFeature", "onTrigger: disabling auto brightness block");
                    
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        prefs.putSharedPrefsBoolean("pref_setting_auto_brightness_lock_on", false);
                    }
                    
                    // The off path mirrors the on path: the same availability check and preference
                    // rule, then 0 is written, the flow is set to false and AutoBrightnessLockTask
                    // is launched with 1 instead of 0.
                    routines.putSecureString("game_autobrightness_lock", "0");
                    
                    // StateFlow 업데이트
                    ((kotlinx.coroutines.flow.MutableStateFlow) enabledStateVal).setValue(false);
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoBrightnessLockTask(this, null, 1));
                }
                
                return true;
            }
            case 1: {
                StateFlow enabledStateVal = enabledState;
                Object enabledValue = enabledStateVal.getValue();
                GameLog.debugWithTag("BlockBixbyFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + enabledValue);
                
                // context에 따라 로직 분기
                if (enable) {
                    // 활성화: StateFlow가 true일 때만
                    boolean availableValue = (Boolean) availableState.getValue();
                    if (!availableValue) {
                        return false;
                    }
                    
                    // Same sequence as mode 0 with the Bixby keys, ending in a DefaultPrefs task
                    // launched with 0 for on and 1 for off.
                    GameLog.debugWithTag("BlockBixbyFeature", "onTrigger: enable");
                    
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        prefs.putSharedPrefsBoolean("pref_setting_bixby_block_on", true);
                    }
                    
                    // 나머지 동작은 모두 수행
                    routines.putSecureString("game_bixby_block", "1");
                    
                    // StateFlow 업데이트
                    ((kotlinx.coroutines.flow.MutableStateFlow) enabledStateVal).setValue(true);
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultPrefs(this, null, 0));
                } else {
                    // 비활성화: StateFlow가 true일 때만
                    boolean availableValue = (Boolean) availableState.getValue();
                    if (!availableValue) {
                        return false;
                    }
                    
                    GameLog.debugWithTag("BlockBixbyFeature", "onTrigger: disable");
                    
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        prefs.putSharedPrefsBoolean("pref_setting_bixby_block_on", false);
                    }
                    
                    // 나머지 동작은 모두 수행
                    routines.putSecureString("game_bixby_block", "0");
                    
                    // StateFlow 업데이트
                    ((kotlinx.coroutines.flow.MutableStateFlow) enabledStateVal).setValue(false);
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultPrefs(this, null, 1));
                }
                
                return true;
            }
            default: {
                // This branch has no availability check and no flow update; it stores the
                // preference on USER_ACTION, writes game_touch_fast_response and launches
                // FastResponseTask with 0 for on or 1 for off.
                Object enabledValue = enabledState.getValue();
                GameLog.debugWithTag("FastResponseFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + enabledValue);
                
                if (enable) {
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        prefs.putSharedPrefsBoolean("pref_touch_fast_response", true);
                    }
                    
                    routines.putSecureString("game_touch_fast_response", "1");
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FastResponseTask(this, null, 0));
                } else {
                    // USER_ACTION인 경우에만 설정 저장
                    if (context == TriggerSource.USER_ACTION) {
                        prefs.putSharedPrefsBoolean("pref_touch_fast_response", false);
                    }
                    
                    routines.putSecureString("game_touch_fast_response", "0");
                    
                    // 후속 작업 launch
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FastResponseTask(this, null, 1));
                }
                
                return true;
            }
        }
    }
}
