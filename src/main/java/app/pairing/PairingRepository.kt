package app.pairing

import android.os.Build

import androidx.datastore.preferences.core.edit

import app.bear.BearCore
import app.sync2.SyncRepository
import app.sync4.SyncMirror
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncResult

import app.startup.DeviceInfo
import app.startup.SyncJob
import app.startup.SyncPreferenceKeys
import app.startup.SyncRemote
import app.startup.SyncSession
import app.startup.SyncState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Drives device pairing and the local link state for sync, and exposes the current
 * [PairingOutcome] as a state flow.
 *
 * - [awaitResult] polls every 3 seconds while pairing is in progress.
 * - [unlink] clears the stored credentials and the local mirror and cancels pending sync work.
 * - [ensureSynced] re-checks the link of an already linked device.
 *
 * Work that talks to the server runs under a [Mutex] so concurrent callers don't overlap.
 */
class PairingRepository(
    private val statusStore: SyncSession,
    internal val api: BearCoreSyncApi,
    internal val gateway: SyncRemote,
    private val syncStorage: SyncMirror,
    internal val deviceInfo: DeviceInfo,
    private val linkNotifier: SyncJob,
) {
    /**
     * Version argument passed on every pairStatus and membership call.
     */
    internal val syncVersion = "sync-v1"
    internal val state = MutableStateFlow<PairingOutcome>(PairingOutcome.Idle)
    val stateView: StateFlow<PairingOutcome> = state.asStateFlow()
    private val mutex = Mutex()
    /**
     * Session being polled; cleared on link, sync-off and unlink, after which polling stops
     * querying.
     */
    internal var activeJob: PairingSession? = null

    /**
     * Polls while the state is a pairing in progress. Returns as soon as the state is anything
     * else, or once the pairing reaches the peer-confirmation stage.
     */
    suspend fun awaitResult(): PairingOutcome {
        while (true) {
            val current = state.value
            if (current !is PairingDetails ||
                current.stage == PairingWaitState.CONFIRM_PEER
            ) {
                return current
            }
            // Wait comes before the first query, so each poll is at least 3 seconds after the last
            // state check.
            delay(3_000L)
            // The lambda's value is discarded; the loop re-reads state.value on the next pass.
            runExclusive {
                PairingPoller(this).poll()
            }
        }
    }

    /** Tear down the local link: stored credentials, mirror contents and pending sync work. */
    suspend fun unlink() {
        // Order: session first, so a concurrent poll stops querying before stored credentials
        // disappear.
        activeJob = null
        // Clears every stored preference, not only the link token.
        gateway.dataStore.edit { it.clear() }
        SyncModule.mirrorDao((syncStorage as SyncRepository).context).clearAll()
        linkNotifier.cancelPendingSync()
        state.value = PairingOutcome.Idle
    }

    /** For a linked device, verifies the link and then refreshes the state from the store. */
    suspend fun ensureSynced(): PairingOutcome {
        val creds = gateway.loadCredentials()
        if (!creds.isLinked()) {
            return state.value
        }
        // Credentials are reloaded inside the lock to use whatever another caller stored
        // meanwhile.
        val outcome = runExclusive {
            val result = SyncCall.run { membershipCall(gateway.loadCredentials().token.orEmpty()) }
            if (result is SyncResult.Failed) handleFailure(result) else state.value
        }
        // Idle means an invalid token already unlinked the device. Any other outcome, including an
        // error, is replaced by what the stored credentials say.
        if (outcome !is PairingOutcome.Idle) {
            runExclusive { refreshStatus() }
        }
        return state.value
    }

    /** Read the stored credentials and publish the matching outcome. */
    internal suspend fun refreshStatus() {
        val creds = gateway.loadCredentials()
        state.value = if (creds.isLinked()) {
            PairingOutcome.Linked(creds.memberId)
        } else {
            PairingOutcome.Idle
        }
    }

    /**
     * Runs inside runExclusive, so it must not take the mutex itself; unlink doesn't.
     */
    internal suspend fun handleFailure(failure: SyncResult.Failed): PairingOutcome {
        val outcome = when {
            // Sync-off is checked first, so it wins over the other categories.
            failure.isSyncOff -> {
                statusStore.update(SyncState.OFF)
                activeJob = null
                PairingError(
                    reason = SyncStatus.SYNC_OFF,
                    message = null,
                )
            }
            failure.isInvalidToken -> {
                // An invalid token wipes the local link state.
                unlink()
                // Returns early: unlink already published Idle.
                return state.value
            }
            failure.isNetwork -> PairingError(
                reason = SyncStatus.NETWORK,
                message = failure.message,
            )
            else -> PairingError(
                reason = when (failure.code) {
                    "CONSENT_REQUIRED" -> SyncStatus.CONSENT_REQUIRED
                    "LINK_TOKEN_REQUIRED" -> SyncStatus.ALREADY_LINKED
                    "SAME_DEVICE" -> SyncStatus.SAME_DEVICE
                    "PAIRING_NOT_FOUND" -> SyncStatus.CODE_NOT_FOUND
                    "DEVICE_NOT_FOUND" -> SyncStatus.NOT_REGISTERED
                    "RATE_LIMITED" -> SyncStatus.RATE_LIMITED
                    "PAIRING_ALREADY_CLAIMED" -> SyncStatus.CODE_ALREADY_USED
                    "PAIRING_EXPIRED" -> SyncStatus.EXPIRED
                    "GROUP_FULL" -> SyncStatus.GROUP_FULL
                    "ALREADY_LINKED" -> SyncStatus.ALREADY_LINKED
                    else -> SyncStatus.UNKNOWN
                },
                message = failure.message,
            )
        }
        state.value = outcome
        return outcome
    }

    /**
     * A null linkToken keeps the stored token and mirror.
     */
    internal suspend fun joinGroup(linkToken: String?): PairingOutcome.Linked {
        // A new link token replaces the old link, so the mirror is cleared before storing it.
        if (linkToken != null) {
            SyncModule.mirrorDao((syncStorage as SyncRepository).context).clearAll()
            gateway.dataStore.edit { prefs ->
                prefs[SyncPreferenceKeys.LINK_TOKEN] = linkToken
            }
        }
        activeJob = null
        val loaded = gateway.loadCredentials()
        var memberId = loaded.memberId
        val token = loaded.token
        if (token != null) {
            // Fetch the membership for the stored token and keep its ids and salt.
            val result = SyncCall.run { membershipCall(token) }
            // A failed membership call is not reported; the previously stored memberId is kept.
            if (result is SyncResult.Ok) {
                val groupId = result.value.groupId
                val newMemberId = result.value.memberId
                val matchSalt = result.value.matchSalt
                gateway.dataStore.edit { prefs ->
                    prefs[SyncPreferenceKeys.GROUP_ID] = groupId
                    prefs[SyncPreferenceKeys.MEMBER_ID] = newMemberId
                    prefs[SyncPreferenceKeys.MATCH_SALT] = matchSalt
                }
                memberId = result.value.memberId
            }
        }
        linkNotifier.runSync()
        // The device is reported Linked whether or not the membership call succeeded.
        val outcome = PairingOutcome.Linked(memberId)
        state.value = outcome
        return outcome
    }

    internal fun deviceName(): String {
        // Manufacturer + model, falling back to "Android device" when empty; at most 40 chars.
        val base = listOfNotNull(Build.MANUFACTURER, Build.MODEL)
            .joinToString(" ") { it.trim() }
            .trim()
        // Blank manufacturer and model join to " ", trim to "" and fall back. A 50-char name keeps
        // its first 40 chars.
        return (if (base.isEmpty()) "Android device" else base).trim().take(40).ifEmpty { "Android device" }
    }

    /**
     * Publishes an error without a message.
     */
    private fun fail(reason: SyncStatus): PairingError {
        val outcome = PairingError(reason = reason, message = null)
        state.value = outcome
        return outcome
    }

    /**
     * Mutex is not reentrant: a block must never call runExclusive again.
     */
    internal suspend fun <T> runExclusive(block: suspend () -> T): T = mutex.withLock { block() }

    internal val _state get() = state

    /** Publishes an error for [reason] without a message. */
    internal fun errorState(reason: SyncStatus): PairingError = fail(reason)

    /** Publishes the link state the stored credentials give. */
    internal suspend fun reload() = refreshStatus()

    /** Asks the backend whether sync is on for this device and keeps its answer in the session. */
    internal suspend fun checkStatus() {
        val deviceId = deviceInfo.accessTokenFlow.first() ?: return
        val result = SyncCall.run { api.status(BearCore.REGISTER_SECRET, deviceId) }
        if (result is SyncResult.Ok) statusStore.update(if (result.value.enabled) SyncState.ON else SyncState.OFF)
        else if (result is SyncResult.Failed && result.isSyncOff) statusStore.update(SyncState.OFF)
    }
}
