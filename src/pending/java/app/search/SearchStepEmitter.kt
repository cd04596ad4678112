/*
 * Adapts each upstream value for a downstream consumer, choosing the conversion by kind and using
 * id either as the profile id to look up or as a tag to attach. Kinds 0, 2 and 5 take the first
 * profile in a list whose id matches. Kinds 1 and 3 pair the value with id, and kind 4 reads
 * per-id sound settings from preferences. Any other kind sends the value to a channel. The target
 * must match the kind, a FlowCollector for 0 to 5 and a Channel otherwise, or the cast throws
 * ClassCastException.
 */
package app.search

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.audio.EqPreset
import app.audio.SoundMode
import app.audio.SoundSettings
import app.core.ProfileData
import app.core.ProfileEvent
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Collector that turns each incoming value into the form selected by [kind]
 * and forwards it to [target] (a downstream collector, or a channel for the default kind).
 */
class SearchStepEmitter(
    private val target: Any,
    private val id: Int,
    private val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val collector = target as FlowCollector<Any?>
                // Emits the matching profile, or null when none matches or the list is empty.
                collector.emit((value as List<Profile>).firstOrNull { it.id == id })
            }
            1 -> {
                val collector = target as FlowCollector<Any?>
                // Wraps the incoming profile data in an event tagged with this emitter's id.
                collector.emit(ProfileEvent(id, value as ProfileData))
            }
            2 -> {
                val collector = target as FlowCollector<Any?>
                val profile = (value as List<Profile>).firstOrNull { it.id == id }
                // A missing profile, or an empty list, falls back to true.
                collector.emit(profile?.use24hTime ?: true)
            }
            3 -> {
                val collector = target as FlowCollector<Any?>
                // Pairs id first with the incoming string second.
                collector.emit(Pair(id, value as String))
            }
            4 -> {
                val collector = target as FlowCollector<Any?>
                val preferences = value as Preferences
                // Settings are stored per id, so id 3 reads the key sound-3.
                val raw = preferences[stringPreferencesKey("sound-$id")]
                val soundSettings = if (raw != null && !raw.isBlank()) {
                    // Parse "key<sep>value" entries into a map
                    val entries = raw.split(*charArrayOf())
                        .mapNotNull { item ->
                            val parts = item.split(*charArrayOf(), limit = 2)
                            // Entries that do not split into exactly two parts are dropped.
                            if (parts.size == 2) Pair(parts[0], parts[1]) else null
                        }
                        .toMap()
                    val modeName = entries[""]
                    // Any value other than "1" is matched against SoundMode names, falling back to
                    // AUTO, while "1" maps to ON.
                    val mode = if (modeName != "1") {
                        SoundMode.entries.firstOrNull { it.name == modeName } ?: SoundMode.AUTO
                    } else {
                        SoundMode.ON
                    }
                    // Enabled only when the stored entry is exactly "1".
                    val enabled = entries[""] == "1"
                    // Unknown or absent preset names give OFF.
                    val preset = EqPreset.entries.firstOrNull { it.name == entries[""] } ?: EqPreset.OFF
                    SoundSettings(mode, enabled, preset)
                } else {
                    // A missing or blank stored value yields default settings.
                    SoundSettings()
                }
                collector.emit(soundSettings)
            }
            5 -> {
                val collector = target as FlowCollector<Any?>
                val profile = (value as List<Profile>).firstOrNull { it.id == id }
                // Emits null when no profile matches or its photo hash is null.
                collector.emit(profile?.photoHash)
            }
            else -> {
                (target as Channel<IndexedValue<Any?>>).send(IndexedValue(id, value))
                // Runs after the value is sent with id as its index; send suspends while the
                // channel is full, and yield then lets other coroutines run before the next value.
                yield()
            }
        }
    }
}
