/*
 * Resume step for DatabaseManager.getPopupAppsPackages. It keeps the resumed value, sets the top
 * bit of labelBits to mark a resume, and re-enters that method with itself.
 */
package app.device;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSaveContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex lockHolder;
    public Object result;
    public int labelBits;
    public final DatabaseManager owner;
    public RepoSaveContinuation(DatabaseManager databaseManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = databaseManager;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getPopupAppsPackages(this);
    }
}
