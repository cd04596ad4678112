/*
 * Groups nullable text fields on resolution, audio and subtitle tracks into one value with
 * data-class equality and copy.
 */
package app.player.ui

data class TrackDetails(
    val resolution: String?,
    val audioCodec: String?,
    val audioChannels: String?,
    val audioLang: String?,
    val audioLangFull: String?,
    val subtitleLang: String?,
    val subtitleLangFull: String?,
    val subtitleFormat: String?,
    val subtitleLabel: String?
)
