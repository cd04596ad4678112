/*
 * Holds one pending playlist confirmation record as an immutable value: backend, playlist and
 * device identifiers plus attempt bookkeeping.
 */
package com.evvatra.brariren.data.database.model

/**
 * Unless passed in, attemptCount and lastAttemptAt start at zero and createdAt is read from the
 * system clock at construction.
 */
data class PendingPlaylistConfirmation(
    val id: Int = 0,
    val backendUrlId: String,
    val playlistUrl: String,
    val playlistName: String,
    val deviceId: String,
    val attemptCount: Int = 0,
    val lastAttemptAt: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    val lastError: String? = null
)
