/*
 * Holds state for a LocalRepository: two list flows that start empty, a touch-lock timer and the
 * stored hot key. The constructor launches two RepositoryRefresh coroutines on the repository's IO
 * dispatcher. Kind 0 is launched after the first list flow exists and kind 1 after the second.
 * Each refresh receives this emitter, so readers may see the empty lists before that background
 * work runs.
 */
package app.device;

import app.log.GameLog;

public final class DataEmitter {
    public final kotlinx.coroutines.flow.MutableStateFlow emptyStateFlow;
    public final app.lock.TouchLockTimer touchLockTimer;
    public final kotlinx.coroutines.flow.MutableStateFlow lockStateFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow hotKeyFlow;
    public final LocalRepository source;
    public DataEmitter(LocalRepository localRepository) {
        this.source = localRepository;
        GameLog.debugWithTag("LocalRepository", "DataEmitter: init:");
        this.emptyStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(localRepository.getIoDispatcher()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositoryRefresh(this, localRepository, null, 0));
        this.touchLockTimer = new app.lock.TouchLockTimer();
        // The lock time comes from shared preferences, with 180 passed as the fallback for an
        // unset key.
        this.touchLockTimer.setLockTime(localRepository.getSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", 180));
        this.lockStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(localRepository.getIoDispatcher()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositoryRefresh(this, localRepository, null, 1));
        // Starts from the stored hot key, with 0 passed as the fallback.
        this.hotKeyFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(localRepository.getSharedPrefsInt("SettedHotKey", 0));
    }
}
