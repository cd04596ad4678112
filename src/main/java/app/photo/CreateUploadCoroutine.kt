package app.photo

import com.evvatra.brariren.data.sync.api.SyncEnvelope
import retrofit2.Response

/**
 * The profile id is sent as a decimal string, e.g. 42 becomes "42".
 */
internal suspend fun ProfilePhotoSync.createUploadRequest(deviceId: String, profileId: Int): Response<SyncEnvelope<PhotoUploadTicket>> =
    syncMode.createUpload(
        accountKey,
        CreatePhotoUploadRequest(deviceId = deviceId, profileKey = profileId.toString()),
    )
