/*
 * Defines what detection of pasted text yields: enums for labels, input kinds and confidence,
 * records for one classified link and its login, and a sealed DetectResult whose three cases let a
 * when over it be exhaustive.
 */
package app.playlist.detect

// The result types of PlaylistDetector, written from their uses there and in TextInputHandler.

/** The labels the text parser reads. */
enum class KeyType { EPG, M3U, SERVER, USER, PASS, PORT }

/** What one URL-like input is. */
enum class SourceType { EPG, XTREAM, M3U, HOST }

enum class Confidence { HIGH, MEDIUM, LOW }

/** An account found in a link: its server address and login; direct when the link was an API or get.php link. */
data class XtreamCredentials(val url: String, val username: String, val password: String, val isDirect: Boolean)

/** One classified input; strong when its form leaves no doubt that it is a playlist. */
data class SourceCandidate(val url: String, val type: SourceType, val strong: Boolean, val credentials: XtreamCredentials?)

/** What pasted text holds: a whole account, a playlist link, or a guide link. */
sealed class DetectResult

data class FullResult(
    @JvmField val url: String,
    @JvmField val username: String,
    @JvmField val password: String,
    val epgUrl: String?,
    val confidence: Confidence,
) : DetectResult()

data class PartialResult(val url: String, val epgUrl: String?, val confidence: Confidence) : DetectResult()

data class EpgResult(val url: String, val confidence: Confidence) : DetectResult()
