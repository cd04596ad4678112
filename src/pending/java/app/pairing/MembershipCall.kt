package app.pairing

import com.evvatra.brariren.data.sync.api.BearCoreSyncApi

/**
 * Same key and bearer header form as bearerAuthCall.
 */
internal suspend fun PairingRepository.membershipCall(deviceToken: String): BearCorePairingResponse =
    api.membership(
        "YOUR_SYNC_API_KEY",
        BearCoreSyncApi.bearer(deviceToken),
    )
