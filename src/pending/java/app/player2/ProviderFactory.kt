package app.player2

import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import javax.net.ssl.SSLContext
import app.di.TrustAllManager
import app.playlist.ui.PlaylistManagementScreens
import app.playlist.ui.EpgScreenKt
import app.api.TmdbContentRatingSerializer
import app.api.TmdbCountryReleaseDatesSerializer
import app.api.TmdbGenreSerializer
import app.api.TmdbReleaseDateSerializer
import app.api.TmdbResultSerializer
import app.api.RegisteredPlaylistInfoSerializer
import app.api.RegisteredPlaylistResponseSerializer
import app.api.PlaylistUrlInfoSerializer
import app.api.SitePlanSerializer
import subtitles.FileRefSerializer
import subtitles.ItemSerializer
import syroza.LazyDispatcherHolder

class ProviderFactory(
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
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

        3 -> uh.y_2()

        4 -> TrustAllManager(1)

        5 -> SSLContext.getInstance("TLS").apply {
            init(null, null, SecureRandom())
        }

        6 -> SSLContext.getInstance("SSL").apply {
            init(null, null, SecureRandom())
        }

        7 -> ph.d_2(FileRefSerializer, 0)

        8 -> ph.d_2(ItemSerializer, 0)

        // Only reads the value; the result is Unit.
        9 -> {
            EpgScreenKt.intervalOptions
            Unit
        }

        // Only reads the value; the result is Unit.
        10 -> {
            PlaylistManagementScreens.zero
            Unit
        }

        11 -> null

        12 ->
            throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")

        13 -> ph.e0_2(ph.n1_2.a, ph.n1_2.a, 1)

        14 -> ph.d_2(RegisteredPlaylistInfoSerializer, 0)

        15 -> ph.d_2(RegisteredPlaylistResponseSerializer, 0)

        16 -> ph.e0_2(ph.n1_2.a, qh.p_2.a, 1)

        17 -> ph.e0_2(ph.n1_2.a, ph.n1_2.a, 1)

        18 -> ph.d_2(PlaylistUrlInfoSerializer, 0)

        19 -> ph.e0_2(ph.n1_2.a, ph.n1_2.a, 1)

        20 -> ph.d_2(SitePlanSerializer, 0)

        21 -> ph.d_2(TmdbContentRatingSerializer, 0)

        22 -> ph.d_2(TmdbReleaseDateSerializer, 0)

        23 -> ph.d_2(TmdbGenreSerializer, 0)

        24 -> ph.d_2(TmdbCountryReleaseDatesSerializer, 0)

        25 -> ph.d_2(TmdbResultSerializer, 0)

        26 -> ph.d_2(TmdbGenreSerializer, 0)

        27 -> ph.e0_2(ph.n1_2.a, ph.n1_2.a, 1)

        28 -> ph.e0_2(ph.n1_2.a, qh.p_2.a, 1)

        else -> UUID.randomUUID().toString()
    }
}
