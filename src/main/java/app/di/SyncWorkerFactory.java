/*
 * Creates a SyncWorker for each WorkManager request and hands it the SyncLoop from the singleton
 * component behind the stored SwitchingProvider2. The provider is queried on every create call,
 * not when the factory is constructed.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.startup.SyncLoop;

import com.evvatra.brariren.data.sync.SyncWorker;

public final class SyncWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
   public final SwitchingProvider2 component;

   public SyncWorkerFactory(SwitchingProvider2 component) {
      this.component = component;
   }

   @Override
   public final ListenableWorker create(Context context, WorkerParameters params) {
      return new SyncWorker(context, params, (SyncLoop)this.component.singletonC.syncLoopProvider.get());
   }
}
