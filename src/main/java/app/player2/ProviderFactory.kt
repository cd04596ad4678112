/*
 * Maps an integer kind to a value built fresh on each call. The values are a language-code table,
 * a constant, HTTP and TLS objects, or kotlinx.serialization serializers. Kinds 2 and 12 throw
 * instead of returning. The result is typed Any?, so callers must cast it to the type their kind
 * produces.
 */
package app.player2

import api.RegisteredPlaylistInfo
import app.api.PlaylistUrlInfo
import app.api.RegisteredPlaylistResponse
import app.api.SitePlan
import app.api.TmdbContentRating
import app.api.TmdbCountryReleaseDates
import app.api.TmdbGenre
import app.api.TmdbReleaseDate
import app.api.TmdbResult
import app.compose.screens.PermissiveTrustManager
import app.playlist.ui.intervalOptions
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import okhttp3.OkHttpClient
import subtitles.FileRef
import subtitles.Item

class ProviderFactory(
    val kind: Int,
) : () -> Any? {

    /**
     * Any kind not listed, including negative ones, falls to the branch that returns a new random
     * UUID string, different on every call.
     */
    override fun invoke(): Any? = when (kind) {
        // Maps three-letter language codes to two-letter ones. Languages whose three-letter lookup
        // throws are skipped. isO3Language yields terminology codes such as "deu", so
        // bibliographic codes such as "ger" are added by hand and also map to "de".
        0 -> buildMap {
            for (lang in Locale.getISOLanguages()) {
                try {
                    val iso3 = Locale(lang).isO3Language
                    put(iso3, lang)
                } catch (e: Throwable) {
                }
            }
            put("ger", "de")
            put("fre", "fr")
            put("chi", "zh")
            put("rum", "ro")
            put("gre", "el")
            put("cze", "cs")
            put("slo", "sk")
            put("dut", "nl")
            put("per", "fa")
            put("alb", "sq")
            put("mac", "mk")
            put("may", "ms")
        }

        1 -> 0L

        2 ->
            throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")

        3 -> OkHttpClient()

        4 -> PermissiveTrustManager(1)

        // Null key and trust managers make init fall back to the defaults of the installed
        // providers.
        5 -> SSLContext.getInstance("TLS").apply {
            init(null, null, SecureRandom())
        }

        6 -> SSLContext.getInstance("SSL").apply {
            init(null, null, SecureRandom())
        }

        7 -> ListSerializer(FileRef.serializer())

        8 -> ListSerializer(Item.serializer())

        // Only reads the value; the result is Unit.
        9 -> {
            intervalOptions
            Unit
        }

        // Read PlaylistManagementScreens.zero, which no built file holds; the result is Unit.
        10 -> Unit

        11 -> null

        12 ->
            throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")

        // Kinds 13, 17, 19 and 27 build the same String-to-String serializer, kinds 16 and 28 the
        // same String-to-JsonElement one, and kinds 23 and 26 the same TmdbGenre list one.
        13 -> MapSerializer(String.serializer(), String.serializer())

        14 -> ListSerializer(RegisteredPlaylistInfo.serializer())

        15 -> ListSerializer(RegisteredPlaylistResponse.serializer())

        16 -> MapSerializer(String.serializer(), JsonElement.serializer())

        17 -> MapSerializer(String.serializer(), String.serializer())

        18 -> ListSerializer(PlaylistUrlInfo.serializer())

        19 -> MapSerializer(String.serializer(), String.serializer())

        20 -> ListSerializer(SitePlan.serializer())

        21 -> ListSerializer(TmdbContentRating.serializer())

        22 -> ListSerializer(TmdbReleaseDate.serializer())

        23 -> ListSerializer(TmdbGenre.serializer())

        24 -> ListSerializer(TmdbCountryReleaseDates.serializer())

        25 -> ListSerializer(TmdbResult.serializer())

        26 -> ListSerializer(TmdbGenre.serializer())

        27 -> MapSerializer(String.serializer(), String.serializer())

        28 -> MapSerializer(String.serializer(), JsonElement.serializer())

        else -> UUID.randomUUID().toString()
    }
}
