/*
 * Ties SubscriptionWorkerFactory to SubscriptionWorker in Hilt's singleton component, exposing it
 * through one method as a WorkerAssistedFactory.
 */
package com.evvatra.brariren.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import app.worker.SubscriptionWorkerFactory;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SubscriptionWorker.class
)
public interface SubscriptionWorker_HiltModule {
  /**
   * Takes the concrete factory and returns it typed as WorkerAssistedFactory.
   */
  WorkerAssistedFactory bind(SubscriptionWorkerFactory factory);
}
