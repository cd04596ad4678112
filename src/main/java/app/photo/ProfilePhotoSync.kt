package app.photo

import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncEnvelope
import com.evvatra.brariren.data.sync.api.SyncResult
import java.util.Base64
import retrofit2.Response

/** One day, in milliseconds. */
private const val PROFILE_PHOTO_TTL_MS = 86_400_000L

/** Syncs profile photos and keeps the local photo cache in step with the profiles. */
class ProfilePhotoSync(
    private val profileDao: ProfileDao,
    private val photoCache: PhotoUploadRepository,
    internal val syncMode: PhotoUploadApi,
    internal val accountKey: String,
) {
    /** Runs a call through [SyncCall] and maps its outcome to an [UploadResult]. */
    suspend fun <T> runSync(block: suspend () -> Response<SyncEnvelope<T>>): UploadResult = when (val result = SyncCall.run(block)) {
        is SyncResult.Ok -> UploadResult.Ok(result.value)
        is SyncResult.Failed -> Failed(result.isNetwork, result.code)
    }

    /** Loads the photo hashes of all profiles. */
    suspend fun loadPhotoHashes(): Set<String> =
        profileDao.photoHashes().toSet()

    /**
     * Records a profile photo's new hash. A changed hash clears the old cache entry;
     * age-based expiry runs after.
     */
    suspend fun refreshPhoto(profileId: Int, newHash: String?) {
        // Read before the update below overwrites the stored hash.
        val previousHash = profileDao.get(profileId)?.photoHash
        profileDao.updatePhotoHash(profileId, newHash)
        if (previousHash != null && previousHash != newHash) {
            // The hash set is loaded after the update, so it holds the new hash and keeps the old
            // one only if another profile still uses it.
            photoCache.clearStaleEntry(previousHash, loadPhotoHashes())
        }
        // Runs on every refresh, including when the hash did not change.
        photoCache.pruneExpired(
            activeKeys = loadPhotoHashes(),
            now = System.currentTimeMillis(),
            expiryDays = PROFILE_PHOTO_TTL_MS / 86_400_000L,
        )
    }

    /** Confirms an imported photo by closing its upload; the outcome is not checked. */
    suspend fun confirmImport(request: PhotoUploadTicket) {
        runSync { syncMode.deleteUpload(accountKey, request.pollSecret, request.uploadId) }
    }

    /**
     * Imports the photo for one profile. A photo that belongs to another profile fails
     * with `WRONG_PROFILE`, an undecodable or rejected image with `IMAGE_INVALID`.
     */
    suspend fun importPhoto(request: PhotoUploadTicket, profileId: Int): UploadResult {
        // A failed fetch is returned unchanged, keeping its network flag and code.
        val ticket = runSync { syncMode.getPhotoImage(accountKey, request.pollSecret, request.uploadId) }
        if (ticket !is UploadResult.Ok) return ticket
        val image = ticket.value as PhotoUploadImage
        // Compares against the decimal text of the id, so profile 42 must carry the key "42".
        if (image.profileKey != profileId.toString()) return Failed(false, "WRONG_PROFILE")
        val payloadBytes = try {
            Base64.getDecoder().decode(image.image)
        } catch (exc: IllegalArgumentException) {
            // malformed Base64 is reported as an invalid image
            return Failed(false, "IMAGE_INVALID")
        }
        // The bytes are stored and the profile's hash is recorded here, before the import is
        // confirmed.
        if (!verifyPhotoHash(profileId, payloadBytes)) {
            return Failed(false, "IMAGE_INVALID")
        }
        // A failed confirmation still yields Ok, and the recorded hash stays.
        confirmImport(request)
        return UploadResult.Ok(Unit)
    }

    /** Stores imported photo bytes and records their hash; false when the cache rejects them. */
    suspend fun verifyPhotoHash(profileId: Int, bytes: ByteArray): Boolean {
        // A null hash means the cache rejected the bytes, and the profile's hash is left
        // unchanged.
        val verifiedHash = photoCache.hashAndUpload(bytes) ?: return false
        refreshPhoto(profileId, verifiedHash)
        return true
    }
}
