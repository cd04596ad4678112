/*
 * Builds the lazy list item that hosts TrialReminderContent and wires both of its buttons to
 * viewModel.dismissTrialReminder. The card's focus request is driven by focusPending, which the
 * card resets through onDismiss.
 */
package app.home3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Lazy list item that shows the trial reminder card. */
internal fun trialReminderItem(
    trialDays: Int,
    viewModel: HomeViewModel,
    bodyText: State<String>,
    showPlans: MutableState<Boolean>,
    focusPending: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth()) {
        // Reading bodyText.value here makes the item recompose whenever that state changes.
        TrialReminderContent(
            trialDays = trialDays,
            bodyText = bodyText.value,
            onPrimary = remember(viewModel) {
                {
                    // The primary button dismisses the reminder and also sets showPlans, while the
                    // secondary button only dismisses.
                    viewModel.dismissTrialReminder()
                    showPlans.value = true
                }
            },
            onSecondary = remember(viewModel) { { viewModel.dismissTrialReminder() } },
            visible = focusPending.value,
            onDismiss = remember { { focusPending.value = false } },
        )
    }
}
