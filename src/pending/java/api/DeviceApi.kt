/*
 * Declares the Retrofit suspend endpoints a device uses to talk to the backend: registration, a
 * hello call, pairing tokens, and reading, submitting and confirming playlist URLs. All six calls
 * send the X-Device-Register-Secret header. Each call wraps its result in ApiResponse, where
 * success, data and error must be read together.
 */
package api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Device API interface for backend communication
 */
interface DeviceApi {

    /**
     * The request travels as the serialized body. The caller reads the outcome from ApiResponse,
     * whose data and error may both be null.
     */
    @POST("v1/devices/register")
    suspend fun registerDevice(
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: DeviceRegistrationRequest
    ): ApiResponse<DeviceRegistrationResponse>

    /**
     * submitPlaylistUrls shares this path and differs only by HTTP method. Every field of
     * PlaylistUrlsResponse is nullable, so callers must handle an absent list.
     */
    @GET("v1/devices/{deviceId}/playlist-urls")
    suspend fun getPlaylistUrls(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<PlaylistUrlsResponse>

    /**
     * Returns ApiResponse<Unit>, so only success and error carry meaning.
     */
    @POST("v1/devices/{deviceId}/playlist-urls/{urlId}/confirm")
    suspend fun confirmPlaylistUrl(
        @Path("deviceId") deviceId: String,
        @Path("urlId") urlId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<Unit>

    // ============== Device Hello ==============

    @POST("v1/devices/hello")
    suspend fun sayHello(
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: HelloRequest
    ): ApiResponse<HelloDeviceResponse>

    // ============== Pairing Token ==============

    @POST("v1/devices/{deviceId}/pairing-token")
    suspend fun createPairingToken(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<PairingTokenResponse>

    // ============== Submit Playlist URLs ==============

    @POST("v1/devices/{deviceId}/playlist-urls")
    suspend fun submitPlaylistUrls(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: AddPlaylistUrlRequest
    ): ApiResponse<AddPlaylistUrlResponse>
}
