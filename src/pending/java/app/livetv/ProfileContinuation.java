/*
 * Continuation frame for LiveTvViewModel.loadCategoriesAndChannels, carrying a profile and a
 * timestamp across suspension. On resume it stores the result, sets the sign bit of resultState
 * and calls the loader again with itself.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Profile;

import continuations.ContinuationBase;
import coroutines.Continuation;

public final class ProfileContinuation extends ContinuationBase {
    /**
     * Kept in the frame so the loader can read it again after it resumes.
     */
    public Profile profile;
    public Object result;
    public int resultState;
    public long timestamp;

    public final LiveTvViewModel owner;


    public ProfileContinuation(LiveTvViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return LiveTvViewModel.loadCategoriesAndChannels(owner, this);
    }
}
