/*
 * Builds user-facing text about the guide: a success line with the last refresh time, a state
 * message unless dismissed, or a triple of the inputs.
 */
package app.playlist

import app.epg2.EpgSourceRefreshStatus
import app.epg2.SubscriptionStatus
import app.state.ViewState
import app.state.format.formatState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpgUpdateSuspend {

    suspend operator fun invoke(status: Map<String, EpgSourceRefreshStatus>, subscriptionStatus: SubscriptionStatus,
                                use24HourFormat: Boolean): String? {
        // Takes the last non-null timestamp in the map's iteration order, not the largest one; an
        // empty map or all-null timestamps returns null.
        val timestamp = status.map { it.value.lastUpdateTimestamp }.filterNotNull().lastOrNull()

        if(timestamp == null)
            return null
        else {
            val programmeCount = subscriptionStatus.programmeCount
            val pattern = if (use24HourFormat) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a"
            val updateDate =
                SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
            return "EPG is successfully updated for $programmeCount channels on $updateDate"
        }

    }
}

class StateMessageSuspend {

    /**
     * Returns null when the count is null or the message was dismissed.
     */
    suspend operator fun invoke(count: Int?, dismissed: Boolean, state: ViewState) =
        if (count != null && !dismissed) formatState(state) else null
}

class StateTripleSuspend {

    suspend operator fun invoke(state: ViewState, flag: Boolean, text: String) =
        Triple(state, flag, text)
}
