/*
 * Passes the code and flag given by SettingsViewModel.link on to the licence manager's
 * sendSyncRequest.
 */
package app.flow

class ViewModelKeyLambda(symbol: SettingsViewModel, id: String, arity: Boolean) {
    private val viewModel: SettingsViewModel = symbol
    private val key: String = id
    private val flag: Boolean = arity
    suspend operator fun invoke(): Any? {
        return viewModel.repository.sendSyncRequest(key, flag)
    }
}
