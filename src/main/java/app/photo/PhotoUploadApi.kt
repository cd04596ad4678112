/*
 * Retrofit endpoints for the profile photo upload lifecycle: creating an upload, polling its
 * status, deleting it and fetching its image. Every call sends the register-secret header. The
 * three calls keyed by uploadId also send a poll secret, and their helpers take both values from a
 * PhotoUploadTicket, the type createUpload returns. Each result is wrapped in
 * Response<SyncEnvelope<...>>, so callers see the HTTP status before the envelope.
 */
package app.photo

import com.evvatra.brariren.data.sync.api.SyncEnvelope
import kotlinx.serialization.json.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PhotoUploadApi {
    /**
     * Only this call needs no poll secret; the ticket it returns supplies uploadId and pollSecret
     * for the other calls.
     */
    @POST("v1/profile-photos/uploads")
    suspend fun createUpload(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Body body: CreatePhotoUploadRequest,
    ): Response<SyncEnvelope<PhotoUploadTicket>>

    /**
     * uploadId fills the path segment, and both secrets travel as headers.
     */
    @GET("v1/profile-photos/uploads/{uploadId}")
    suspend fun getUploadStatus(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Header("X-Photo-Poll-Secret") pollSecret: String,
        @Path("uploadId") uploadId: String,
    ): Response<SyncEnvelope<PhotoUploadStatus>>

    /**
     * The body is read as raw JSON (kotlinx has no serializer for Any), so callers should rely on
     * the status code rather than on any payload.
     */
    @DELETE("v1/profile-photos/uploads/{uploadId}")
    suspend fun deleteUpload(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Header("X-Photo-Poll-Secret") pollSecret: String,
        @Path("uploadId") uploadId: String,
    ): Response<SyncEnvelope<JsonElement?>>

    /**
     * The image arrives as a PhotoUploadImage decoded from the envelope, not as a raw byte stream.
     */
    @GET("v1/profile-photos/uploads/{uploadId}/image")
    suspend fun getPhotoImage(
        @Header("X-Device-Register-Secret") registerSecret: String,
        @Header("X-Photo-Poll-Secret") pollSecret: String,
        @Path("uploadId") uploadId: String,
    ): Response<SyncEnvelope<PhotoUploadImage>>
}
