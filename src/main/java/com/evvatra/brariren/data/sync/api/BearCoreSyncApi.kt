/*
 * Declares the Retrofit endpoints of the BearCore sync server as suspend functions. Each returns a
 * Retrofit Response whose body is a SyncEnvelope around that endpoint's DTO, so HTTP errors come
 * back as a non-successful Response rather than as an exception. Every method takes the
 * device-register secret as its first header. Authorization parameters take the full header value,
 * which the companion's bearer() builds from a raw token. Pairing starts through startPairing or
 * joinPairing, then goes on through pollPairing and confirmPairing on the same pairingId with the
 * pairing secret.
 */
package com.evvatra.brariren.data.sync.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * BearCore server sync API. Calls send the device-register secret; most also send a `Bearer` sync
 * token, while the pairing poll and confirm send the pairing secret instead.
 */
interface BearCoreSyncApi {

    /**
     * Only the device secret and the deviceId query parameter are sent, so reading status needs no
     * Authorization header.
     */
    @GET("v1/sync/status")
    suspend fun status(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Query("deviceId") deviceId: String,
    ): Response<SyncEnvelope<SyncStatusDto>>

    @POST("v1/sync/licence/claim")
    suspend fun claimLicence(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
    ): Response<SyncEnvelope<LicenceClaimResponse>>

    /**
     * A null bearer makes Retrofit leave the Authorization header out, so a pairing can be started
     * with or without an existing sync token.
     */
    @POST("v1/sync/pairings")
    suspend fun startPairing(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String?,
        @Body request: StartPairingRequest,
    ): Response<SyncEnvelope<StartPairingResponse>>

    /**
     * Joining sends no Authorization header, so the device secret and the request body are all the
     * server gets.
     */
    @POST("v1/sync/pairings/join")
    suspend fun joinPairing(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Body request: JoinPairingRequest,
    ): Response<SyncEnvelope<JoinPairingResponse>>

    @GET("v1/sync/pairings/{pairingId}")
    suspend fun pollPairing(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_PAIRING_SECRET) pollSecret: String,
        @Path("pairingId") pairingId: String,
    ): Response<SyncEnvelope<PairingPollResponse>>

    /** Accepts or rejects a pairing; authenticated with the device secret and the pairing secret. */
    @POST("v1/sync/pairings/{pairingId}/confirm")
    suspend fun confirmPairing(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_PAIRING_SECRET) pollSecret: String,
        @Path("pairingId") pairingId: String,
        @Body request: ConfirmPairingRequest,
    ): Response<SyncEnvelope<ConfirmPairingResponse>>

    @GET("v1/sync/membership")
    suspend fun membership(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
    ): Response<SyncEnvelope<MembershipResponse>>

    /**
     * For example, pull(secret, bearer, 0, 100) requests v1/sync/pull?since=0&limit=100.
     */
    @GET("v1/sync/pull")
    suspend fun pull(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
        @Query("since") since: Long,
        @Query("limit") limit: Int,
    ): Response<SyncEnvelope<PullResponse>>

    @POST("v1/sync/push")
    suspend fun push(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
        @Body request: PushRequest,
    ): Response<SyncEnvelope<PushResponse>>

    /**
     * getPhoto and putPhoto address a photo by the same sha256 path segment, which Retrofit
     * URL-encodes.
     */
    @GET("v1/sync/photos/{sha256}")
    suspend fun getPhoto(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
        @Path("sha256") sha256: String,
    ): Response<SyncEnvelope<SyncPhotoDto>>

    @PUT("v1/sync/photos/{sha256}")
    suspend fun putPhoto(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
        @Path("sha256") sha256: String,
        @Body body: SyncPhotoBody,
    ): Response<SyncEnvelope<SyncPhotoStored>>

    /** Removes this device's own membership in the group. */
    @DELETE("v1/sync/membership")
    suspend fun unlink(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
    ): Response<SyncEnvelope<DeletedResponse>>

    /** Removes a member by its memberId. */
    @DELETE("v1/sync/members/{memberId}")
    suspend fun removeMember(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
        @Path("memberId") memberId: String,
    ): Response<SyncEnvelope<DeletedResponse>>

    /** Deletes the whole sync group. */
    @DELETE("v1/sync/group")
    suspend fun deleteGroup(
        @Header(HEADER_DEVICE_SECRET) secret: String,
        @Header(HEADER_AUTHORIZATION) bearer: String,
    ): Response<SyncEnvelope<DeletedResponse>>

    companion object {
        const val HEADER_DEVICE_SECRET = "X-Device-Register-Secret"
        const val HEADER_AUTHORIZATION = "Authorization"
        // Header name for the pairing secret, used only by pollPairing and confirmPairing.
        const val HEADER_PAIRING_SECRET = "X-Sync-Pairing-Secret"

        // Builds the Authorization value passed as bearer: bearer("abc") gives "Bearer abc", while
        // passing a raw token instead would send it without the scheme prefix.
        fun bearer(token: String) = "Bearer $token"
    }
}
