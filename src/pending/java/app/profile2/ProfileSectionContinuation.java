/*
 * Holds the suspended state of the static HomeLayoutRepository.buildHomeSection: a boolean, a
 * long, a ProfileHomeSectionPreference, two lists, a Serializable and an object are kept here
 * across suspension.
 */
package app.profile2;

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSectionContinuation extends ContinuationImpl {
    public boolean Z$0;
    public long J$0;
    public int label;
    public Object result;
    public ProfileHomeSectionPreference L$0;
    public List L$1;
    public Serializable L$2;
    public Object L$3;
    public List L$4;
    public final HomeLayoutRepository this$0;

    public ProfileSectionContinuation(HomeLayoutRepository homeLayoutRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeLayoutRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The repository goes in as the first argument because buildHomeSection is static; this
        // continuation lets it resume at label.
        return HomeLayoutRepository.buildHomeSection(this.this$0, 0L, null, null, false, null, null, null, this);
    }
}
