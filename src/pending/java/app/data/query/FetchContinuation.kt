/*
 * Defers a paging fetch: invoking it forwards the captured attempt, page size and limit to
 * RetryRepository.fetchPage.
 */
package app.data.query

class FetchContinuation(
    val attempt: Int,
    val pageSize: Int,
    val limit: Int,
    val repository: RetryRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        RetryRepository.fetchPage(repository, attempt, pageSize, limit)
    }
}
