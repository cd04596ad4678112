/*
 * Holds the suspended state of ProfileRepo.saveSelectedCategoriesPerPlaylist; a long and a map
 * stay here across suspension.
 */
package app.profile2;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileMapContinuation extends ContinuationImpl {
    public long J$0;
    public Map L$0;
    public int label;
    public Object result;
    public final ProfileRepo this$0;

    public ProfileMapContinuation(ProfileRepo profileRepo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this object lets the function continue from label.
        return this.this$0.saveSelectedCategoriesPerPlaylist(0L, null, this);
    }
}
