/*
 * Checks pairing status through a call the caller supplies, using the stored credential token. A
 * missing token, an invalid token or any successful response unlinks the device, and other
 * failures go to handleFailure.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult

internal suspend fun PairingRepository.pollPairingStatusFlow(
    apiCall: suspend (String, String) -> BearCorePairingResponse,
): PairingOutcome {
    val snapshot = gateway.loadCredentials()
    val token = snapshot.token
    if (token.isNullOrBlank()) {
        unlink()
        return _state.value
    }
    val result = SyncCall.run { bearerAuthCall(apiCall, token) }
    when (result) {
        is SyncResult.Failed -> if (result.isInvalidToken) unlink() else handleFailure(result)
        is SyncResult.Ok -> unlink()
    }
    return _state.value
}
