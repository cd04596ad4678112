package app.home3

import app.account.AccountRepositoryImpl
import app.settings.SettingKeys
import app.settings.settingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Background jobs of the home view model.
 * type 0 = resets the selection state whenever the observed setting changes;
 * type 1 = collects the home sections for the continue-watching lookup;
 * other types = combines the entitlement state, the reminder flag and the last reminder date for the trial reminder.
 */
class HomeLoadLambda(
    val type: Int,
    val viewModel: HomeViewModel
) {
    /**
     * Suspends for as long as the chosen flow is collected.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> {
                // The first value also resets. Repeated equal values do not.
                settingFlow(viewModel.dataStore, SettingKeys.HOME_RESET_TRIGGER)
                    .distinctUntilChanged()
                    .collect(HomeFlowCollector(viewModel, 0))
            }
            1 -> {
                viewModel.homeSections.collect(HomeFlowCollector(viewModel, 1))
            }
            else -> {
                // Emits only after all three flows have emitted, then on every change. Type 3
                // selects the trial-reminder branch of the collector.
                combine(
                    viewModel.subscriptionManager.subscriptionState,
                    (viewModel.accountRepository as AccountRepositoryImpl).trialReminderSuppressed,
                    settingFlow(viewModel.dataStore, SettingKeys.TRIAL_REMINDER_LAST_SHOWN)
                ) { entitlement, suppressed, lastShownDate ->
                    Triple(entitlement, suppressed, lastShownDate)
                }.collect(HomeFlowCollector(viewModel, 3))
            }
        }
    }
}
