package com.evvatra.brariren.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import app.worker.BackupWorkerFactory;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BackupWorker.class
)
public interface BackupWorker_HiltModule {
  /**
   * BackupWorkerFactory supplies the WorkerAssistedFactory for BackupWorker, one binding shared
   * across the application.
   */
  WorkerAssistedFactory bind(BackupWorkerFactory factory);
}
