/*
 * Resumable frame for ChannelListViewModel.filterAdultCategories. It keeps the category list and a
 * ProfileRepository between suspensions.
 */
package app.channels4;

import app.home4.ProfileRepository;
import java.util.List;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public List categories;
    public ProfileRepository repository;
    public Object result;
    public int label;
    public final /* synthetic */ ChannelListViewModel this$0;

    public FlushContinuation(ChannelListViewModel channelListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static helper, passing the owning view model, a null list and this
        // frame. The helper's result, suspended or final, is returned unchanged.
        return ChannelListViewModel.filterAdultCategories(this.this$0, (List) null, this);
    }
}
