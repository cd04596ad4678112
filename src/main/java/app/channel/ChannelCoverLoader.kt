/*
 * Produces a channel's cover for a Compose produceState scope: when enabled it waits, tries the
 * primary fetch, then the fallback fetch, and decodes whichever URI returns. Otherwise it
 * publishes the channel's stored cover.
 */
package app.channel

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.delay

class ChannelCoverLoader(
    private val channel: Channel,
    private val primaryFetch: suspend (String) -> Uri?,
    private val fallbackFetch: suspend (String) -> Uri?,
    private val enabled: MutableState<Boolean>,
    private val decoder: (Uri) -> Any?
) {

    suspend operator fun invoke(target: ProduceStateScope<Any?>) {
        val fallback = channel.cover

        // When disabled, the delay and both fetches are skipped.
        if (!enabled.value){
            target.value = fallback
            return
        }

        val channelUrl = channel.url

        // 1. Delay initial
        delay(600)

        // 2. Intentar carátula principal
        val primaryUri = primaryFetch(channelUrl)
        // A decoded primary image is kept and the fallback below is skipped.
        if (primaryUri != null) {
            val decoded = decoder(primaryUri)
            if (decoded != null) {
                target.value = decoded
                return
            }
        }

        // 3. Fallback remoto
        val fallbackUri = fallbackFetch(channelUrl)
        // A null fallback URI, or a decoder result of null for it, leaves the channel's stored
        // cover as the value.
        target.value = fallbackUri?.let(decoder) ?: fallback
    }
}
