/*
 * Helpers that act on one existing upload through the session's syncMode. Each passes the session
 * accountKey in the register-secret position, followed by the ticket's pollSecret and uploadId.
 * They return the raw Response without checking it, so callers must inspect the status code and
 * envelope themselves.
 */
package app.photo

import com.evvatra.brariren.data.sync.api.SyncEnvelope
import kotlinx.serialization.json.JsonElement
import retrofit2.Response

internal suspend fun deleteUploadRequest(session: ProfilePhotoSync, ticket: PhotoUploadTicket): Response<SyncEnvelope<JsonElement?>> = session.syncMode.deleteUpload(session.accountKey, ticket.pollSecret, ticket.uploadId)

internal suspend fun photoImageRequest(session: ProfilePhotoSync, ticket: PhotoUploadTicket): Response<SyncEnvelope<PhotoUploadImage>> = session.syncMode.getPhotoImage(session.accountKey, ticket.pollSecret, ticket.uploadId)

internal suspend fun uploadStatusRequest(session: ProfilePhotoSync, ticket: PhotoUploadTicket): Response<SyncEnvelope<PhotoUploadStatus>> = session.syncMode.getUploadStatus(session.accountKey, ticket.pollSecret, ticket.uploadId)
