/*
 * Starts pairing as the joiner. It sends the trimmed target reference, device name and sync
 * version to the server. It then stores the returned pairing id and poll secret as the active
 * session and publishes a state that waits for confirmation.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.JoinPairingRequest
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult
import kotlinx.coroutines.flow.first

internal suspend fun PairingRepository.joinPairingFlow(
    targetRef: String,
    useGroupSecret: Boolean,
): PairingOutcome {
    val token = deviceInfo.accessTokenFlow.first() ?: return errorState(SyncStatus.NOT_REGISTERED)
    val request = JoinPairingRequest(
        token,
        targetRef.trim(),
        deviceName(),
        syncVersion,
        useGroupSecret,
    )
    val result = SyncCall.run { api.joinPairing("YOUR_SYNC_API_KEY", request) }
    if (result is SyncResult.Failed) return handleFailure(result)
    // When joining by group secret, an existing link is dropped, and only after the server call
    // has succeeded.
    if (useGroupSecret && gateway.loadCredentials().isLinked()) unlink()

    val join = (result as SyncResult.Ok).value
    activeJob = PairingSession(
        pairingId = join.pairingId,
        pollSecret = join.pollSecret,
        role = PairingRole.JOINER,
    )
    return PairingDetails(
        role = PairingRole.JOINER,
        stage = PairingWaitState.WAITING_FOR_CONFIRM,
        expiresAt = join.expiresAt,
        peerName = join.peerName,
    ).also { _state.value = it }
}
