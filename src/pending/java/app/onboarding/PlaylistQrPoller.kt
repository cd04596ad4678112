/*
 * Polls a QR backend for playlists pushed to this device and imports them through
 * OnboardingViewModel. poll() loops while the view model's qrActive flag is true and fetches
 * playlist entries each round. On the first non-empty response it notifies the view model on the
 * main dispatcher. It then handles each entry not already stored: normalise the URL, record
 * analytics, add it, confirm delivery with the device token and keep its EPG URL. Finally it marks
 * the import started and returns. It shares qrActive, existingPlaylistUrls, pendingEpgUrl and
 * qrImportStarted with the view model.
 */
package app.onboarding

import android.util.Log
import app.AppConfig
import app.analytics.Analytics
import com.evvatra.brariren.tv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Polls the backend every 3s for playlists sent via QR code while
 * [OnboardingViewModel.qrActive] stays true, for at most [maxAttempts] checks.
 *
 * - on new playlists: adds every playlist that does not exist yet, confirms its delivery,
 *   stores a pending EPG URL and stops
 * - on an error result or exception: waits 3000ms and retries
 * - on timeout: `qrActive=false` and an error is reported
 */
internal class PlaylistQrPoller(
    private val viewModel: OnboardingViewModel,
) {
    private val maxAttempts = 100 // 100 * 3s = 5 minutes
    /**
     * Reset at the start of every poll() and read after the loop to tell a timeout apart from a
     * stop.
     */
    private var attempt = 0

    suspend fun poll() {
        attempt = 0
        // The loop ends when another caller clears qrActive or the counter reaches 100, so at most
        // 100 fetches happen per poll() call.
        while (viewModel.qrActive.value && attempt < maxAttempts) {
            attempt++
            Log.d(
                "OnboardingViewModel",
                "QR polling: Checking for playlist URLs... (attempt $attempt/$maxAttempts)",
            )
            try {
                val result = viewModel.qrRepository.fetchPlaylistUrls()
                // onSuccess is inline, so the suspend calls and the return below act on poll()
                // itself: returning inside ends polling, not just the lambda.
                result.onSuccess { response ->
                    val playlistUrls = response.playlists
                    Log.d("OnboardingViewModel", "QR polling: Found ${playlistUrls?.size ?: 0} playlist URLs")
                    // A null or empty list counts as nothing yet and falls through to the delay,
                    // so the next attempt runs about 3s later.
                    if (!playlistUrls.isNullOrEmpty()) {
                        Log.i(
                            "OnboardingViewModel",
                            "QR polling: New playlist(s) detected - enqueuing background import",
                        )
                        Timber.i("QR polling: New playlist(s) detected - enqueuing background import")
                        withContext(Dispatchers.Main) { viewModel.onQrPlaylistsReceived() }

                        var enqueued = 0
                        // Taken once per batch and not updated inside the loop, so entries are
                        // compared only against playlists stored before this response; the set is
                        // also published to existingPlaylistUrls.
                        val existing =
                            viewModel.playlistRepository.getAllPlaylists().map { it.url }.toSet()
                        viewModel.existingPlaylistUrls.value = existing
                        for (item in playlistUrls) {
                            if (item.url in existing) {
                                Log.d("OnboardingViewModel", "QR: Playlist already exists: ${item.name}")
                                continue
                            }
                            val url = viewModel.normalizeUrl(item.url)
                            // Any type other than XTREAM, case-insensitive, is reported as m3u,
                            // e.g. "Xtream" gives "xtream" and "M3U8" gives "m3u"; only the
                            // analytics properties use this, and addPlaylist gets item.type
                            // unchanged.
                            val type = if (item.type.equals("XTREAM", ignoreCase = true)) "xtream" else "m3u"
                            val properties =
                                mapOf("type" to type, "mode" to viewModel.getImportMode(), "source" to "qr")
                            if (AppConfig.analyticsEnabled) {
                                Analytics.track("playlist_submitted", properties = properties)
                            }
                            val added =
                                viewModel.addPlaylist(
                                    url,
                                    item.name,
                                    item.type,
                                    item.credentials?.get("username"),
                                    item.credentials?.get("password"),
                                )
                            // Counts only adds that returned true; the count feeds the summary
                            // log.
                            if (added) {
                                enqueued++
                            }
                            // first() suspends until the token flow emits once; with a null or
                            // empty token the confirmation is skipped. It runs for every entry not
                            // skipped as existing, whatever addPlaylist returned.
                            val deviceToken = viewModel.qrRepository.deviceToken.first()
                            if (!deviceToken.isNullOrEmpty()) {
                                viewModel.deliveryRepository
                                    .confirmDelivery(item.id, url, item.name, deviceToken)
                                    .onSuccess {
                                        Log.i("OnboardingViewModel", "QR: Playlist delivery confirmed or queued")
                                    }
                                    .onFailure {
                                        SentryLogcatAdapter.e(
                                            "OnboardingViewModel",
                                            "QR: Failed to queue confirmation: " + it.message,
                                        )
                                    }
                            }
                            val epgUrl = item.epgUrl
                            // pendingEpgUrl holds one value, so with several entries carrying EPG
                            // URLs the last non-blank one wins.
                            if (epgUrl != null && !epgUrl.isBlank()) {
                                viewModel.pendingEpgUrl.value = epgUrl
                                Log.i("OnboardingViewModel", "QR: EPG URL stored as pending for validation")
                            }
                        }
                        Log.i(
                            "OnboardingViewModel",
                            "QR polling: Enqueued $enqueued playlist import(s) in background",
                        )
                        Timber.i("QR polling: Enqueued $enqueued playlist import(s) in background")
                        // Set before completeQrImport runs, so the flag is already true by then.
                        viewModel.qrImportStarted.value = true
                        viewModel.completeQrImport()
                        return
                    }
                }
                // A failed Result is only logged; the loop goes on to the delay and tries again.
                result.onFailure {
                    Log.d("OnboardingViewModel", "QR polling: Error checking URLs (will retry): " + it.message)
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.w("OnboardingViewModel", "QR polling: Exception during check (will retry)", e)
                Timber.w("QR polling: Exception during check (will retry)")
            }
            // Runs after every attempt that did not return, including one with an empty list or a
            // caught exception.
            kotlinx.coroutines.delay(3000)
        }

        // Timeout
        if (attempt >= maxAttempts && viewModel.qrActive.value) {
            SentryLogcatAdapter.w(
                "OnboardingViewModel",
                "QR polling: Timeout after $maxAttempts retries (10 minutes)",
            )
            viewModel.qrActive.value = false
            viewModel.errors.tryEmit(viewModel.context.getString(R.string.ui_onb_err_qr_timeout))
            return
        }
        // Reached only after qrActive was cleared, since a successful import and a timeout both
        // return earlier; if attempt had reached 100 as well, the label still reads timeout.
        Log.i(
            "OnboardingViewModel",
            "QR polling: Stopped (" +
                (if (attempt < maxAttempts) "found playlists or manually stopped" else "timeout") +
                ")",
        )
    }
}
