/*
 * Carries resumption state for ProfileChannelDataDao.reportPlayed$suspendImpl. invokeSuspend saves
 * the resumed value in result, sets the top bit of label, and calls the static implementation with
 * this object. The caller's continuation goes to ContinuationImpl at construction.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportPlayedContinuation extends ContinuationImpl {
    public ProfileChannelDataDao L$0;
    public int I$0;
    public int I$1;
    public long J$0;
    public int label;
    public Object result;
    public final ProfileChannelDataDao this$0;

    public ReportPlayedContinuation(ProfileChannelDataDao profileChannelDataDao, Continuation continuation) {
        super(continuation);
        this.this$0 = profileChannelDataDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every numeric argument is passed as 0 or 0L, so the original values are not carried
        // through this call.
        return ProfileChannelDataDao.reportPlayed$suspendImpl(this.this$0, 0, 0, 0L, this);
    }
}
