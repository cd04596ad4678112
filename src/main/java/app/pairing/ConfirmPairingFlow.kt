/*
 * Lets the initiator of an active pairing approve or reject it. It sends the decision with the
 * device access token, clears the session on failure, rejection or local decline, and otherwise
 * joins the group using the returned sync token.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.ConfirmPairingRequest
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult
import kotlinx.coroutines.flow.first

internal suspend fun PairingRepository.confirmPairingFlow(approve: Boolean): PairingOutcome {
    // With no active session, or a session where this device is not the initiator, the current
    // state is returned unchanged.
    val active = activeJob ?: return _state.value
    if (active.role != PairingRole.INITIATOR) {
        return _state.value
    }
    val token = deviceInfo.accessTokenFlow.first() ?: return errorState(SyncStatus.NOT_REGISTERED)
    val request = ConfirmPairingRequest(token, approve)
    val result = SyncCall.run { api.confirmPairing("YOUR_SYNC_API_KEY", active.pollSecret, active.pairingId, request) }
    if (result is SyncResult.Failed) {
        activeJob = null
        return handleFailure(result)
    }
    val response = (result as SyncResult.Ok).value
    if (response.status == "REJECTED" || !approve) {
        activeJob = null
        refreshStatus()
        return _state.value
    }
    return joinGroup(response.syncToken)
}
