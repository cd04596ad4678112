/*
 * Lets a suspended ProfileChannelDataDao.reportPlayed call resume. The awaited step's value is
 * stored in result, label is flagged, and reportPlayed$suspendImpl is re-entered with this object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class ProfileChannelDataReportPlayedContinuation extends ContinuationImpl {
    public ProfileChannelDataDao L$0;
    public int I$0;
    public int I$1;
    public long J$0;
    public Object result;
    public int label;
    public final ProfileChannelDataDao dao;

    public ProfileChannelDataReportPlayedContinuation(ProfileChannelDataDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging label with the sign bit makes the re-entered function treat this object as the
        // frame to continue.
        this.label |= Integer.MIN_VALUE;
        return ProfileChannelDataDao.reportPlayed$suspendImpl(this.dao, 0, 0, 0L, this);
    }
}
