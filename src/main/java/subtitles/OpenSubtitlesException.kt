/*
 * Models OpenSubtitles failures as a sealed set of three kinds, so a when over them needs no else:
 * rejected key, download limit, free-form message.
 */
package subtitles

sealed class OpenSubtitlesException(message: String) : Exception(message) {
    class InvalidApiKeyException :
            OpenSubtitlesException("OpenSubtitles rejected the API key")

    /** Failure described by the given message. */
    class OpenSubtitlesMessageException(message: String) : OpenSubtitlesException(message)

    class DownloadLimitException :
            OpenSubtitlesException("OpenSubtitles daily download limit reached")
}
