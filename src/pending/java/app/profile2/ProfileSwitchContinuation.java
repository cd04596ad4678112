/*
 * Holds the suspended state of ProfileRepo.insertProfile: an int, a Profile, two booleans and two
 * longs are kept here while it is suspended.
 */
package app.profile2;

import com.evvatra.brariren.data.database.model.Profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSwitchContinuation extends ContinuationImpl {
    public int I$0;
    public int label;
    public Object result;
    public Profile L$0;
    public boolean Z$0;
    public boolean Z$1;
    public long J$0;
    public long J$1;
    public final ProfileRepo this$0;

    public ProfileSwitchContinuation(ProfileRepo profileRepo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this object lets insertProfile continue from label.
        return this.this$0.insertProfile(null, null, 0, null, null, false, false, this);
    }
}
