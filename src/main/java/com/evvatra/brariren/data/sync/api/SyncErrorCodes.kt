/*
 * Holds the string constants to compare against the code in a parsed SyncErrorBody, so callers can
 * match Sync API errors by name instead of by literal.
 */
package com.evvatra.brariren.data.sync.api

/**
 * Error codes the Sync API reports in [SyncErrorBody.code].
 */
object SyncErrorCodes {
    /**
     * From here through RATE_LIMITED, each value is spelled exactly like its constant's name.
     */
    const val ALREADY_LINKED = "ALREADY_LINKED"
    const val SAME_DEVICE = "SAME_DEVICE"
    const val GROUP_FULL = "GROUP_FULL"
    const val PAIRING_ALREADY_CLAIMED = "PAIRING_ALREADY_CLAIMED"
    const val MEMBER_NOT_FOUND = "MEMBER_NOT_FOUND"
    const val INVALID_DEVICE_SECRET = "INVALID_DEVICE_SECRET"
    const val INVALID_PAIRING_SECRET = "INVALID_PAIRING_SECRET"
    const val INVALID_SYNC_TOKEN = "INVALID_SYNC_TOKEN"
    const val CONSENT_REQUIRED = "CONSENT_REQUIRED"
    const val LIMIT_EXCEEDED = "LIMIT_EXCEEDED"
    const val PAIRING_NOT_FOUND = "PAIRING_NOT_FOUND"
    const val DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND"
    const val PAIRING_EXPIRED = "PAIRING_EXPIRED"
    const val LINK_TOKEN_REQUIRED = "LINK_TOKEN_REQUIRED"
    const val PAIRING_NOT_READY = "PAIRING_NOT_READY"
    const val PAYLOAD_TOO_LARGE = "PAYLOAD_TOO_LARGE"
    const val RATE_LIMITED = "RATE_LIMITED"
    /**
     * Unlike the constants above, these two values differ from their names: they are phrases with
     * spaces and mixed case.
     */
    const val BAD_REQUEST = "Bad Request"
    const val NOT_FOUND = "Not Found"
}
