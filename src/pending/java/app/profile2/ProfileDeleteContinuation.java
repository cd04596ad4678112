/*
 * Holds the suspended state of HomeLayoutRepository.syncCategorySections: two lists, a set, an
 * object, an iterator, an int and a long stay in these fields while it waits.
 */
package app.profile2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileDeleteContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public List L$0;
    public List L$1;
    public Set L$2;
    public Object L$3;
    public Iterator L$4;
    public int label;
    public Object result;
    public final HomeLayoutRepository this$0;

    public ProfileDeleteContinuation(HomeLayoutRepository homeLayoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeLayoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this continuation lets syncCategorySections resume at label.
        return this.this$0.syncCategorySections(0L, this);
    }
}
