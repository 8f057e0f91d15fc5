package app.navigationbar;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.RemoteRepository;
import kotlin.LazyKt;
import app.events.MultiTask;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;


import android.net.Uri;
import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ScreenRecordingHelper 클래스는 화면 녹화 기능을 관리하는 헬퍼 클래스입니다.
 * 화면 녹화 상태를 조회하고 관리합니다.
 */
public final class ScreenRecordingHelper {

    /**
     * 게임 툴즈 컨텍스트
     */
    public final DalroVelContext owner;

    /**
     * 원격 저장소
     */
    public final RemoteRepository provider;

    /**
     * 디바이스 환경 설정
     */
    public final DeviceEnvironments settings;

    /**
     * 코루틴 스코프
     */
    public final CoroutineScope scope;

    /**
     * 화면 녹화 서비스 지원 여부
     */
    public final Lazy isSupported;

    /**
     * 녹화 상태를 나타내는 플로우
     */
    public final kotlinx.coroutines.flow.MutableStateFlow statusFlow;

    /**
     * 외부로 노출되는 녹화 상태 플로우
     */
    public final StateFlow statusState;

    /**
     * observing starts false and is not set anywhere in this class.
     */
    public boolean observing;

    /**
     * ScreenRecordingHelper 클래스 생성자
     *
     * @param owner 게임 툴즈 컨텍스트
     * @param guiFeatures GUI 기능 제공 인터페이스
     * @param provider 원격 저장소
     * @param settings 디바이스 환경 설정
     */
    public ScreenRecordingHelper(
        DalroVelContext owner,
        GuiFeatures guiFeatures,
        RemoteRepository provider,
        DeviceEnvironments settings
    ) {
        super();

        this.owner = owner;
        this.provider = provider;
        this.settings = settings;

        // Support is computed on first access and then cached, so repeated isSupported calls do
        // not recompute it.
        this.isSupported = LazyKt.lazy(new MultiTask(25, this));
        // The flow starts at -1, the same value used when the status query returns nothing, so -1
        // means the status is unknown.
        this.statusFlow = StateFlowKt.MutableStateFlow(-1);
        // statusState is the same object as statusFlow, not a separate copy.
        this.statusState = this.statusFlow;

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Intrinsics.checkNotNullParameter(dispatcher, "defaultDispatcher");
        CoroutineContext scopeContext = dispatcher.plus(new CoroutineName("HelperScope"));
        this.scope = CoroutineScopeKt.CoroutineScope(scopeContext);

        // This must run last, because it uses isSupported, provider and scope, which are all
        // assigned above.
        this.updateRecordingStatus();
    }

    /**
     * 사용 가능 여부를 확인하는 메서드입니다.
     * 이 메서드를 통해 기기가 해당 기능을 사용할 수 있는 상태인지 확인합니다.
     *
     * @return 사용 가능 여부
     */
    public final boolean isAvailable() {
        boolean value = this.isSupported();
        // This calls isSupported a second time for the log. The lazy value makes both results the
        // same.
        Log.d("ScreenRecordingHelper", "isAvailable: device=" + this.isSupported());
        return value;
    }

    /**
     * 화면 녹화 서비스 지원 여부를 반환합니다.
     *
     * @return 지원 여부
     */
    public final boolean isSupported() {
        return (Boolean) this.isSupported.getValue();
    }

    /**
     * 현재 화면 녹화 상태를 업데이트합니다.
     * 화면 녹화 서비스가 지원되는 경우에만 상태를 업데이트합니다.
     */
    public final void updateRecordingStatus() {
        // On unsupported devices the query is skipped and the flow keeps its last value, initially
        // -1.
        if (this.isSupported()) {
            RemoteRepository provider = this.provider;
            String param = "content://com.samsung.android.app.screenrecorder.provider/status";
            String methodName = "getScreenRecorderStatus()";
            BaseBundle bundle = provider.getUriContentManager().callProvider(Uri.parse(param), methodName);
            int status;
            // A null bundle becomes -1 rather than 0, so a failed query is not mistaken for a real
            // status.
            if (bundle != null) {
                status = bundle.getInt("screen_recorder_status");
            } else {
                status = -1;
            }
            Log.d("ScreenRecordingHelper", "updateRecordingStatus: " + status);
            // The status is emitted through a coroutine on the helper scope instead of directly,
            // so the caller does not wait for collectors.
            NavigationIndexEmitter updateTask = new NavigationIndexEmitter(this, status, null, 1);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateTask);
        }
    }
}
