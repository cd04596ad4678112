/*
 * Ties TrialReminderWorkerFactory to TrialReminderWorker in Hilt's singleton component, exposing
 * it through one method as a WorkerAssistedFactory.
 */
package com.evvatra.brariren.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import app.worker.TrialReminderWorkerFactory;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TrialReminderWorker.class
)
public interface TrialReminderWorker_HiltModule {
  /**
   * Takes the concrete factory and returns it typed as WorkerAssistedFactory.
   */
  WorkerAssistedFactory bind(TrialReminderWorkerFactory factory);
}
