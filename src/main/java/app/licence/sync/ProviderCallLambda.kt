/*
 * Runs one repository call for a LicenceManager, chosen by mode: 0 calls syncOnce, any other value
 * calls applyStatus.
 */
package app.licence.sync

class ProviderCallLambda(
    private val manager: LicenceManager,
    private val mode: Int,
) {
    suspend operator fun invoke(): Any? = when (mode) {
        0 -> manager.repository.syncOnce()
        else -> manager.repository.applyStatus()
    }
}
