/*
 * State object for SyncEngine.uploadPhotos, keeping an id, an iterator and a path between calls.
 */
package app.sync4;

import java.util.Iterator;

public final class UploadPhotosContinuation extends sf.c_2 {
   public String id;
   public Iterator iterator;
   public String path;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public UploadPhotosContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null; this object goes last, and the return value passes
      // straight through.
      return this.engine.uploadPhotos(null, null, this);
   }
}
