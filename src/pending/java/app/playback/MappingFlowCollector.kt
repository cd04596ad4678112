/*
 * Turns each incoming value into another value and passes the result on to the downstream
 * collector. The integer label given at construction picks one branch, and that branch handles
 * every value the instance receives. Each branch first casts the value to the type it expects, so
 * an upstream of any other type throws ClassCastException. Labels that no branch names fall
 * through to the last branch.
 */
package app.playback

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkInfo
import app.api.EntitlementStatus
import app.channels.isIncluded
import app.epg2.SubscriptionStatus
import app.flow3.EpgMode
import app.media2.DurationLimit
import app.media2.DurationRange
import app.media2.PlaylistCounts
import app.media2.PlaylistSource
import app.media2.ProgrammeRange
import app.preferences.PreferenceKeys
import app.settings.SettingKeys
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileChannelData
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Maps each value with the transformation selected by [label] and forwards it to [downstream]. */
class MappingFlowCollector(val downstream: FlowCollector<Any?>, val label: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(label){
            0 -> downstream.emit(((value as ProfileChannelData?)?.favourite ?: false))
            // The output of the 5-to-65-minute range adjustment is the input to the 8-hour limit
            // adjustment.
            1 -> downstream.emit(((value as ProgrammeRange).adjust(DurationRange(5.minutes, 1.hours + 5.minutes))).adjust(DurationLimit(8.hours)))
            // For example, 18 gives 16.5f and 30 gives 33f. Any value that is not listed gives
            // 22f.
            2 -> downstream.emit(when((value as Int)) {
                18 -> 16.5f
                22 -> 22f
                26 -> 27.5f
                30 -> 33f
                else -> 22f
            })
            // Casts each map value to List, so a map value of another type throws here.
            3 -> downstream.emit((value as Map<*, *>).mapValues { it.value as List<*> }.toMap())
            // Tags {"reminder_channel", "id=42"} give 42. An entry whose id tag is missing or does
            // not parse as an integer is dropped.
            4 -> downstream.emit((value as List<WorkInfo>).filter { "reminder_channel" in it.tags }.mapNotNull { info -> info.tags.firstOrNull { it.startsWith("id=") }?.substring(3)?.toIntOrNull() })
            5 -> downstream.emit((value as Long).milliseconds)
            6 -> downstream.emit(((value as Preferences)[SettingKeys.INT_SETTING] ?: 0))
            // Counts of 3 channels, 4 programmes and 5 categories give 12. If the same playlist
            // appears twice, associate keeps the later entry.
            7, 8 -> downstream.emit((value as List<PlaylistCounts>).associate { it.playlist to (it.channelCount + it.programmeCount + it.categoryCount)})
            9, 27 -> downstream.emit((value as Profile?)?.liveTvPreview ?: false)
            // A null profile gives true here, while labels 9 and 27 give false.
            10 -> downstream.emit((value as Profile?)?.miniPreviewEnabled ?: true)
            // A value outside the ordinal range of EpgMode throws IndexOutOfBoundsException.
            11 -> downstream.emit(EpgMode.entries[value as Int])
            12 -> downstream.emit((value as Playlist?)?.pinnedCategories ?: emptyList<String>())
            13 -> {
                val range = value as ProgrammeRange
                downstream.emit(
                    if (range.start != 0L && range.end != 0L)
                        Instant.fromEpochMilliseconds(range.end).toLocalDateTime(TimeZone.currentSystemDefault())
                    else null
                )
            }
            // Only Data passes a value on. A ReadException rethrows its cause and stops
            // collection. Any other state throws IllegalStateException.
            14 -> when(val result = value as State<*>) {
                is Data -> downstream.emit(result.value)
                is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                is ReadException -> throw result.readException
                is Final -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            15 -> downstream.emit(((value as Preferences)[PreferenceKeys.secondary]))
            16 -> downstream.emit(((value as Preferences)[PreferenceKeys.primary]))
            17 -> downstream.emit(((value as Preferences)[PreferenceKeys.tertiary]))
            18 -> downstream.emit((value as EntitlementStatus?)?.isFreeTierExpired() == true)
            // A list of 1201 elements becomes chunks of 500, 500 and 201.
            19 -> downstream.emit((value as List<*>).chunked(500))
            // Each hidden category gives one (playlist, category) pair, so a playlist with two
            // hidden categories appears twice.
            20 -> downstream.emit((value as List<Playlist>).filter { it.hiddenCategories.isNotEmpty() }.flatMap { row -> row.hiddenCategories.map { row to it } })
            21 -> {
                val n = value as SubscriptionStatus
                // 3 completed out of 4 gives (3, 4, 75). The division is integer, so the
                // percentage is truncated. A total of 0 gives null, and a negative total gives a
                // percentage of 0.
                downstream.emit(if (n.total == 0) null else Triple(n.completed, n.total, if (n.total > 0) (n.completed * 100 / n.total) else 0))
            }
            22 -> downstream.emit((value as List<Playlist>).filter { it.source != PlaylistSource.EPG }.map { it.lastRefreshed })
            // An empty map gives false.
            23 -> downstream.emit((value as Map<*, *>).values.any { (it as Int) > 0 })
            24 -> downstream.emit(!(value as Boolean))
            25 -> downstream.emit((value as Pair<*, Int>).second)
            26 -> downstream.emit((value as List<Channel>).filter { it.isIncluded() })
            28 -> downstream.emit((value as Profile?)?.hideSeparators ?: false)
            else -> downstream.emit((value as Profile?)?.use24hTime ?: true)
        }
    }
}
