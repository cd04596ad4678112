/*
 * Registers this device with the backend and keeps its ids, support code and last entitlement in
 * one preferences DataStore. A background restore at construction fills the entitlement flow from
 * storage, downgrading a stale or clock-rolled-back copy. Later backend answers replace it through
 * saveEntitlement. Every device-scoped call first goes through ensureRegistered, so the first such
 * call registers the device if no backend id is stored yet. Each network call returns a Result
 * rather than throwing, and a backend answer with success false or no data becomes a failure.
 */
package app.bear

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import api.DeviceRegistrationRequest
import api.HelloDeviceResponse
import app.api.AddPlaylistUrlRequest
import app.api.AddPlaylistUrlResponse
import app.api.ApiResponse
import app.api.DeviceApi
import app.api.DeviceRegistrationResponse
import app.api.EntitlementStatus
import app.api.HelloDeviceRequest
import app.api.PairingTokenResponse
import app.api.PlaylistUrlsResponse
import app.api.SitePlansResponse
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.google.android.gms.appset.AppSet
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json

/**
 * The delegate gives one DataStore per process for the file "bear_core", which every BearCore
 * instance shares.
 */
internal val Context.bearCoreStore: DataStore<Preferences> by preferencesDataStore("bear_core")

/**
 * Client of the app backend: device registration, hello, the entitlement (kept with the time it
 * was verified), playlist URLs sent from a phone, their delivery confirmations and pairing tokens.
 */
class BearCore(
    private val context: Context,
    private val api: DeviceApi,
    private val playlistDao: PlaylistDao,
) {
    private val store: DataStore<Preferences> = context.bearCoreStore
    // SupervisorJob keeps one failed background job from cancelling the others on this scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Stays null until restoreEntitlement or a backend answer sets it, so isPro is false
    // meanwhile.
    private val entitlementState = MutableStateFlow<EntitlementStatus?>(null)

    /** The last entitlement the backend answered, or null before any answer. */
    val entitlement: StateFlow<EntitlementStatus?> = entitlementState.asStateFlow()

    // Runs off the caller's thread, so entitlement can still be null right after construction. A
    // failed restore only logs, leaving entitlement null.
    init {
        scope.launch {
            try {
                restoreEntitlement()
            } catch (e: Exception) {
                Log.w("BEAR", "Restoring the entitlement failed: ${e.message}")
            }
        }
    }

    fun isPro(): Boolean = entitlement.value?.hasPremium == true

    /**
     * Reads the stored entitlement. One verified longer ago than [MAX_UNVERIFIED_MS], or stored
     * before the device clock was set back, counts as UNVERIFIED until the backend answers again.
     */
    suspend fun restoreEntitlement() {
        // The first launch time is written only when absent, so later launches keep the first
        // value.
        val now = System.currentTimeMillis()
        store.edit { prefs ->
            if (prefs[firstLaunchAtKey] == null) prefs[firstLaunchAtKey] = now
        }
        val prefs = store.data.first()
        // A missing or undecodable stored entitlement returns early and leaves the flow untouched.
        val cached = prefs[entitlementJsonKey]?.let {
            runCatching { json.decodeFromString(EntitlementStatus.serializer(), it) }.getOrNull()
        } ?: return
        // A missing verification time counts as 0, so such an entry is always older than the limit
        // and restored as UNVERIFIED.
        val verifiedAt = prefs[entitlementVerifiedAtKey] ?: 0L
        val highWater = prefs[clockHighWaterKey] ?: 0L
        // The high-water mark is the latest clock value seen. For example, with a high-water mark
        // of 1000 and now at 900, the clock was set back and the cached premium is withheld.
        val clockSetBack = now < highWater
        val stale = now - verifiedAt > MAX_UNVERIFIED_MS
        // A blocked entitlement is kept as stored even when stale, so a block is never lifted by
        // downgrading it. For example, a copy verified 8 days ago that is not blocked comes back
        // as UNVERIFIED without premium.
        val status = if ((clockSetBack || stale) && !cached.isBlocked) {
            cached.copy(status = "UNVERIFIED", hasPremium = false, premium = null, reason = "stale")
        } else {
            cached
        }
        // The mark is not advanced while the clock is behind it, so entries keep counting as
        // unverified until the clock passes the old mark again.
        if (!clockSetBack) {
            store.edit { it[clockHighWaterKey] = maxOf(it[clockHighWaterKey] ?: 0L, now) }
        }
        // An answer that came in meanwhile is newer than the stored one.
        entitlementState.compareAndSet(null, status)
    }

    /** Stores an entitlement the backend answered, with the time it was verified. */
    suspend fun saveEntitlement(status: EntitlementStatus) {
        val now = System.currentTimeMillis()
        // The JSON, its verification time and the high-water mark are written in one edit, so a
        // restore sees them together.
        store.edit { prefs ->
            prefs[entitlementJsonKey] = json.encodeToString(EntitlementStatus.serializer(), status)
            prefs[entitlementVerifiedAtKey] = now
            prefs[clockHighWaterKey] = maxOf(prefs[clockHighWaterKey] ?: 0L, now)
        }
        // Setting the value directly overrides whatever restoreEntitlement had put there.
        entitlementState.value = status
    }

    /** The id of this installation, made once and kept. */
    suspend fun getOrCreateDeviceId(): String {
        // An id already stored is returned without writing.
        store.data.first()[appInstanceIdKey]?.let { return it }
        val id = UUID.randomUUID().toString()
        // Writes only if still absent and then re-reads, so two concurrent first calls both return
        // the same stored id.
        store.edit { if (it[appInstanceIdKey] == null) it[appInstanceIdKey] = id }
        return store.data.first()[appInstanceIdKey] ?: id
    }

    /** The App Set ID, or null where Google Play services can't give one. */
    suspend fun getAppSetId(): String? = try {
        // Bridges the Play services task to the coroutine. Both success and failure resume,
        // failure with null.
        suspendCancellableCoroutine { continuation ->
            AppSet.getClient(context).appSetIdInfo
                .addOnSuccessListener { info ->
                    Log.i("BEAR", "  App Set ID: ${info.id} (scope: ${info.scope})")
                    continuation.resume(info.id)
                }
                .addOnFailureListener { e ->
                    Log.w("BEAR", "App Set ID failed: ${e.message}")
                    continuation.resume(null)
                }
        }
    } catch (e: Exception) {
        Log.w("BEAR", "App Set ID failed: ${e.message}")
        null
    }

    /** The backend's id of this device, registering it first when none is stored or [force] is set. */
    suspend fun ensureRegistered(force: Boolean): String? {
        // With force false a stored backend id is returned without a network call. force always
        // re-registers.
        if (!force) store.data.first()[deviceIdKey]?.let { return it }
        // A failed registration gives null, which the callers below turn into a "not registered"
        // failure.
        return registerDevice().getOrNull()?.deviceId
    }

    // Any failure in gathering device data, the call or storing the answer ends up in the returned
    // Result.
    suspend fun registerDevice(): Result<DeviceRegistrationResponse> = runCatching {
        // The fingerprint hash is SHA-256 over "fingerprint|manufacturer|model". socModel is sent
        // only on API 31 and above, and playlists lists the URL of every stored playlist.
        val request = DeviceRegistrationRequest(
            platform = PLATFORM,
            platformDeviceId = androidId(),
            appInstanceId = getOrCreateDeviceId(),
            fingerprintHash = sha256(Build.FINGERPRINT + "|" + Build.MANUFACTURER + "|" + Build.MODEL),
            appVersion = appVersion(),
            locale = Locale.getDefault().toLanguageTag(),
            appSetId = getAppSetId(),
            totalRam = totalRamMb(),
            cpuAbi = Build.SUPPORTED_ABIS.firstOrNull(),
            screenResolution = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" },
            screenDensity = context.resources.displayMetrics.densityDpi,
            socModel = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MODEL else null,
            hasTouchscreen = context.packageManager.hasSystemFeature("android.hardware.touchscreen"),
            playlists = playlistDao.getAll().map { it.url },
            app = APP,
        )
        val data = api.registerDevice(REGISTER_SECRET, request).dataOrThrow()
        // The support code is stored only when the answer carries one, so an earlier code is kept
        // otherwise.
        store.edit { prefs ->
            prefs[deviceIdKey] = data.deviceId
            data.supportCode?.let { prefs[supportCodeKey] = it }
        }
        // An entitlement in the registration answer is saved and published at once.
        data.entitlement?.let { saveEntitlement(it) }
        data
    }

    /** Tells the backend the app is in use; its answer refreshes the entitlement. */
    suspend fun sendHello(): Result<HelloDeviceResponse> = runCatching {
        // Registers first if no backend id is stored yet.
        val deviceId = ensureRegistered(false) ?: throw IllegalStateException("Device is not registered")
        val data = api.sayHello(REGISTER_SECRET, HelloDeviceRequest(deviceId, appVersion(), APP)).dataOrThrow()
        // As with registration, only a present support code or entitlement overwrites the stored
        // one.
        data.supportCode?.let { code -> store.edit { it[supportCodeKey] = code } }
        data.entitlement?.let { saveEntitlement(it) }
        data
    }

    /** The playlist URLs sent to this device from a phone. */
    suspend fun fetchPlaylistUrls(): Result<PlaylistUrlsResponse> = runCatching {
        val deviceId = ensureRegistered(false) ?: throw IllegalStateException("Device is not registered")
        api.getPlaylistUrls(deviceId, REGISTER_SECRET).dataOrThrow()
    }

    /** Tells the backend a playlist URL sent from a phone has arrived. */
    suspend fun confirmPlaylistDelivery(urlId: String): Result<Unit> = runCatching {
        val deviceId = ensureRegistered(false) ?: throw IllegalStateException("Device is not registered")
        val response = api.confirmPlaylistUrl(deviceId, urlId, REGISTER_SECRET)
        // Only success is checked here, since this answer carries no data that is needed.
        if (!response.success) throw IllegalStateException(response.error?.message ?: "Confirmation refused")
    }

    /** A pairing token and the web address a phone opens to send playlists here. */
    suspend fun generateIptvPairData(): Result<PairingTokenResponse> = runCatching {
        val deviceId = ensureRegistered(false) ?: throw IllegalStateException("Device is not registered")
        api.createPairingToken(deviceId, REGISTER_SECRET).dataOrThrow()
    }

    /** The plans the backend sells, shown on the paywall. */
    suspend fun fetchPlans(): Result<SitePlansResponse> = runCatching { api.getEntitlementPlans().dataOrThrow() }

    /** Records a playlist added on this device with the backend. */
    suspend fun addPlaylist(
        url: String,
        name: String,
        format: String,
        app: String,
        metadata: Map<String, String>,
    ): Result<AddPlaylistUrlResponse> = runCatching {
        val deviceId = ensureRegistered(false) ?: throw IllegalStateException("Device is not registered")
        // The "app" entry is added last, so it replaces any "app" key the caller put in metadata.
        api.addPlaylistUrl(deviceId, REGISTER_SECRET, AddPlaylistUrlRequest(url, name, format, metadata + ("app" to app)))
            .dataOrThrow()
    }

    // Success with null data also fails, so callers always get non-null data.
    private fun <T> ApiResponse<T>.dataOrThrow(): T {
        if (success && data != null) return data
        throw IllegalStateException(error?.message ?: "Request failed")
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // Null when the package info can't be read.
    private fun appVersion(): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    // totalMem is in bytes and divided by 1 MiB. For example, 2147483648 bytes gives 2048.
    private fun totalRamMb(): Int? {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return null
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return (info.totalMem / (1024 * 1024)).toInt()
    }

    // Gives 64 lowercase hex characters, two per digest byte, from the UTF-8 bytes of the text.
    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /** The device-register secret the backend clients send, as the code names it. */
        const val REGISTER_SECRET = "YOUR_SYNC_API_KEY"
        /**
         * The platform name sent with each registration.
         */
        const val PLATFORM = "android_tv"
        /**
         * The app name sent with registration and hello.
         */
        const val APP = "TV"

        /** How long a stored entitlement counts without the backend confirming it again. */
        const val MAX_UNVERIFIED_MS = 7L * 24 * 60 * 60 * 1000

        @JvmField val deviceIdKey = stringPreferencesKey("device_id")
        @JvmField val appInstanceIdKey = stringPreferencesKey("app_instance_id")
        @JvmField val supportCodeKey = stringPreferencesKey("support_code")
        @JvmField val firstLaunchAtKey = longPreferencesKey("first_launch_at")
        @JvmField val clockHighWaterKey = longPreferencesKey("clock_high_water")
        @JvmField val entitlementJsonKey = stringPreferencesKey("entitlement_json")
        @JvmField val entitlementVerifiedAtKey = longPreferencesKey("entitlement_verified_at")
        /**
         * ignoreUnknownKeys lets stored or answered JSON with extra fields still decode.
         */
        @JvmField val json = Json { ignoreUnknownKeys = true }
    }
}
