package app.bear

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.home4.ProfileRepository
import app.home4.ProfileRepository2
import app.media2.PlaylistSource
import app.paywall.PlaylistUrls
import app.playlist.PlaylistRepository
import app.playlist3.PlaylistRepositoryCalls
import app.profile.ProfileUtils
import app.settings.SettingKeys
import app.settings.writeSetting
import com.posthog.PostHog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EntitlementGate(
    val app: BearCore,
    private val playlistStore: PlaylistRepositoryCalls,
    private val profileStore: ProfileRepository,
    private val dispatcher: DataStore<Preferences>,
) {
    /**
     * A null entitlement maps to false, matching isSubscribed.
     */
    val subscriptionState: Flow<Boolean> = app.entitlement
        .map { it?.isFreeTierExpired == true }
        .distinctUntilChanged()

    /**
     * Events emitted whenever a gated feature is blocked.
     * Only the most recent undelivered event is kept (DROP_OLDEST).
     */
    private val gateEvents = MutableSharedFlow<GatedFeature>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val gateEventFlow: SharedFlow<GatedFeature> = gateEvents.asSharedFlow()

    private val mutex = Mutex()

    /**
     * Returns true if another playlist may be added.
     * Unrestricted while [isSubscribed] is false; otherwise allowed only while
     * no user playlist (non-EPG source, URL not excluded) exists.
     */
    suspend fun checkPlaylistLimit(): Boolean {
        if (!isSubscribed()) return true
        // playlistStore must be a PlaylistRepository; any other PlaylistRepositoryCalls
        // implementation makes this cast throw ClassCastException.
        val userPlaylists = (playlistStore as PlaylistRepository).playlistDao.getAll()
            .filter { it.source != PlaylistSource.EPG && !PlaylistUrls.isExcluded(it.url) }
            .size
        // EPG sources and excluded URLs never count, so one user playlist plus any number of EPG
        // ones gives 1 < 1, which blocks and emits PLAYLISTS.
        return enforceFeature(GatedFeature.PLAYLISTS, userPlaylists < 1)
    }

    /**
     * Returns true if another profile may be added.
     * Unrestricted while [isSubscribed] is false; otherwise allowed only while
     * no profile exists.
     */
    suspend fun checkProfileLimit(): Boolean {
        if (!isSubscribed()) return true
        // profileStore must be a ProfileRepository2, or this cast throws; a single existing
        // profile already blocks.
        val count = (profileStore as ProfileRepository2).profileDao.count()
        return enforceFeature(GatedFeature.PROFILES, count < 1)
    }

    /**
     * Returns true if feature is allowed, emits a gate event if blocked.
     */
    private fun enforceFeature(feature: GatedFeature, isAllowed: Boolean): Boolean {
        if (!isAllowed) {
            // Tracking is skipped until profiles are initialized, but the block and the gate event
            // still happen.
            if (ProfileUtils.isInitialized) {
                PostHog.capture(
                    "pro_gate_hit",
                    properties = mapOf("feature" to feature.key)
                )
            }
            // With one extra buffer slot and DROP_OLDEST this never suspends or fails; an
            // undelivered event is replaced, and with no collector the event is lost.
            gateEvents.tryEmit(feature)
            return false
        }
        return true
    }

    /**
     * Checks if VOD access is allowed; allowed only while [isSubscribed] is false.
     */
    fun checkVodAccess(): Boolean {
        return enforceFeature(GatedFeature.VOD, isAllowed = !isSubscribed())
    }

    /**
     * True when the current entitlement status reports [EntitlementStatus.isFreeTierExpired].
     * Used internally to gate premium features.
     */
    fun isSubscribed(): Boolean {
        val status = app.entitlement.value
        return status?.isFreeTierExpired == true
    }

    /**
     * Tracks free tier start once. Returns true only the first time the marker is written.
     *
     * Implements "write before track":
     *   1. Write marker first
     *   2. Fire analytics second
     */
    suspend fun trackFreeTierStart(): Boolean {
        // Holding the mutex across read, check and write keeps two concurrent callers on this
        // instance from both seeing the marker unset.
        mutex.withLock {
            if (!isSubscribed()) {
                return false
            }
            val hasTracked = dispatcher.data.first()[SettingKeys.FREE_TIER_STARTED] ?: false
            if (hasTracked) {
                return false
            }
            // Write marker FIRST, then fire analytics
            writeSetting(dispatcher, SettingKeys.FREE_TIER_STARTED, true)
            // The marker is already persisted, so a failure or crash here loses the event rather
            // than sending it twice.
            if (ProfileUtils.isInitialized) {
                PostHog.capture(
                    "free_tier_started",
                    properties = emptyMap()
                )
            }
            return true
        }
    }

    /**
     * Tracks the trial end offer once. Returns true only the first time the marker is written,
     * and only while the status reports [EntitlementStatus.isFreeTierExpired] and has no
     * premium, which suppresses the offer.
     *
     * Implements "write before track":
     *   1. Write marker first
     *   2. Fire analytics second
     */
    suspend fun trackTrialEndOffer(): Boolean {
        mutex.withLock {
            val status = app.entitlement.value
            val trialEnded = dispatcher.data.first()[SettingKeys.TRIAL_END_OFFER_SHOWN] ?: false
            if (trialEnded) {
                return false
            }
            // These exits write no marker, so a later call can still succeed once the status
            // qualifies.
            if (status == null || !status.isFreeTierExpired || status.premium != null) {
                return false
            }
            // Write marker FIRST, then fire analytics
            writeSetting(dispatcher, SettingKeys.TRIAL_END_OFFER_SHOWN, true)
            if (ProfileUtils.isInitialized) {
                PostHog.capture(
                    "trial_end_offer_shown",
                    properties = emptyMap()
                )
            }
            return true
        }
    }
}
