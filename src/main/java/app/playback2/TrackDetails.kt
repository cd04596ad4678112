/*
 * Holds resolution, audio and subtitle track details, with short and full language forms; every
 * field may be null.
 */
package app.playback2

data class TrackDetails(
    val resolution: String?,
    val audioCodec: String?,
    val audioChannels: String?,
    val audioLang: String?,
    val audioLangFull: String?,
    val subtitleLang: String?,
    val subtitleLangFull: String?,
    val subtitleFormat: String?,
    val subtitleLabel: String?,
)
