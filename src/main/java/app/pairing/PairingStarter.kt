/*
 * Starts a pairing as the initiator by sending the account hash, device name, sync version and
 * forceNew flag, authorized with the stored token when one is present. On success it records the
 * pairing id and poll secret in the repository's active job, which later polls depend on, and
 * publishes a waiting-for-join state. A missing account hash yields the NOT_REGISTERED error
 * state, and request failures go to the repository's failure handling.
 */
package app.pairing

import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.StartPairingRequest
import com.evvatra.brariren.data.sync.api.StartPairingResponse
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult
import app.bear.BearCore
import app.startup.SyncRepository
import kotlinx.coroutines.flow.first

/**
 * Creates a fresh pairing and stores its poll secret so the pending pairing can be polled.
 */
internal class PairingStarter(
    private val store: PairingRepository,
    private val forceNew: Boolean,
) {
    suspend fun start(): PairingUiState {
        val accountHash = store.deviceInfo.accessTokenFlow.first()
            ?: return store.errorState(BearSyncStatus.NOT_REGISTERED)
        // The cast requires the gateway to be a SyncRepository; any other gateway throws
        // ClassCastException here.
        val credentials = (store.gateway as SyncRepository).loadCredentials()
        val request = StartPairingRequest(
            accountHash,
            store.deviceName(),
            store.syncVersion,
            forceNew,
        )
        // A blank stored token is sent as no authorization at all.
        val bearer = credentials.token?.takeIf { it.isNotBlank() }?.let { BearCoreSyncApi.bearer(it) }
        return when (val result = SyncCall.run {
            store.api.startPairing(BearCore.REGISTER_SECRET, bearer, request)
        }) {
            is SyncResult.Ok -> {
                val pairing: StartPairingResponse = result.value
                // Polling reads this session, and without it a poll returns the current state
                // unchanged.
                store.activeJob = PairingSession(
                    pairingId = pairing.pairingId,
                    pollSecret = pairing.pollSecret,
                    role = PairingRole.INITIATOR,
                )
                // The details are both written to the shared state and returned to the caller.
                PairingDetails(
                    role = PairingRole.INITIATOR,
                    stage = PairingWaitState.WAITING_FOR_JOIN,
                    code = pairing.code,
                    linkUrl = pairing.linkUrl,
                    expiresAt = pairing.expiresAt,
                ).also { store.state.value = it }
            }
            is SyncResult.Failed -> store.handleFailure(result)
        }
    }
}
