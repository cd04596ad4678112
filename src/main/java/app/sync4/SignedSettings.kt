package app.sync4

import app.startup.SyncCredentials
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Loads the synced settings, keeping only keys that have a field spec,
 * and signs request payloads.
 * [signatureCache] memoizes the signature per payload key.
 */
class SignedSettings(
    val services: SyncEngine,
    val settings: SyncCredentials,
    val allowedKeys: List<String>,
    val excludedKeys: List<String>
) {
    val signatureCache = HashMap<String, String?>()
    var loaded = false

    var channels : List<LocalFavorite> = emptyList()
    var groups : List<LocalProgress> = emptyList()

    var result = emptyMap<String, Any?>()

    suspend fun loadSettings() {
        val repo = services.repository
        channels = repo.getFavorites()
        groups = repo.getContinueWatchingItems()

        // Keep only the settings whose keys have a field spec
        val raw = repo.getSourceTypes()
        // Keys without a field spec are dropped. Values are kept as they are, including nulls.
        result = raw.filterKeys { it in SettingsRegistry.DEFINITIONS_BY_KEY.keys }

    }

    // HMAC-SHA256 of the payload, keyed with the base64url-decoded salt, encoded as
    // unpadded base64url. Null when the salt is missing, blank or not valid base64url.
    fun computeSignature(params: ForyouParams): String? {
        // The cache is keyed by cacheKey() and ignores the salt. A stored signature is reused for
        // any params with the same key, even if the salt has since changed.
        val payload = params.cacheKey()
        // A cached null counts as a miss, so a missing or bad salt is rechecked on every call.
        signatureCache[payload]?.let { return it }
        val saltB64 = settings.matchSalt
        val sig = if (saltB64.isNullOrBlank()) null else {
            val keyBytes = try {
                // The salt is trimmed because the decoder rejects whitespace. Malformed input
                // throws IllegalArgumentException, which is caught below.
                Base64.getUrlDecoder().decode(saltB64.trim())
            } catch (_: IllegalArgumentException) {
                null
            }
            if (keyBytes == null || keyBytes.isEmpty()) null else {
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(keyBytes, "HmacSHA256"))
                val raw = mac.doFinal(params.message.toByteArray(Charsets.UTF_8))
                Base64.getUrlEncoder().withoutPadding().encodeToString(raw)
            }
        }
        signatureCache[payload] = sig
        return sig
    }

}
