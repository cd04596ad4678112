package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.startup.SyncLoop;

import com.evvatra.brariren.data.sync.SyncWorker;

/**
 * Creates SyncWorker with the sync loop, which is read from the component's provider each time a
 * worker is created.
 */
public final class SyncWorkerFactory implements app.startup.SyncWorkerFactory {
   public final AppComponent component;

   public SyncWorkerFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker createWorker(Context context, WorkerParameters params) {
      return new SyncWorker(context, params, (SyncLoop)this.component.impl.syncCoordinator.get());
   }
}
