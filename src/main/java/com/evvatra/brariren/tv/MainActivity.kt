/*
 * Hosts the TV app's Compose UI and rate-limits held D-pad keys. On creation it reads the launch
 * intent into a Compose-state navigation request, themes the UI with the accent colour from
 * ChannelHubViewModel, and shows a notice on devices without the leanback feature. It also
 * provides the service locator and navigation request to IpFlixApp, with PipOverlay drawn above it
 * and sharing one FocusRequester. onNewIntent replaces the request so the composition re-reads it,
 * and onDestroy releases the injected player.
 */
package com.evvatra.brariren.tv

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Choreographer
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.tv.material3.MaterialTheme
import appshell.AppViewModel
import app.di.MainActivityBase
import app.epg2.ChannelHubViewModel
import com.evvatra.brariren.data.service.EpisodeSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import locator.LocalServiceLocator
import app.player.ServiceLocator
import app.diagnostics.PerfLog
import navigation.IpFlixApp
import notice.NonTvDeviceNotice
import app.livetv.ui.PipOverlay
import app.player2.PlayerManagerImpl
import app.theme2.AppTheme
import app.navigation.LocalNavigationRequest
import app.navigation.NavigationRequest
import app.reminders.ReminderScheduler

@AndroidEntryPoint
class MainActivity : MainActivityBase() {

    /** Prevents multiple D-pad key events per VSYNC frame. */
    private var dpadFramePending = false

    @Inject
    lateinit var playerManager: EpisodeSource

    private val helper = ServiceLocator(this)

    /** What the launch intent asks to show: the channel of a programme reminder's notification. */
    private var navigationRequest by mutableStateOf(NavigationRequest())

    /**
     * The first press of a direction key (repeat count 0) always passes and sets the flag. Repeats
     * that arrive while the flag is set are consumed. Holding right therefore lets at most about
     * one repeat through per frame. Key-up events and other keys go straight to the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val isDpad = event.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        if (isDpad && event.action == KeyEvent.ACTION_DOWN) {
            if (event.repeatCount > 0 && dpadFramePending) {
                // Swallow key repeat events that exceed one per frame
                return true
            }
            dpadFramePending = true
            Choreographer.getInstance().postFrameCallback {
                // The reset is posted to the main thread from inside the frame callback, so the
                // flag stays set until after the next frame has been handled.
                window.decorView.post { dpadFramePending = false }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        PerfLog.logMemory("APP COLD START")
        applyDebugExtras(intent)
        navigationRequest = navigationRequestOf(intent)
        // Without this feature the device is treated as non-TV, and the notice below starts out
        // visible.
        val isLeanback = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

        lifecycleScope.launch { }
        setContent {
            val channelHubViewModel: ChannelHubViewModel = hiltViewModel()
            val accentColor by channelHubViewModel.accentColor.collectAsState()
            // Kept with remember, so once the notice is dismissed it stays hidden while this
            // composition lives.
            var overlayVisible by remember { mutableStateOf(!isLeanback) }
            // The accent color is always drawn fully opaque
            AppTheme(Color(accentColor.toLong() or 0xFF000000L)) {
                if (overlayVisible) {
                    NonTvDeviceNotice({ overlayVisible = false })
                }
                Box(Modifier.background(MaterialTheme.colorScheme.background)) {
                    val appViewModel: AppViewModel = hiltViewModel()
                    // Kept with remember so the app and the overlay share the same requester
                    // instance across recompositions.
                    val viewModelJob = remember { FocusRequester() }
                    // navigationRequest is Compose state, so a new value set in onNewIntent
                    // reaches consumers of LocalNavigationRequest on recomposition.
                    CompositionLocalProvider(LocalServiceLocator provides helper, LocalNavigationRequest provides navigationRequest) {
                        // The callbacks route back handling through the dispatcher and send the
                        // task to the background instead of finishing the activity.
                        IpFlixApp(
                            { onBackPressedDispatcher.onBackPressed() },
                            { moveTaskToBack(true) },
                            appViewModel,
                            viewModelJob,
                            null
                        )
                        // Box draws later children above earlier ones, so the mini preview sits
                        // over the app, and hands focus back to the app's requester when it closes.
                        PipOverlay(hiltViewModel(), viewModelJob)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (playerManager as PlayerManagerImpl).release()
    }

    private fun applyDebugExtras(intent: Intent?) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyDebugExtras(intent)
        // A reminder intent delivered to the running activity replaces the request in the same way
        // as at launch.
        navigationRequest = navigationRequestOf(intent)
    }

    /**
     * An extra of 42 gives NavigationRequest(42). A missing extra falls back to -1, and negative
     * ids or a null intent both yield a request with a null channel.
     */
    private fun navigationRequestOf(intent: Intent?) =
        NavigationRequest(intent?.getIntExtra(ReminderScheduler.KEY_CHANNEL_ID, -1)?.takeIf { it >= 0 })
}
