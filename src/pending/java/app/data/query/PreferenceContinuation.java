/*
 * Suspension state for AppUtils.reconcilePreferences: on resume it stores the result, flags the
 * label and calls back in with this object.
 */
package app.data.query;

import app.util.AppUtils;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;

public final class PreferenceContinuation extends kotlin.coroutines.jvm.AbstractContinuation {
    public ProfileCategoryPreferenceDao dao;
    public Object result;
    public app.media2.StreamTypes prefs;
    public java.util.List categories;
    public long profileId;
    public long categoryId;
    public int label;

    public PreferenceContinuation(app.coroutines.Continuation continuation) {
        super(continuation);
    }

    /**
     * Only result and label are set here before the call, which passes null and 0L as its first
     * two arguments.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.label |= 0x80000000;
        return AppUtils.reconcilePreferences(null, 0L, this);
    }
}
