/*
 * Callers fill the two public collections directly, keyed by track type. hasEntries and chose only
 * read them, and a type may sit in both.
 */
package app.player2

import app.playback.SavedSelection

/** The viewer's own track choices in this session: a format chosen for a track type, or the type turned off. */
class TrackPreferences {
    val overrides = mutableMapOf<Int, SavedSelection>()
    val disabledTypes = mutableSetOf<Int>()

    fun hasEntries(): Boolean = overrides.isNotEmpty() || disabledTypes.isNotEmpty()

    fun chose(type: Int): Boolean = type in overrides || type in disabledTypes
}
