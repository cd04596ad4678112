/*
 * Carries resumption state for ProfileChannelDataDao.setRating$suspendImpl. invokeSuspend records
 * the resumed value in result, sets the top bit of label, and re-enters the static implementation
 * with this object. The caller's continuation goes to ContinuationImpl at construction.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetRatingContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public ProfileChannelDataDao L$0;
    public int label;
    public Object result;
    public final ProfileChannelDataDao this$0;

    public SetRatingContinuation(ProfileChannelDataDao profileChannelDataDao, Continuation continuation) {
        super(continuation);
        this.this$0 = profileChannelDataDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three int arguments are passed as 0, so the original values are not carried through
        // this call.
        return ProfileChannelDataDao.setRating$suspendImpl(this.this$0, 0, 0, 0, this);
    }
}
