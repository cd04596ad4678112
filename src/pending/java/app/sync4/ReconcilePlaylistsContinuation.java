/*
 * State object for SyncEngine.reconcilePlaylists. It keeps the session, settings, an iterator, the
 * current PlaylistRecord and a SyncItem between calls.
 */
package app.sync4;

import java.util.Iterator;

public final class ReconcilePlaylistsContinuation extends sf.c_2 {
   public AccountSession session;
   public SignedSettings settings;
   public Iterator iterator;
   public PlaylistRecord playlist;
   public SyncItem item;
   public Object result;
   public int label;
   public final SyncEngine engine;

   public ReconcilePlaylistsContinuation(SyncEngine engine, sf.c_2 completion) {
      super(completion);
      this.engine = engine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null; this object goes last, and the return value passes
      // through unchanged.
      return this.engine.reconcilePlaylists(null, null, this);
   }
}
