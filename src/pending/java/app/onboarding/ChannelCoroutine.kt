/*
 * Standalone suspend helpers that each forward work to one collaborator and keep no state of their
 * own. collectFrom hands a presenter its new receiver, replays queued actions on it and then
 * collects events until the flow ends; the others pass a channel, transaction block, import source
 * or held value straight through.
 */
package app.onboarding

import androidx.room.RoomDatabase
import channel.ChannelViewModel
import app.channels3.ChannelListViewModel2
import com.evvatra.brariren.data.database.model.Channel
import events.EventStream
import events.QueuedActionReceiver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlin.jvm.internal.Ref
import playlist.PlaylistRepositoryImpl
import presenter.StreamPresenter
import app.data.stream.PlaylistViewModel

// Read while holding the write lock; a failed read is reported with the current version.
internal suspend fun readLocked(channelInsert: ChannelInsertAdapter): Pair<State, Boolean> {
    val state = try {
        channelInsert.load(true)
    } catch (error: Throwable) {
        Loading(error, channelInsert.retries().current())
    }
    // The flag is always true here, whereas tryReadUnlocked passes its locked argument through.
    return Pair(state, true)
}

internal suspend fun collectFrom(presenter: StreamPresenter, stream: EventStream) {
    val receiver = stream.receiver
    val previous = presenter.receiver
    // The receiver is swapped first so the replayed retry and refresh below reach the new receiver
    // rather than the queue.
    presenter.receiver = receiver
    // Replay the actions that were requested before this receiver was attached.
    if (previous is QueuedActionReceiver) {
        if (previous.retryPending) {
            receiver.retry()
        }
        if (previous.refreshPending) {
            receiver.refresh()
        }
    }
    // Suspends until the stream's flow completes; each event is passed to the presenter together
    // with its stream.
    stream.flow.collect { event -> presenter.onEvent(stream, event) }
}

internal suspend fun fetchSeriesFor(viewModel: ChannelListViewModel2, channel: Channel) =
    viewModel.playlistService.fetchSeries(channel)

internal suspend fun fetchSeriesFor(viewModel: PlaylistViewModel, channel: Channel) =
    viewModel.playlistRepository.fetchSeries(channel)

internal suspend fun <R> runOnWriteConnection(database: RoomDatabase, block: suspend () -> R): R =
    database.useConnection(false) { transactor -> database.runTransaction(transactor, block) }

internal suspend fun fetchSeriesFor(viewModel: ChannelViewModel, channel: Channel) =
    viewModel.playlistRepository.fetchSeries(channel)

internal suspend fun channelImport(
    repository: PlaylistRepositoryImpl,
    source: Flow<Any?>,
    listener: (Any?) -> Unit,
    idsByKey: Map<Any?, Any?>,
) = repository.batchInserter.insert(source, { batch -> listener(idsByKey[batch]) })

internal suspend fun emitLoadingState(sink: FlowCollector<Any?>, holder: Ref.ObjectRef<Any?>) {
    val pending = holder.element
    // The null marker stands for a pending null value.
    val payload = if (pending === NULL) null else pending
    sink.emit(payload)
    // Cleared only after emit returns, so if emit throws the pending value stays in the holder.
    holder.element = null
}
