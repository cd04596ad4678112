package app.compose.screens

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvatra.brariren.tv.M3UApplication
import app.player2.PlayerManagerImpl
import app.di.ForegroundTasks
import kotlinx.coroutines.launch
import network.RetrofitFactories

/**
 * Process lifecycle hooks: on foreground [RetrofitFactories.authFailed] is reset and a hello
 * is sent to the BearCore backend; on background the player is released.
 */
internal class AppLifecycleObserver(private val application: M3UApplication) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Reset the auth-failure flag for the new foreground session.
            RetrofitFactories.authFailed = false
            // Send hello to the BearCore backend.
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // onStart returns before the hello completes, and nothing here catches an
                // exception thrown while sending it.
                StartupTask(application, 2).run()
            }
            // Watch local changes and sync once if due.
            ProcessLifecycleOwner.get().lifecycleScope.launch { ForegroundTasks(application).syncOnForeground() }
        }
        override fun onStop(owner: LifecycleOwner) {
            // Release the player when the app backgrounds.
            val pm = application.playerManager as PlayerManagerImpl
            // What played is kept as the pending command, resumed when a page asks for it.
            if (pm.exoPlayerState.value != null) pm.pendingCommand = pm.mediaCommandState.value
            pm.release()
        }
    }
