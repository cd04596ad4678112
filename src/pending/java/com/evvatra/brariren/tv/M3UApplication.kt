package com.evvatra.brariren.tv

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import app.compose.screens.AppLifecycleObserver
import app.compose.screens.EnsureProfileSelected
import app.compose.screens.PlaylistAutoRefresher
import app.compose.screens.StartupTask
import app.bear.BearCore
import app.ui.CacheWarmUpCoroutine
import app.repository.channel.ChannelRepository
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.evvatra.brariren.data.service.EpisodeLookup
import continuewatching.ContinueWatchingRepository
import dagger.hilt.android.HiltAndroidApp
import app.diagnostics.DebugLog
import i.r_2
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.RetrofitFactories
import app.onboarding.ConfigHolder
import app.playlist.PlaylistFetcher
import app.profile2.ProfileRepository
import telemetry.TelemetryHolder

@HiltAndroidApp
class M3UApplication : Application(), Configuration.Provider, ImageLoaderFactory {
    companion object {
        private const val LOG_TAG = "🐻 BEAR"
        private const val PERF_TAG = "⚡ PERF"
    }

    @Inject
    lateinit var bearCoreRepository: BearCore

    @Inject
    lateinit var channelRepository: ChannelRepository

    @Inject
    lateinit var continueWatchingRepository: ContinueWatchingRepository

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var playerManager: EpisodeLookup

    @Inject
    lateinit var playlistRepository: PlaylistFetcher

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var settings: ConfigHolder

    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    override fun newImageLoader(): ImageLoader = imageLoader

    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        // ── Startup time instrumentation ──
        AppStartMetrics.onApplicationCreate(this)
        val appCompatDelegate = r_2.b()
        if (!appCompatDelegate.b()) {
            r_2.m(appCompatDelegate)
        }

        super.onCreate()

        // ── Sentry ──
        val sentryDsn = "https://<public-key>@<sentry-host>/<project-id>"
        SentryAndroid.init(this) { options ->
            // ── Project ──
            options.dsn = sentryDsn
            options.environment = "production"
            options.release = "com.example.streamapp@1.8.2+38"

            // ── Errors ──
            options.sampleRate = 1.0 // capture 100% of errors

            // ── Performance ──
            options.tracesSampleRate = 0.2 // trace 20% of transactions

            // ── Not Responding (ANR) ──
            options.isAnrEnabled = true
            options.anrTimeoutIntervalMillis = 5000L // 5s before ANR is flagged

            // ── Sessions ──
            options.isEnableAutoSessionTracking = true
            options.sessionTrackingIntervalMillis = 30_000

            // ── Tags ──
            options.setTag("app.module", "tv")
            options.setTag("app.version", "1.8.2")
            options.setTag("build.type", "release")
            options.setTag("device.model", Build.MODEL)
            options.setTag("device.manufacturer", Build.MANUFACTURER)
            options.setTag("os.version", Build.VERSION.RELEASE)
            options.setTag("os.sdk", Build.VERSION.SDK_INT.toString())

            // ── Diagnostic logging ──
            options.setDiagnosticLevel(SentryLevel.WARNING)
        }

        TelemetryHolder.logger.log()

        // ── Global exception handler ──
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            // Compose LayoutNode "should be attached to an owner":
            // restart the app instead of crashing
            if (throwable is IllegalStateException &&
                throwable.message?.contains("LayoutNode should be attached to an owner") == true
            ) {
                SentryLogcatAdapter.w(
                    "M3UApp",
                    "LayoutNode crash — restarting Activity",
                    throwable,
                )
                Sentry.captureException(throwable)

                val restartIntent =
                    packageManager
                        .getLaunchIntentForPackage(packageName)
                        ?.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK) }
                startActivity(restartIntent)
                Process.killProcess(Process.myPid())
                return@setDefaultUncaughtExceptionHandler
            }

            defaultHandler?.uncaughtException(thread, throwable)
        }

        RetrofitFactories.enabled = false
        Log.i(LOG_TAG, "========================================")
        Log.i(LOG_TAG, "📺 TV App: M3UApplication.onCreate() called")
        Log.i(LOG_TAG, "========================================")

        // Initialize debug log overlay
        val debugPrefs = applicationContext.getSharedPreferences("debug_overlay", MODE_PRIVATE)
        DebugLog.prefs = debugPrefs
        DebugLog._channelCount.value = debugPrefs?.getBoolean("enabled", false) ?: false
        DebugLog.logInfo("APP", "App started — v1.8.2")
        TelemetryHolder.logger.log()

        val app = this
        val processRef = ProcessLifecycleOwner.get()
        val scope = processRef.lifecycleScope
        scope.launch(Dispatchers.IO, block = StartupTask(app, null, 0))

        processRef.lifecycleScope.launch(block = StartupTask(app, null, 1))

        // Register app lifecycle observer
        processRef.lifecycle.addObserver(AppLifecycleObserver(this))

        ensureProfileSelected()

        // Warm up cache in background
        warmUpCache()

        // Auto-refresh playlists on startup
        autoRefreshPlaylists()

        // Mark end of onCreate startup
        AppStartMetrics.onApplicationPostCreate(this)
    }

    private fun ensureProfileSelected() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(
            Dispatchers.IO,
            block = EnsureProfileSelected(this@M3UApplication, null),
        )
    }

    /**
     * Warm up cache in background.
     */
    private fun warmUpCache() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(
            Dispatchers.IO,
            block = CacheWarmUpCoroutine(this@M3UApplication, null),
        )
    }

    private fun autoRefreshPlaylists() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(
            Dispatchers.IO,
            block = PlaylistAutoRefresher(this@M3UApplication, null),
        )
    }
}
