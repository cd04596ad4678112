/*
 * State object for SyncEngine.downloadPhoto, keeping an id, an iterator and a path between calls.
 */
package app.sync4;

import java.util.Iterator;

public final class DownloadPhotoContinuation extends sf.c_2 {
   public String id;
   public Iterator iterator;
   public String path;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public DownloadPhotoContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The first argument is null; this object goes last, and downloadPhoto's result is returned
      // unchanged.
      return this.engine.downloadPhoto(null, this);
   }
}
