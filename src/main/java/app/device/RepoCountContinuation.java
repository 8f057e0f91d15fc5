/*
 * Resume step for LocalRepository.getFloatingMenuList. It keeps the resumed value, sets the top
 * bit of labelBits to mark a resume, and re-enters getFloatingMenuList with itself.
 */
package app.device;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCountContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex lockHolder;
    public Object result;
    public int labelBits;
    public final LocalRepository owner;
    public RepoCountContinuation(LocalRepository localRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = localRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getFloatingMenuList(this);
    }
}
