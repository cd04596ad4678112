/*
 * Holds the saved state of ProfileChannelDataDao.toggleFavorite while it is suspended, in two int
 * fields and one dao field.
 */
package app.data.query;

import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleFavoriteContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public ProfileChannelDataDao L$0;
    public Object result;
    public int label;
    public final ProfileChannelDataDao this$0;

    public ToggleFavoriteContinuation(ProfileChannelDataDao profileChannelDataDao, Continuation continuation) {
        super(continuation);
        this.this$0 = profileChannelDataDao;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin coroutine flag that marks a resumed call rather
        // than a fresh one. The next line passes this object back so the implementation can
        // continue from its stored fields.
        this.label |= Integer.MIN_VALUE;
        return ProfileChannelDataDao.toggleFavorite$suspendImpl(this.this$0, 0, 0, this);
    }
}
