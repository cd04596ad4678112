/*
 * An Action whose behaviour is chosen by type. Type 0 builds a status report of both connection
 * pools for a reader or writer acquire timeout and hands it to UiUtils.throwSqlError. Type 1
 * launches a playlist refresh job in the view model's scope, but only when subscriber is false.
 * Type 2 calls a Boolean callback with the negated flag. Any other type sets every profile home
 * section's visibility to the negated flag. How channel is cast depends on type, so a mismatched
 * channel and type fail with a ClassCastException.
 */
package app.preferences2

import android.database.SQLException
import androidx.lifecycle.viewModelScope
import app.epg2.ChannelHubViewModel
import app.epg2.PlaylistRefreshJob
import app.slots.SettableValue
import app.ui.common.UiUtils
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import coroutines.ActiveCheck

class TimeoutOrUpdateTask(
    val channel: Any,
    val subscriber: Boolean,
    val type: Int
) : functions.Action {

    /**
     * Takes the first two arguments in swapped order and builds the same task.
     */
    constructor(subscriber: Boolean, channel: Any, type: Int) : this(channel, subscriber, type)

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val entity = this.channel as ConnectionPool
                // true names the reader pool in the message and false the writer pool, e.g. "Timed
                // out attempting to acquire a writer connection."
                val subscriber = if (this.subscriber) "reader" else "writer"
                val title = "Timed out attempting to acquire a $subscriber connection."
                val builder = StringBuilder()
                builder.append(title)
                builder.append("\n\nWriter pool:\n")
                entity.writerPool.appendStatus(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                entity.readerPool.appendStatus(builder)
                val status = builder.toString()
                // An SQLException raised while reporting is passed on to the caller, so the task
                // does not return normally.
                try {
                    UiUtils.throwSqlError(5, status)
                } catch (e: SQLException) {
                    throw e
                }
                return Unit
            }
            1 -> {
                val channel = this.channel as ChannelHubViewModel
                if (!this.subscriber) {
                    ActiveCheck.launch(
                        channel.viewModelScope,
                        null,
                        null,
                        PlaylistRefreshJob(channel, null, 3),
                        3
                    )
                }
                return Unit
            }
            2 -> {
                val subscriber = this.channel as functions.Function1<Boolean, *>
                val status = !this.subscriber
                subscriber.invoke(status)
                return Unit
            }
        }
        // Reached for any type other than 0, 1 or 2. map builds a new list, so the SettableValue
        // is assigned a fresh value. For example, subscriber true makes every section invisible.
        val pageState = this.channel as SettableValue<List<ProfileHomeSectionPreference>>
        val status = !this.subscriber
        pageState.value = pageState.value.map {
            it.copy(isVisible = status)
        }
        return Unit
    }
}
