/*
 * Resume step for DatabaseManager.insertPackageToPopupApps. It keeps the resumed value, sets the
 * top bit of labelBits, and calls that method again with a null first argument and itself.
 */
package app.device;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoKeyContinuation extends ContinuationImpl {
    public String key;
    public kotlinx.coroutines.sync.Mutex lockHolder;
    public Object result;
    public int labelBits;
    public final DatabaseManager owner;
    public RepoKeyContinuation(DatabaseManager databaseManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = databaseManager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.insertPackageToPopupApps(null, this);
    }
}
