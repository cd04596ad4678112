package app.startup

import app.coroutines.UpdateFavoritesCoroutine
import app.pairing.SyncApiCall
import app.sync4.SyncStatus

/**
 * Resolves the sync scope to apply for a login.
 *
 * While the feature is off, sync is limited to this device. Otherwise the
 * scope follows the current sync status.
 */
class SyncScopeResolver(
    private val timestampStore: UpdateFavoritesCoroutine,
    private val featureFlag: SyncApiCall,
    private val statusSource: FetchCoroutine,
) {

    suspend fun resolveScope(now: Long): Category {
        val featureEnabled = featureFlag()
        // The timestamp is stored on every call, before the flag check, so it is recorded even
        // while the feature is off.
        timestampStore(now)

        if (!featureEnabled) return Category.THIS_DEVICE

        // The when is exhaustive, so a new SyncStatus subtype must be mapped here.
        return when (statusSource()) {
            is SyncStatus.DeleteSectionBlock -> Category.EVERYWHERE
            SyncStatus.None, SyncStatus.Unlinked, SyncStatus.Conflict, SyncStatus.Applied -> Category.THIS_DEVICE
            is SyncStatus.FailedResult -> Category.EVERYWHERE_LATER
        }
    }
}
