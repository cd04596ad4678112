/*
 * Runs one of two jobs chosen by mode: mode 0 loads the profile for profileId through the
 * repository's DAO and returns it; any other mode waits, then counts down on the view model and
 * resets it.
 */
package app.pip

import app.profile2.ProfileRepositoryImpl

class PipCountdownTask(private val mode: Int, private val viewModel: app.pip.StreamViewModel, private val profileId: Int) {

    suspend fun run(): Any? {
        if (mode == 0) {
            val profile = (viewModel.repository as ProfileRepositoryImpl).profileDao.get(profileId)
            return profile
        }

        // Wait 4.5 minutes (270000ms) before the 30-second countdown starts
        kotlinx.coroutines.delay(270_000L)

        // Emit countdown 30→1
        var s = 30
        while (s > 0) {
            viewModel.countdown.value = s
            kotlinx.coroutines.delay(1000L)
            s--
        }
        // Reset happens only after countdown has shown every value from 30 to 1, roughly 300
        // seconds after run starts.
        viewModel.reset()
        return Unit
    }
}
