/*
 * Derives one value from each upstream item and forwards it to the downstream collector. The
 * integer mode picks which of thirty fixed conversions runs: mode 0 through 28 each has its own
 * branch, and any other mode falls into the map-building branch. The class keeps no state beyond
 * its two constructor fields, so each emit call is independent of earlier ones. An item of the
 * wrong type makes that branch's cast throw, though element types inside generic lists are not
 * checked there.
 */
package app.filter

import androidx.fragment.app.t_2
import androidx.media3.common.PlaybackException
import api.EntitlementState
import app.bear.BearCore
import channels.ChannelUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileChannelData
import app.home.EpgCoverageStats
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector
import app.model.AbsoluteShift
import app.model.IncreaseShift
import model.KeyedValue
import app.model.ProgrammeRange
import app.model.SourceType
import playlists.PlaylistHelpers
import app.data.store.OptionalValue

/**
 * Transforms each value in one of several fixed ways, picked by [mode], and passes the result on to [downstream].
 */
class MappingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {

    /**
     * Suspends until downstream.emit returns, so a slow downstream also slows this collector's
     * caller.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val range = value as ProgrammeRange
                // A start or end of 0 counts as unset, so only a range with both values set yields
                // a date-time, and that date-time comes from the end alone.
                val dateTime = if (range.start != 0L && range.end != 0L) {
                    val timeZone = gf.z_2.b(ZoneId.systemDefault())
                    try {
                        // Converts the end epoch millis to a local date-time, using the zone taken
                        // from the value built from ZoneId.systemDefault().
                        gf.w_2(LocalDateTime.ofInstant(Instant.ofEpochMilli(range.end), timeZone.a))
                    } catch (e: DateTimeException) {
                        // A DateTimeException is not passed on as it is; it is rethrown wrapped in
                        // t_2.
                        throw t_2(e, 0)
                    }
                } else {
                    null
                }
                downstream.emit(dateTime)
            }
            1 -> {
                val ids = value as List<*>
                downstream.emit(td.m_2.f1(ids, 500))
            }
            2 -> {
                val playlists = value as List<Playlist>
                // Playlists with no hidden categories add nothing, and each hidden category adds
                // one sd.m_2 built from its playlist, so a playlist with three hidden categories
                // adds three entries in order.
                val hiddenCategories = playlists.filter { it.hiddenCategories.isNotEmpty() }.flatMap { playlist ->
                    playlist.hiddenCategories.map { sd.m_2(playlist, it) }
                }
                downstream.emit(hiddenCategories)
            }
            3 -> {
                val stats = value as EpgCoverageStats
                val total = stats.total
                // A total of 0 yields null instead of a text.
                val coverageText = if (total != 0) {
                    // Integer division truncates, so 2 of 3 gives "2/3 channels have EPG data
                    // (66%)". A negative total gives 0%.
                    val percent = if (total > 0) stats.withEpg * 100 / total else 0
                    "${stats.withEpg}/$total channels have EPG data ($percent%)"
                } else {
                    null
                }
                downstream.emit(coverageText)
            }
            4 -> {
                val playbackError = value as PlaybackException?
                downstream.emit(playbackError != null)
            }
            5 -> {
                val profile = value as Profile?
                val previewEnabled = profile?.liveTvPreview ?: false
                downstream.emit(previewEnabled)
            }
            6 -> {
                // Null is wrapped too, so the downstream receives a non-null wrapper even for a
                // null item.
                downstream.emit(OptionalValue(value))
            }
            7 -> {
                val playlists = value as List<Playlist>
                // Playlists whose source is EPG are dropped, and the list keeps the order of the
                // remaining playlists.
                val lastRefreshed = playlists.filter { it.source != SourceType.EPG }.map { it.lastRefreshed }
                downstream.emit(lastRefreshed)
            }
            8 -> {
                // The item must be a non-null Boolean, or the cast throws.
                downstream.emit(!(value as Boolean))
            }
            9 -> {
                val entitlementState = value as EntitlementState?
                val trialInfo = if (entitlementState != null && entitlementState.type == "TRIAL") entitlementState.trialInfo else null
                downstream.emit(trialInfo)
            }
            10 -> {
                val entitlementState = value as EntitlementState?
                downstream.emit(entitlementState?.info)
            }
            11 -> {
                val source = value as n5.z_2<*>
                val upstream = source.b.e
                val started = ze.v_2(b7.f_2(source, null, 3), upstream)
                val completed = ze.t_2(started, d.l_2(source, null, 1))
                val parent = source.a
                downstream.emit(n5.c1_2(completed, parent.b, parent.c, c.p_2(source, 22)))
            }
            12 -> {
                val part = (value as sd.m_2<*, *>).f
                // This is the only branch that can emit nothing, so the downstream sees no value
                // for items whose f is null.
                if (part != null) {
                    downstream.emit(part)
                }
            }
            13 -> {
                val channels = value as List<Channel>
                val validChannels = channels.filter { ChannelUtils.isValid(it) }
                downstream.emit(validChannels)
            }
            14 -> {
                val profile = value as Profile?
                val previewEnabled = profile?.liveTvPreview ?: false
                downstream.emit(previewEnabled)
            }
            15 -> {
                val profile = value as Profile?
                val hideSeparators = profile?.hideSeparators ?: false
                downstream.emit(hideSeparators)
            }
            16 -> {
                val profile = value as Profile?
                val use24hTime = profile?.use24hTime ?: true
                downstream.emit(use24hTime)
            }
            17 -> {
                val list = value as List<*>
                val listNotEmpty = list.isNotEmpty()
                downstream.emit(listNotEmpty)
            }
            18 -> {
                val playlists = value as List<Playlist>
                // Yields the string for the first playlist whose text values give a non-null
                // String through td.m_2.I0. An empty list, or one with no such playlist, yields
                // null.
                val firstValue = playlists.firstNotNullOfOrNull { td.m_2.I0(PlaylistHelpers.textValues(it)) as String? }
                downstream.emit(firstValue)
            }
            19 -> {
                downstream.emit((value as p4.b_2).c(BearCore.appInstanceIdKey))
            }
            20 -> {
                val preferences = value as p4.b_2
                val s = preferences.c(BearCore.deviceIdKey)
                downstream.emit(s)
            }
            21 -> {
                val preferences = value as p4.b_2
                val s = preferences.c(BearCore.supportCodeKey)
                downstream.emit(s)
            }
            22 -> {
                val list = value as List<u6.j>
                val mapped = list.map { it.a() }
                downstream.emit(mapped)
            }
            23 -> {
                val profileChannelData = value as ProfileChannelData?
                val favourite = profileChannelData?.favourite ?: false
                downstream.emit(favourite)
            }
            24 -> {
                val range = value as ProgrammeRange
                // The increase shift is applied first, and the absolute shift is applied to its
                // result.
                val shifted = range.applyShift(IncreaseShift(5.minutes, 1.hours + 5.minutes))
                        .applyAbsoluteShift(AbsoluteShift(8.hours))
                downstream.emit(shifted)
            }
            25 -> {
                val size = value as Int
                // Maps the size to a height. For example, 26 gives 27.5f, and any unlisted size,
                // 22 among them, gives 22f.
                val heightDp = when (size) {
                    30 -> 33f
                    26 -> 27.5f
                    18 -> 16.5f
                    else -> 22f
                }
                downstream.emit(heightDp)
            }
            26 -> {
                val map = value as Map<*, *>
                // Each map value must be a List, or the cast throws a ClassCastException.
                downstream.emit(td.y_2.k0(map.mapValues { it.value as List<*> }))
            }
            27 -> {
                val workInfos = value as List<l6.g0_2>
                // Keeps only entries whose c contains the exact string "reminder_channel".
                val reminderWork = workInfos.filter { it.c.contains("reminder_channel") }
                // Collects the numeric ids carried in the "id=" tags of the reminder work.
                val reminderIds = reminderWork.mapNotNull { workInfo ->
                    val idTag = workInfo.c.firstOrNull { te.y_2.A0(it as String, "id=", false) } as String?
                    idTag?.let { te.s_2.H0(3, it).toIntOrNull() }
                }
                // Entries with no "id=" string, or whose remainder is not an integer, are dropped,
                // so the list may be shorter than the filtered work.
                downstream.emit(reminderIds)
            }
            28 -> {
                val millis = value as Long
                // The Long is read as milliseconds, so 90000 becomes a duration of 1m 30s.
                val duration = millis.toDuration(DurationUnit.MILLISECONDS)
                downstream.emit(duration)
            }
            else -> {
                // This branch handles every mode outside 0 to 28, negative modes included.
                val entries = value as List<KeyedValue>
                // When two entries share a key, the later value wins: entries a→1 and a→2 give
                // {a=2}.
                downstream.emit(entries.associateBy({ it.key }, { it.value }))
            }
        }
    }
}
