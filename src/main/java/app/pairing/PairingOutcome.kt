/*
 * Models this device's pairing and sync state as a sealed interface with two cases, adds aliases
 * that give the same types other names, and holds the data a pairing poll needs.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.DeletedResponse
import com.evvatra.brariren.data.sync.api.SyncEnvelope
import retrofit2.Response

/** Where this device's pairing and sync link stand. */
sealed interface PairingOutcome {
    /** In no sync group and no pairing under way. */
    object Idle : PairingOutcome {
        /**
         * An object has no generated toString, so this gives logs a readable name instead of the
         * class name and a hash.
         */
        override fun toString(): String = "Idle"
    }

    /** In a sync group, as the member [memberId] (null until the backend named it). */
    data class Linked(val memberId: String?) : PairingOutcome
}

/**
 * Aliases add no types: a when over PairingUiState covers the same two cases.
 */
typealias PairingUiState = PairingOutcome
typealias Paired = PairingOutcome.Linked
typealias BearSyncStatus = SyncStatus

/** The pairing being polled: its id, the secret its polls and confirmation send, and this device's side. */
data class PairingSession(
    val pairingId: String,
    val pollSecret: String,
    val role: PairingRole,
)

/** A check that answers yes or no. */
typealias SyncApiCall = suspend () -> Boolean

/** The answer of a call that leaves the group or removes it. */
typealias BearCorePairingResponse = Response<SyncEnvelope<DeletedResponse>>
