/*
 * Carries the resume state for ProfileChannelDataDao.toggleHidden$suspendImpl. invokeSuspend
 * stores the resumed value in result, sets the top bit of label, and re-enters that method with
 * dao, zero for both ints, and this object.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;

// Suspension state of ProfileChannelDataDao.toggleHidden.
public final class ToggleHiddenContinuation extends sf.c_2 {
    public ProfileChannelDataDao savedDao;
    public int savedProfileId;
    public int savedChannelId;
    public Object result;
    public int label;
    public final ProfileChannelDataDao dao;

    public ToggleHiddenContinuation(ProfileChannelDataDao dao, qf.c_2 continuation) {
        this.dao = dao;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProfileChannelDataDao.toggleHidden$suspendImpl(dao, 0, 0, this);
    }
}
