/*
 * Holds a URL with a Long pid; equality compares both values.
 */
package com.evvatra.brariren.data.database.model

data class PlaylistKey(
    val pid: Long = 0,

    val url: String
)
