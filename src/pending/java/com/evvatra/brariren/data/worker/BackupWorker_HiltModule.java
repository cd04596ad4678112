/*
 * Registers BackupWorker with Hilt's worker map: the binding puts BackupWorkerFactory into the
 * singleton component's map of worker factories.
 */
package com.evvatra.brariren.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import app.worker.BackupWorkerFactory;

/**
 * The map key is BackupWorker's fully qualified class name, so the factory is looked up by that
 * name.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BackupWorker.class
)
public interface BackupWorker_HiltModule {
  /**
   * BackupWorkerFactory supplies the WorkerAssistedFactory for BackupWorker, one binding shared
   * across the application.
   */
  @Binds
  @IntoMap
  @StringKey("com.evvatra.brariren.data.worker.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorkerFactory factory);
}
