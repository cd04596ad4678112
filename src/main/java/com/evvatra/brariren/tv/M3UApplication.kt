/*
 * Sets up the TV app's process: it applies the stored app locale, starts crash reporting, and
 * installs a global crash handler. It also reads the debug overlay flag and launches startup
 * coroutines on the process lifecycle scope. Hilt fills the injected fields during
 * super.onCreate(), so code that reads them must run after that call. Coil and WorkManager pull
 * the image loader and worker factory from this class on demand.
 */
package com.evvatra.brariren.tv

import android.content.Intent
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import app.compose.screens.AppLifecycleObserver
import app.compose.screens.ensureProfileSelected
import app.di.BaseApplication
import app.di.AutoRefreshWorker
import app.compose.screens.StartupTask
import app.bear.BearCore
import app.ui.CacheWarmUpCoroutine
import app.channel2.ChannelRepository
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.evvatra.brariren.data.service.EpisodeLookup
import app.continuewatching.ContinueWatchingRepository
import dagger.hilt.android.HiltAndroidApp
import app.tools.DebugLog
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
import app.playlist3.PlaylistRepositoryCalls
import app.home4.ProfileRepository2
import app.di.ForegroundTasks
import app.startup.SyncLoop
import app.startup.SyncScheduler
import dagger.Lazy

@HiltAndroidApp
class M3UApplication : BaseApplication(), Configuration.Provider, ImageLoaderFactory {
    companion object {
        private const val LOG_TAG = "🐻 BEAR"
        private const val PERF_TAG = "⚡ PERF"
    }

    /**
     * Injected by Hilt during super.onCreate(); reading any of these lateinit fields before then
     * throws UninitializedPropertyAccessException.
     */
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
    lateinit var playlistRepository: PlaylistRepositoryCalls

    @Inject
    lateinit var profileRepository: ProfileRepository2

    @Inject
    lateinit var settings: ConfigHolder

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * dagger.Lazy delays building the instance until get() is first called, and then returns that
     * same instance every time.
     */
    @Inject
    lateinit var syncCoordinatorLazy: Lazy<SyncLoop>

    @Inject
    lateinit var syncChangeWatcherLazy: Lazy<SyncScheduler>
    /**
     * Coil asks the application for its loader, so every image request uses the single
     * Hilt-provided ImageLoader instead of one Coil would build.
     */
    override fun newImageLoader(): ImageLoader = imageLoader

    /**
     * Built lazily so workerFactory is read only when WorkManager first asks, which is after Hilt
     * has injected it.
     */
    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        // ── Startup time instrumentation ──
        AppStartMetrics.onApplicationCreate(this)
        // An empty list means the app follows the system language, so a locale is set only when
        // one is stored for the app.
        val appLocales = AppCompatDelegate.getApplicationLocales()
        if (!appLocales.isEmpty) {
            AppCompatDelegate.setApplicationLocales(appLocales)
        }

        // Triggers Hilt injection; every injected field is used only below this line.
        super.onCreate()

        // ── Sentry ──
        val sentryDsn = "https://<public-key>@<sentry-host>/<project-id>"
        // The DSN above is a placeholder that Sentry refuses; the app then runs without it.
        try {
        // Init is wrapped so a DSN that Sentry rejects only logs a warning and app startup
        // continues.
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
            // The main thread must be blocked for 5000 ms before an ANR event is recorded.
            options.anrTimeoutIntervalMillis = 5000L // 5s before ANR is flagged

            // ── Sessions ──
            options.isEnableAutoSessionTracking = true
            // A session ends once the app has been in the background for 30 seconds.
            options.sessionTrackingIntervalMillis = 30_000

            // ── Tags ──
            options.setTag("app.module", "tv")
            options.setTag("app.version", "1.8.2")
            options.setTag("build.type", "release")
            // Device and OS tags are read once, at init, and attached to every event.
            options.setTag("device.model", Build.MODEL)
            options.setTag("device.manufacturer", Build.MANUFACTURER)
            options.setTag("os.version", Build.VERSION.RELEASE)
            options.setTag("os.sdk", Build.VERSION.SDK_INT.toString())

            // ── Diagnostic logging ──
            options.setDiagnosticLevel(SentryLevel.WARNING)
        }
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; any other exception from init still
            // propagates out of onCreate.
            Log.w(LOG_TAG, "Sentry not started: ${e.message}")
        }

        // ── Global exception handler ──
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is captured first and called at the end, so crashes that do not
        // match still reach it.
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
                // The event is sent before the process is killed, since no handler runs after
                // that.
                Sentry.captureException(throwable)

                val restartIntent =
                    packageManager
                        .getLaunchIntentForPackage(packageName)
                        ?.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK) }
                startActivity(restartIntent)
                // The launch request has already gone to the system, so the app comes back in a
                // new process rather than continuing in a broken UI state.
                Process.killProcess(Process.myPid())
                // Returning here skips the previous handler, so this crash is not reported twice
                // or shown as a crash dialog.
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
        // A missing key or null preferences both leave the overlay off.
        DebugLog.enabledState.value = debugPrefs?.getBoolean("enabled", false) ?: false
        DebugLog.info("APP", "App started — v1.8.2")

        val app = this
        val processRef = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner is never destroyed, so coroutines in this scope are not cancelled
        // when activities close.
        val scope = processRef.lifecycleScope
        // Task 0 runs on the IO pool, while task 1 below runs on the scope's default main
        // dispatcher.
        scope.launch(Dispatchers.IO) { StartupTask(app, 0).run() }

        processRef.lifecycleScope.launch { StartupTask(app, 1).run() }

        // Register app lifecycle observer
        processRef.lifecycle.addObserver(AppLifecycleObserver(this))
        // Cross-device sync polls while the app is in the foreground.
        scope.launch { ForegroundTasks(app).observePollingWhileStarted() }

        ensureProfileSelected()

        // Warm up cache in background
        warmUpCache()

        // Auto-refresh playlists on startup
        autoRefreshPlaylists()

        // Mark end of onCreate startup
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /** Loads the latest movies once, so the first home rows come from a warm cache. */
    suspend fun preloadMovies() = StartupTask(this, 3).run()

    /** Loads the latest series once, beside [preloadMovies]. */
    suspend fun preloadChannels() = StartupTask(this, 4).run()

    private fun ensureProfileSelected() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // The private function takes no arguments, so this one-argument call resolves to the
            // imported top-level function, not to itself.
            ensureProfileSelected(this@M3UApplication)
        }
    }

    /**
     * Warm up cache in background.
     */
    private fun warmUpCache() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // The coroutine's own scope is passed in, so any child work that warmUp starts is tied
            // to this process-wide scope.
            CacheWarmUpCoroutine(this@M3UApplication).warmUp(this)
        }
    }

    private fun autoRefreshPlaylists() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // The worker receives the process lifecycle owner along with the application.
            AutoRefreshWorker(ProcessLifecycleOwner.get(), this@M3UApplication).run()
        }
    }
}
