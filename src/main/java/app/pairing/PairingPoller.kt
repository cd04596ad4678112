package app.pairing

import app.bear.BearCore
import app.startup.SyncRepository
import com.evvatra.brariren.data.sync.api.PairingPollResponse
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult

/**
 * Drives one poll of a pending pairing and advances the pairing state from the status the
 * relay reports.
 *
 * On `WAITING_CONFIRM` it surfaces the code to type (initiator) or confirm (claimer). On
 * `CONFIRMED` it joins a group through the repository: with the `syncToken` the poll carries,
 * or, when the poll carries none, with the token already stored.
 */
internal class PairingPoller(private val store: PairingRepository) {
    suspend fun poll(): PairingUiState {
        // Without a pending pairing there is nothing to poll, so the current state is returned
        // unchanged.
        val active = store.activeJob ?: return store.state.value
        val response: PairingPollResponse = when (val result = SyncCall.run {
            store.api.pollPairing(BearCore.REGISTER_SECRET, active.pollSecret, active.pairingId)
        }) {
            is SyncResult.Failed -> {
                val code = result.code
                // These two codes mean the relay no longer knows this pairing, so the job is
                // dropped and later polls return early. Sync-off failures go to handleFailure. Any
                // other failure keeps the job and the current state, so the next poll retries.
                return if (code == "PAIRING_NOT_FOUND" || code == "INVALID_PAIRING_SECRET") {
                    store.activeJob = null
                    store.errorState(BearSyncStatus.EXPIRED)
                } else if (result.isSyncOff) {
                    store.handleFailure(result)
                } else {
                    store.state.value
                }
            }
            is SyncResult.Ok -> result.value
        }

        // This is null when the current state is not PairingDetails, such as an error state.
        val current = store.state.value as? PairingDetails
        // WAITING_JOIN and any unknown status leave the state and job unchanged.
        return when (response.status) {
            "WAITING_JOIN" -> store.state.value
            "WAITING_CONFIRM" -> {
                // The initiator now has something to confirm before joining any group. The claimer,
                // otherwise not confirming anything, can be standing by the same way.
                val waitState = if (active.role == PairingRole.INITIATOR) {
                    PairingWaitState.CONFIRM_PEER
                } else {
                    PairingWaitState.WAITING_FOR_CONFIRM
                }
                // Code, link and expiry carry over from the current details. Without current
                // details they keep the PairingDetails defaults.
                val base = current ?: PairingDetails(active.role, waitState)
                val next = PairingDetails(
                    role = base.role,
                    stage = waitState,
                    code = base.code,
                    linkUrl = base.linkUrl,
                    expiresAt = base.expiresAt,
                    peerName = response.peerName,
                )
                // The new state is published as well as returned, so observers of state see the
                // peer name.
                store.state.value = next
                next
            }
            "CONFIRMED" -> {
                val token = response.syncToken
                if (token != null) {
                    // A token came with the confirmation: join under it.
                    store.joinGroup(token)
                } else {
                    // No token in the response: join with the stored one, if there is one.
                    val credentials = (store.gateway as SyncRepository).loadCredentials()
                    if (credentials.isLinked()) {
                        store.joinGroup(null) // join with the stored token
                    } else {
                        // With no token in the response and none stored, there is nothing to join
                        // with, so polling stops.
                        store.activeJob = null
                        store.errorState(BearSyncStatus.TOKEN_LOST)
                    }
                }
            }
            "REJECTED" -> {
                // A rejected pairing is final, so the job is cleared like on expiry.
                store.activeJob = null
                store.errorState(BearSyncStatus.REJECTED)
            }
            "EXPIRED" -> {
                store.activeJob = null
                store.errorState(BearSyncStatus.EXPIRED)
            }
            else -> store.state.value
        }
    }
}
