/*
 * Holds the suspended state of ProfileRepo.saveSelectedCategories, keeping a long and a set across
 * suspension.
 */
package app.profile2;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileIdsContinuation extends ContinuationImpl {
    public long J$0;
    public Set L$0;
    public int label;
    public Object result;
    public final ProfileRepo this$0;

    public ProfileIdsContinuation(ProfileRepo profileRepo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Control returns to saveSelectedCategories, which continues from label.
        return this.this$0.saveSelectedCategories(0L, null, this);
    }
}
