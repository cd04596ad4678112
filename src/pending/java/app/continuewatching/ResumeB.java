/*
 * Resume state for ContinueWatchingRepositoryImpl.saveProgress, with extra long, int, Integer and
 * float fields that this class never touches. invokeSuspend stores the incoming value and sets
 * label's top bit.
 */
package app.continuewatching;

public final class ResumeB extends sf.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public int I$0;
    public Integer L$0;
    public float F$0;
    public Object result;
    public int label;
    public final ContinueWatchingRepositoryImpl this$0;

    public ResumeB(ContinueWatchingRepositoryImpl repositoryImpl, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only the last argument carries this object; the other arguments are zeros and null.
        return this.this$0.saveProgress(0L, 0, null, 0L, 0L, 0L, this);
    }
}
