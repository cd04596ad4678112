package com.evvatra.brariren.data.sync.api

/**
 * Outcome of a sync HTTP call: either a value or a failure with its HTTP code
 * and optional error code and message.
 */
sealed interface SyncResult<out T> {
    /**
     * Failed is a SyncResult<Nothing>, so it can be returned wherever any SyncResult<T> is
     * expected.
     */
    data class Ok<T>(val value: T) : SyncResult<T>
    /**
     * A 401 or 404 with any other code matches none of the flags below.
     */
    data class Failed(
        /** HTTP status, or 0 when no response was received. */
        val httpCode: Int,
        val code: String? = null,
        val message: String? = null,
    ) : SyncResult<Nothing> {
        /** The sync token was rejected. */
        val isInvalidToken: Boolean get() = httpCode == 401 && code == "INVALID_SYNC_TOKEN"
        /** Sync is off on the server side. */
        val isSyncOff: Boolean get() = httpCode == 404 && code == "Not Found"
        /** No response was received. */
        val isNetwork: Boolean get() = httpCode == 0
    }
}
