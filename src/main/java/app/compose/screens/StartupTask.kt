/*
 * Runs one startup or lifecycle job chosen by the stage number passed in. Stage 0 repairs legacy
 * continue-watching rows after a 5 s pause, 1 registers the device and acts on the returned
 * version info, and 2 sends a foreground hello. Stage 3 pre-fetches the latest movies, and any
 * other value pre-fetches the latest series. A caller builds one instance per job and calls the
 * suspending run() from a coroutine, as AppLifecycleObserver does with stage 2 on every start.
 * Stages 0 and 1 catch their exceptions and only log them, so a failure there does not end the
 * calling coroutine.
 */
package app.compose.screens

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.evvatra.brariren.tv.M3UApplication
import io.sentry.android.core.SentryLogcatAdapter

/**
 * One piece of app startup / lifecycle work, selected by [stage]:
 * legacy continue-watching fix, BearCore device registration, foreground hello,
 * and pre-fetching of the latest movies or series.
 */
internal class StartupTask(
    private val application: M3UApplication,
    private val stage: Int,
) {
    /**
     * The stage picks exactly one branch, and that branch's last expression becomes the return
     * value; a stage such as 7 or -1 lands in the series pre-fetch.
     */
    suspend fun run() = when (stage) {
        // ── Legacy continue-watching migration ────────────────────────────
        // Waits 5 s before repairing legacy continue-watching entries.
        0 -> {
            // The delay suspends rather than blocks, and because it sits outside the try,
            // cancelling the calling scope during the wait ends the job before any cleanup starts.
            kotlinx.coroutines.delay(5_000L)
            try {
                application.continueWatchingRepository.cleanupLegacyRows()
                Log.i("CW_DEBUG", "Legacy CW data fixed")
            } catch (e: Exception) {
                SentryLogcatAdapter.w("CW_DEBUG", "Legacy CW fix failed (non-fatal)", e)
            }
        }

        // ── Bear Core device registration ─────────────────────────────────
        1 -> {
            Log.i("🐻 BEAR", "📺 Starting BearCore registration...")
            Log.i("🐻 BEAR", "📺 Calling registerDevice()...")
            try {
            // Failures delivered in the returned result go to onFailure, while anything thrown
            // here lands in the outer catch; either way only warnings are logged, and the
            // completion line below still prints.
            application.bearCoreRepository.registerDevice()
            .onSuccess { result ->
            Log.i("🐻 BEAR", "========================================")
            Log.i("🐻 BEAR", "📺 ✓ Device registered successfully!")
            Log.i("🐻 BEAR", "📺 Device ID: ${result.deviceId}")
            Log.i("🐻 BEAR", "📺 Playlists will be added via QR code or manual entry")
            Log.i("🐻 BEAR", "========================================")


            // Check for app updates from version info
            result.versionInfo?.let { versionInfo ->
                val currentVersion = versionInfo.currentVersion
                val latestVersion = versionInfo.latestVersion
                val minimumVersion = versionInfo.minimumVersion
                val updateUrl = versionInfo.updateUrl

                // forceUpdate is tested first, so when both it and needsUpdate are set, only the
                // forced path runs and the update page is opened.
                if (versionInfo.forceUpdate) {
                    // Force update required
                    SentryLogcatAdapter.w("🐻 BEAR", "⚠️ FORCE UPDATE REQUIRED: $currentVersion → $latestVersion")
                    SentryLogcatAdapter.w("🐻 BEAR", "⚠️ App is below minimum version $minimumVersion")
                    SentryLogcatAdapter.w("🐻 BEAR", "⚠️ Update URL: $updateUrl")

                    // Open the update page
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(updateUrl)
                        ).apply {
                            // Add flag to start new task since we're not in an Activity
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // An exception from parsing the URL or starting the activity is logged as
                        // an error and swallowed, so the registration itself still counts as a
                        // success.
                        application.startActivity(intent)
                        Log.i("🐻 BEAR", "✓ Opened update page: $updateUrl")
                    } catch (e: Exception) {
                        SentryLogcatAdapter.e("🐻 BEAR", "✗ Failed to open update page", e)
                    }
                } else if (versionInfo.needsUpdate) {
                    // Optional update available
                    Log.i("🐻 BEAR", "ℹ️ Optional update available: $currentVersion → $latestVersion")
                    Log.i("🐻 BEAR", "ℹ️ Update URL: $updateUrl")
                    if (versionInfo.updateMessage != null) {
                        Log.i("🐻 BEAR", "ℹ️ Update message: ${versionInfo.updateMessage}")
                    }
                } else {
                    Log.i("🐻 BEAR", "✓ App is up to date: $currentVersion")
                }
            }
            }
            .onFailure { error ->
            SentryLogcatAdapter.w("🐻 BEAR", "📺 ⚠ Registration failed (non-fatal): ${error.message}")
            SentryLogcatAdapter.w("🐻 BEAR", "📺 ⚠ App will continue without backend registration")
            }
            } catch (e: Exception) {
            SentryLogcatAdapter.w("🐻 BEAR", "📺 ⚠ Registration exception (non-fatal): ${e.message}")
            SentryLogcatAdapter.w("🐻 BEAR", "📺 ⚠ App will continue without backend registration")
            }
            Log.i("🐻 BEAR", "📺 Registration flow completed")
        }

        // ── Foreground hello ──────────────────────────────────────────────
        // Tell the BearCore backend the app is in the foreground.
        2 -> {
            Log.d("🐻 BEAR", "📺 App foregrounded — sending hello")
            // Only a failure in the returned result is logged; a successful hello is silent.
            application.bearCoreRepository.sendHello()
                .onFailure { Log.w("🐻 BEAR", "📺 Hello failed: ${it.message}") }
        }

        // ── Pre-fetch latest content ──────────────────────────────────────
        3 -> {
            Log.d("⚡ PERF", "📦 Pre-fetching latest movies...")
            // 50 is the number of items asked for; the fetched value is returned from run, and
            // nothing here keeps it.
            application.channelRepository.getLatestMovies(50)
        }

        else -> {
            Log.d("⚡ PERF", "📦 Pre-fetching latest series...")
            application.channelRepository.getLatestSeries(50)
        }
    }
}
