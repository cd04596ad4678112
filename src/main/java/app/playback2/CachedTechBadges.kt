/*
 * Holds cached badge labels for resolution, audio and subtitles; any of them may be null.
 */
package app.playback2

data class CachedTechBadges(
    val resolution: String?,
    val audioLabel: String?,
    val audioLang: String?,
    val subtitleLabel: String?,
)
