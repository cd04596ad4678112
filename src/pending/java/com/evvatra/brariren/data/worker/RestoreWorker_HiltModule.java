/*
 * Ties RestoreWorkerFactory to RestoreWorker in Hilt's singleton component, exposing it through
 * one method as a WorkerAssistedFactory.
 */
package com.evvatra.brariren.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import app.worker.RestoreWorkerFactory;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RestoreWorker.class
)
public interface RestoreWorker_HiltModule {
  /**
   * Takes the concrete factory and returns it as WorkerAssistedFactory.
   */
  WorkerAssistedFactory bind(RestoreWorkerFactory factory);
}
