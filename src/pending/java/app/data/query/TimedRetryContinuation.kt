/*
 * Defers a timed retry, passing the captured attempt, page size and delay in milliseconds to
 * RetryRepository.retryTimed.
 */
package app.data.query

class TimedRetryContinuation(
    val repository: RetryRepository,
    val attempt: Int,
    val pageSize: Int,
    val delayMillis: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        RetryRepository.retryTimed(repository, attempt, pageSize, delayMillis)
    }
}
