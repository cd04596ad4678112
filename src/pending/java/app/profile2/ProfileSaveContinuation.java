/*
 * Holds the suspended state of HomeLayoutRepository.refreshCategorySections; a long in L$0 and a
 * list in L$1 stay here while it is suspended.
 */
package app.profile2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSaveContinuation extends ContinuationImpl {
    public long L$0;
    public List L$1;
    public int label;
    public Object result;
    public final HomeLayoutRepository this$0;

    public ProfileSaveContinuation(HomeLayoutRepository homeLayoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeLayoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this object lets refreshCategorySections resume at label.
        return this.this$0.refreshCategorySections(0L, this);
    }
}
