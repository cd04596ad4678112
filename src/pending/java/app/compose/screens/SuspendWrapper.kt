/*
 * Wraps a deferred call as a suspend function: mode 0 runs EpisodeLookupTask on the IO dispatcher,
 * and any other mode invokes the stored value directly.
 */
package app.compose.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvatra.brariren.data.service.EpisodeLookup
import player.EpisodeLookupTask

class SuspendWrapper(private val label: Any?, private val mode: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (mode) {
            0 -> withContext(Dispatchers.IO, EpisodeLookupTask(label as EpisodeLookup, null, 4))
            else -> (label as m4.z_2).invoke()
        }
    }
}
