/*
 * Holds the suspended state of HomeLayoutRepository.ensureHomeLayout; three ints and a long stay
 * here while it is suspended.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public long L$0;
    public int label;
    public Object result;
    public final HomeLayoutRepository this$0;

    public ProfileSyncContinuation(HomeLayoutRepository homeLayoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeLayoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this object lets ensureHomeLayout resume at label.
        return this.this$0.ensureHomeLayout(0L, this);
    }
}
