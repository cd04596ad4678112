/*
 * Holds the suspended state of HomeLayoutRepository.loadHomeSections, a static method taking the
 * repository as its first argument; three ints, three longs, three lists, an ArrayList and a
 * string are kept here across suspension.
 */
package app.profile2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileMergeContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public long J$0;
    public long J$1;
    public long J$2;
    public List L$0;
    public List L$1;
    public List L$2;
    public ArrayList L$3;
    public String L$4;
    public int label;
    public Object result;
    public final HomeLayoutRepository this$0;

    public ProfileMergeContinuation(HomeLayoutRepository homeLayoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeLayoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The owning repository is passed explicitly because loadHomeSections is static.
        return HomeLayoutRepository.loadHomeSections(this.this$0, 0L, null, null, null, this);
    }
}
