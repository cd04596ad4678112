/*
 * Claims a licence with the stored credential token and returns null when no token is stored. It
 * unlinks when the server reports the token invalid, and returns the result in every case.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.LicenceClaimResponse
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult

internal suspend fun PairingRepository.syncWithTokenRetry(): SyncResult<LicenceClaimResponse>? {
    val token = gateway.loadCredentials().token ?: return null
    val sync = SyncCall.run { api.claimLicence("YOUR_SYNC_API_KEY", BearCoreSyncApi.bearer(token)) }
    if (sync is SyncResult.Failed && sync.isInvalidToken) {
        unlink()
    }
    return sync
}
