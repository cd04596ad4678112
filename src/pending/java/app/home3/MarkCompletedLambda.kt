/*
 * Sets a continue-watching entry to completed by passing its id, kind and the current time to the
 * DAO.
 */
package app.home3

import app.continuewatching.ContinueWatchingRepositoryImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the given continue-watching entry as completed.
 */
class MarkCompletedLambda(
    val viewModel: HomeViewModel,
    val id: Long,
    val kind: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast requires the implementation type, since the DAO is reached through it.
        val repository = viewModel.continueWatchingRepository as ContinueWatchingRepositoryImpl
        repository.dao.markCompleted(id, kind, 0L, 1.0f, System.currentTimeMillis())
    }
}
