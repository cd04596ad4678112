/*
 * Small helpers for the guide-source screens: import activity read from WorkManager, channel
 * coverage counts, the outcomes of adding a source with their error strings, and a check that
 * sniffs a URL's first bytes for XMLTV or gzip.
 */
package app.epg2

import androidx.work.WorkInfo
import app.playlist.PlaylistRepository
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/** Whether WorkManager has any import running or queued (BOTH) or none. */
enum class RefreshScope {
    NONE,
    BOTH;

    companion object {
        /**
         * Any WorkInfo in the list, whatever its state, gives BOTH. Only an empty list gives NONE.
         */
        fun fromWorkInfos(workInfos: List<WorkInfo>): RefreshScope = if (workInfos.isEmpty()) NONE else BOTH
    }
}

/** Live channels with a programme now ([start]) out of the live channels with an EPG id ([end]). */
data class ChannelRange(val start: Int, val end: Int) {
    val matchedChannels: Int get() = start
    val totalChannels: Int get() = end
}

/** The outcome of adding an EPG source; [messageRes] is the error the add form shows, null when added. */
enum class EpgAddResult(val messageRes: Int?) {
    ADDED(null),
    INVALID_LINK(R.string.ui_epg_err_invalid_link),
    DUPLICATE(R.string.ui_epg_err_duplicate),
    NOT_A_GUIDE(R.string.ui_epg_err_not_guide),
}

/** The channel coverage an EPG refresh reports before and after (matched live channels of those with an EPG id). */
typealias SubscriptionStatus = ChannelRange

/**
 * Whether [url] answers with an XMLTV guide: gzip data, or text with a `<tv` or `<!DOCTYPE tv`
 * header, judged from the first read of at most 2048 bytes. A failed download is no guide.
 */
internal fun PlaylistRepository.looksLikeEpg(url: String): Boolean = try {
    openPlaylistStream(url, null)?.use { stream ->
        val bytes = ByteArray(2048)
        val read = stream.read(bytes)
        // Fewer than two bytes, including -1 at end of stream, can't hold the gzip mark and count
        // as no guide.
        if (read < 2) {
            false
        } else {
            // 1F 8B is the gzip magic number, and compressed data is accepted without looking
            // inside.
            val gzipped = bytes[0] == 0x1F.toByte() && bytes[1] == 0x8B.toByte()
            val head = String(bytes, 0, read, Charsets.UTF_8)
            gzipped || head.contains("<tv", true) || head.contains("<!DOCTYPE tv", true)
        }
    } ?: false
} catch (e: CancellationException) {
    // Rethrown so that cancelling the caller's coroutine still stops it, instead of reading as no
    // guide.
    throw e
} catch (e: Exception) {
    Timber.w(e, "EPG check failed: %s", url)
    false
}
