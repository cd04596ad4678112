/*
 * Another WorkerAssistedFactory subtype whose body is empty, adding no further members.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SubscriptionWorkerFactory extends WorkerAssistedFactory {
}
