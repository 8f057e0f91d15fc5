/*
 * Stores the context and the default dispatcher, then, during construction, queries
 * ActivityManager for system memory information and reads its total memory figure, logging at
 * init.
 */
package app.navigationbar;

import app.device.FeatureValueProvider;
import kotlin.LazyKt;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import kotlin.coroutines.CoroutineContext;


import android.app.ActivityManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * 메모리 정보를 처리하기 위한 헬퍼 클래스.
 */
public final class MemoryHelper {

    /**
     * 애플리케이션 컨텍스트
     */
    public final Context context;

    /**
     * 코루틴 실행 디스패처
     */
    public final CoroutineContext dispatcher;

    /**
     * MemoryHelper 인스턴스 생성
     *
     * @param context 애플리케이션 컨텍스트
     */
    public MemoryHelper(Context context) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.context = context;
        this.dispatcher = defaultDispatcher;
        // The lazy value is cast to ActivityManager.MemoryInfo. A Kotlin Lazy caches its value, so
        // the object filled by getMemoryInfo below is the same one whose totalMem is then read.
        Lazy memInfo = LazyKt.lazy(new FeatureValueProvider(22));

        GameLog.infoWithTagDirect("MemoryHelper", "init:");
        ActivityManager activityManager = ContextExtsSystemServiceKt.getActivityManager(this.context);
        activityManager.getMemoryInfo((ActivityManager.MemoryInfo) memInfo.getValue());
        long totalMemory = ((ActivityManager.MemoryInfo) memInfo.getValue()).totalMem;
    }
}
