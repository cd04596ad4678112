/*
 * Declares the device endpoints as Retrofit suspend calls, each returning an ApiResponse that
 * wraps the payload type of that endpoint. Every call except the plans lookup sends the register
 * secret in the X-Device-Register-Secret header. Calls scoped to one device put its id into the
 * URL path. Registration, hello and adding a playlist URL post a request body, while pairing-token
 * creation and playlist confirmation post with no body. Confirmation returns ApiResponse<Unit>, so
 * only its success flag and error carry information.
 */
package app.api

import api.DeviceRegistrationRequest
import api.HelloDeviceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API service for device-related operations
 */
interface DeviceApi {
    
    /**
     * Register a device
     */
    @POST("v1/devices/register")
    suspend fun registerDevice(
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: DeviceRegistrationRequest
    ): ApiResponse<DeviceRegistrationResponse>

    /**
     * Unlike every other call here, this one sends no secret header and no device id, and returns
     * SitePlansResponse wrapped in ApiResponse.
     */
    @GET("v1/entitlements/plans")
    suspend fun getEntitlementPlans(): ApiResponse<SitePlansResponse>

    
    /**
     * Create pairing token for the device
     */
    @POST("v1/devices/{deviceId}/pairing-token")
    suspend fun createPairingToken(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<PairingTokenResponse>
    
    /**
     * Hello ping to /v1/devices/hello
     */
    @POST("v1/devices/hello")
    suspend fun sayHello(
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: HelloDeviceRequest
    ): ApiResponse<HelloDeviceResponse>


    /**
     * Confirm a playlist URL
     */
    @POST("v1/devices/{deviceId}/playlist-urls/{urlId}/confirm")
    suspend fun confirmPlaylistUrl(
        @Path("deviceId") deviceId: String,
        @Path("urlId") urlId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<Unit>
    
    /**
     * Get current playlist URLs for the device
     */
    @GET("v1/devices/{deviceId}/playlist-urls")
    suspend fun getPlaylistUrls(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String
    ): ApiResponse<PlaylistUrlsResponse>

    /**
     * Add a playlist URL for the device
     */
    @POST("v1/devices/{deviceId}/playlist-urls")
    suspend fun addPlaylistUrl(
        @Path("deviceId") deviceId: String,
        @Header("X-Device-Register-Secret") secret: String,
        @Body request: AddPlaylistUrlRequest
    ): ApiResponse<AddPlaylistUrlResponse>
}
