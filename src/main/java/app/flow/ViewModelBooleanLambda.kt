/*
 * Turns uiState's combined inputs into the licence manager's isSyncBlocked answer, using only the
 * enabled flag.
 */
package app.flow

import app.pairing.PairingOutcome

class ViewModelBooleanLambda(symbol: SettingsViewModel) {
    private val viewModel: SettingsViewModel = symbol
    suspend operator fun invoke(enabled: Boolean, config: PairingOutcome?, verified: Boolean, retries: Int): Any? {
        return viewModel.repository.isSyncBlocked(enabled)
    }
}
