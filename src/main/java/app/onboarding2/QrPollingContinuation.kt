/*
 * Polls the playlist repository every 3 seconds for URLs delivered by QR scan, for as long as the
 * view model's polling flag stays on and for at most 100 attempts. The first non-empty response
 * stops polling. It then enqueues a background import for each URL not already in the playlist
 * database, confirms each delivery when a device id exists, and records any EPG URL as pending.
 * Finally it marks the QR code expired and restarts the sync job. Failures and exceptions are
 * logged and retried, and running out of attempts while still polling sets the error message.
 */
package app.onboarding2

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Polling loop for QR-delivered playlists.
 */
internal suspend fun OnboardingViewModel.runQrPolling() {
    var retryCount = 0
    val maxRetries = 100 // Stop after 100 attempts spaced 3 seconds apart

    // The flag is rechecked on each pass, so clearing it elsewhere ends the loop after the current
    // wait.
    while (_qrPolling.value && retryCount < maxRetries) {
        Log.d("OnboardingViewModel", "QR polling: Checking for playlist URLs... (attempt ${retryCount + 1}/$maxRetries)")

        try {
            playlistRepository.fetchPlaylistUrls()
                .onSuccess { response ->
                    val urls = response.playlists
                    Log.d("OnboardingViewModel", "QR polling: Found ${urls?.size ?: 0} playlist URLs")

                    if (!urls.isNullOrEmpty()) {
                        Log.i("OnboardingViewModel", "QR polling: New playlist(s) detected - enqueuing background import")

                        withContext(Dispatchers.IO) {
                            // Because the flag is cleared here, if a later step in this block
                            // throws, the catch logs it and the loop then exits instead of
                            // retrying.
                            _qrPolling.value = false
                        }

                        val existingPlaylists = playlistDatabase.getAll()
                        // Duplicates are matched on the raw delivered URL, while the import and
                        // the confirmation use the normalized one.
                        val existingByUrl = existingPlaylists.map { it.url }.toSet()

                        var count = 0
                        urls.forEach { item ->
                            if (item.playlistUrl in existingByUrl) {
                                Log.d("OnboardingViewModel", "QR: Playlist already exists: ${item.playlistName}")
                                return@forEach
                            }

                            val normalizedUrl = normalizeUrl(item.playlistUrl)
                            val username = item.metadata?.get("username")
                            val password = item.metadata?.get("password")

                            val didEnqueue = enqueuePlaylistImport(
                                url = normalizedUrl,
                                title = item.playlistName,
                                format = item.format,
                                username = username,
                                password = password
                            )
                            // Only imports that enqueueing reports as accepted are counted; the
                            // confirmation below still runs for every item that is not a
                            // duplicate.
                            if (didEnqueue) count++

                            val deviceId = playlistRepository.getOrCreateDeviceId()
                            if (!deviceId.isNullOrEmpty()) {
                                channelRepository.confirm(item.id, item.playlistName, normalizedUrl, deviceId)
                                    .onSuccess {
                                        Log.i("OnboardingViewModel", "QR: Playlist delivery confirmed or queued")
                                    }
                                    .onFailure { error ->
                                        SentryLogcatAdapter.e(
                                            "OnboardingViewModel",
                                            "QR: Failed to queue confirmation: ${error.message}"
                                        )
                                    }
                            }

                            val epgUrl = item.epgUrl
                            if (!epgUrl.isNullOrBlank()) {
                                // Each item overwrites the pending value, so if three items carry
                                // EPG URLs, only the third one remains.
                                _pendingRefresh.value = epgUrl
                                Log.i("OnboardingViewModel", "QR: EPG URL stored as pending for validation: $epgUrl")
                            }
                        }

                        Log.i("OnboardingViewModel", "QR polling: Enqueued $count playlist import(s) in background")

                        // This is set even when count is 0, for example when every delivered URL
                        // was already stored.
                        _qrExpired.value = true

                        restartSyncJob()
                        // Because the success lambda is inlined, this returns from runQrPolling
                        // itself, skipping the retry counter, the delay and the final timeout
                        // check.
                        return
                    }
                }
                .onFailure { error ->
                    Log.d("OnboardingViewModel", "QR polling: Error checking URLs (will retry): ${error.message}")
                }
        } catch (ex: Exception) {
            SentryLogcatAdapter.w("OnboardingViewModel", "QR polling: Exception during check (will retry)", ex)
        }

        retryCount++
        delay(3_000)
    }

    // The timeout error is set only when attempts ran out while polling was still on; a flag
    // cleared elsewhere leads to the else branch, even on the last attempt.
    if (retryCount >= maxRetries && _qrPolling.value) {
        SentryLogcatAdapter.w("OnboardingViewModel", "QR polling: Timeout after $maxRetries retries (10 minutes)")
        _qrPolling.value = false
        _error.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
    } else {
        Log.i("OnboardingViewModel", "QR polling: Stopped (${if (retryCount >= maxRetries) "timeout" else "found playlists or manually stopped"})")
    }
}
