/*
 * Ties SyncWorkerFactory to SyncWorker in Hilt's app-wide singleton component through one method
 * that returns it as a WorkerAssistedFactory.
 */
package com.evvatra.brariren.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import app.startup.SyncWorkerFactory;

/**
 * Hilt Module - bind SyncWorkerFactory
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SyncWorker.class
)
public interface SyncWorker_HiltModule {
  /**
   * Takes the concrete factory and hands it back under the WorkerAssistedFactory type.
   */
  WorkerAssistedFactory bind(SyncWorkerFactory factory);
}
