/*
 * Saved state for one suspended call of RemoteRepository.setApSettingsAsync: the fields hold
 * values kept across suspension, and invokeSuspend resumes the call by passing this object back
 * in.
 */
package app.device;

public final class RefreshRateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Integer coverRefreshRateModeValue;
    public String refreshRateModeRaw;
    public Integer refreshRateModeValue;
    public Object result;
    public int label;
    public final RemoteRepository repository;

    public RefreshRateContinuation(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        RemoteRepository remoteRepository = this.repository;
        return remoteRepository.setApSettingsAsync(null, null, null, null, null, null, this);
    }
}
