/*
 * Defers a mode switch with the captured attempt and page size; mode 0 calls switchMode and any
 * other mode calls switchModeAlt.
 */
package app.data.query

class ModeSwitchContinuation(
    val attempt: Int,
    val pageSize: Int,
    val mode: Int,
    val repository: RetryRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (mode) {
            0 -> RetryRepository.switchMode(repository, attempt, pageSize)
            else -> RetryRepository.switchModeAlt(repository, attempt, pageSize)
        }
    }
}
