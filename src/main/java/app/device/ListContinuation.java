/*
 * Resume step for LocalRepository.loadAppPairs. It stores the value the coroutine resumed with,
 * sets the top bit of labelBits to mark a resume, and calls loadAppPairs again with itself.
 */
package app.device;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class ListContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int labelBits;
    public final LocalRepository owner;
    public ListContinuation(LocalRepository localRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = localRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadAppPairs(this);
    }
}
