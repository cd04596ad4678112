/*
 * Builds a TaskDispatcher from the subscription dispatcher, the seen-channel map, the
 * current-channel holder, the counter and the rate limit. It then passes that dispatcher with the
 * channel flow to the repository's insertFlow.
 */
package app.playlist

import app.subscription.SubscriptionDispatcher
import app.ui.TaskDispatcher
import com.evvatra.brariren.data.database.model.Channel
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.g0_2
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

internal suspend fun syncChannels(
    repository: PlaylistRepository,
    channelFlow: Flow<Channel>,
    dispatcher: SubscriptionDispatcher,
    seenChannels: ConcurrentHashMap<Any, Any>,
    currentChannel: g0_2<Any?>,
    channelCount: e0_2,
    rateLimiter: Int
): Any? {
    val inserter = TaskDispatcher(dispatcher, seenChannels, currentChannel, channelCount, rateLimiter)
    // Returns insertFlow's result untyped as Any?.
    return repository.settingsRepository.insertFlow(channelFlow, inserter)
}
