/*
 * Runs a pairing action for SettingsViewModel: caseId 0 calls refreshActivation with flag, any
 * other caseId calls scheduleSync.
 */
package app.flow

class ViewModelFlagLambda(symbol: SettingsViewModel, origin: Boolean, arity: Int) {
    private val viewModel: SettingsViewModel = symbol
    private val flag: Boolean = origin
    private val caseId: Int = arity
    suspend operator fun invoke(): Any? {
        return when (caseId) {
            0 -> viewModel.repository.refreshActivation(flag)
            else -> viewModel.repository.scheduleSync(flag)
        }
    }
}
