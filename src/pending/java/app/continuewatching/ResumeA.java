/*
 * Resume state for ContinueWatchingRepositoryImpl.cleanupLegacyRows. invokeSuspend stores the
 * incoming value in result, sets label's top bit and calls cleanupLegacyRows again with this
 * object.
 */
package app.continuewatching;

public final class ResumeA extends sf.c_2 {
    public Object result;
    public int label;
    public final ContinueWatchingRepositoryImpl this$0;

    public ResumeA(ContinueWatchingRepositoryImpl repositoryImpl, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cleanupLegacyRows(this);
    }
}
