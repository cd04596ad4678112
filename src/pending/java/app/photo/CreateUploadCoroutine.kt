package app.photo

import com.evvatra.brariren.data.sync.api.SyncEnvelope
import retrofit2.Response

/**
 * code is sent as a decimal string, e.g. 42 becomes "42".
 */
internal suspend fun ProfilePhotoSync.createUploadRequest(uploadId: String, code: Int): Response<SyncEnvelope<PhotoUploadTicket>> =
    syncMode.createUpload(
        accountKey,
        CreatePhotoUploadRequest(uploadId = uploadId, code = code.toString()),
    )
