/*
 * Wraps a device token as a bearer authorization and passes it, with the API key, to a supplied
 * pairing call.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.BearCoreSyncApi

internal suspend fun PairingRepository.bearerAuthCall(
    apiCall: suspend (String, String) -> BearCorePairingResponse,
    deviceToken: String,
): BearCorePairingResponse {
    val authorization = BearCoreSyncApi.bearer(deviceToken)
    return apiCall("YOUR_SYNC_API_KEY", authorization)
}
