/*
 * Stores the suspended state of PlaylistRepository.getFilteredCategories. Resuming saves the value
 * in result, sets label's sign bit and calls the method again with null, null, false and itself.
 */
package app.playlist;

import app.coroutines.internal.Continuation;
import java.util.List;

public final class JContinuation extends Continuation {

   // Fields
   public final PlaylistRepository repository;
   public Object result;
   public int label;
   public String name;
   public List channels;
   public String url;
   public List groups;
   public boolean replaceExisting;

   public JContinuation(PlaylistRepository repository, Continuation $completion) {
          super($completion);
          this.repository = repository;
   }

   @Override
   public Object invokeSuspend(Object uncaughtFailure) {
          this.result = uncaughtFailure;
          // Setting the sign bit flags this object as being resumed.
          this.label |= Integer.MIN_VALUE;
          return this.repository.getFilteredCategories(null, null, false, this);
   }
}
