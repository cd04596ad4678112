/*
 * Maps each sync collection to the string name used on the wire.
 */
package com.evvatra.brariren.data.sync.api

/** Collection key, identified by its wire name. */
enum class SyncCollection(val wire: String) {
    PROFILES("profiles"),
    PLAYLISTS("playlists"),
    FAVORITES("favorites"),
    PROGRESS("progress"),
    SETTINGS("settings");

    companion object {
        /**
         * An unknown or differently cased name returns null instead of throwing.
         */
        fun of(wire: String): SyncCollection? = entries.firstOrNull { it.wire == wire }
    }
}
