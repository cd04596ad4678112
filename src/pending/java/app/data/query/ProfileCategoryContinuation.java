/*
 * Continuation used to resume AppUtils.syncCategoryPreferences. invokeSuspend saves the value it
 * is resumed with and sets the top bit of state without touching the lower bits. It then calls the
 * method again with null as the first argument and this object as the continuation.
 */
package app.data.query;

import app.media2.StreamTypes;
import app.support.AppUtils;
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileCategoryContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public ProfileCategoryPreferenceDao L$0;
   public StreamTypes L$1;
   public List L$2;

   public ProfileCategoryContinuation(final Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      result = $result;
      state |= Integer.MIN_VALUE;
      return AppUtils.syncCategoryPreferences(null, this);
   }
}
