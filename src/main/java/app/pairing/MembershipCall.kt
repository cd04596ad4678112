/*
 * Requests membership for the given device token, sent as a bearer header, and returns the raw
 * Retrofit response without unwrapping it.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.MembershipResponse
import com.evvatra.brariren.data.sync.api.SyncEnvelope
import retrofit2.Response

internal suspend fun PairingRepository.membershipCall(deviceToken: String): Response<SyncEnvelope<MembershipResponse>> =
    api.membership(
        "YOUR_SYNC_API_KEY",
        BearCoreSyncApi.bearer(deviceToken),
    )
