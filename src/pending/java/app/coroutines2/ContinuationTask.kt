/*
 * Runs one of many suspending coroutine bodies, picked by an integer kind, and casts the captured
 * receiver and argument, plus the call's own input, to the types that branch expects. The branches
 * handle store messages, drain a message channel, collect query, paging and settings flows into
 * collectors or channels, download and save a playlist, drive Compose animation, focus and
 * scrolling, poll playback position, register constraint listeners and fetch account info. The
 * class keeps no mutable state of its own, so all shared state lives in the captured objects.
 * Branch 1 calls a ContinuationTask for each message it takes, so instances chain into one
 * another.
 */
package app.coroutines2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.Player
import app.bear.SyncStatus
import app.blocks.GenerationBlock
import app.blocks.ProcessBlock
import app.blocks.SyncCompleted
import app.callback.RemoveListenerBlock
import app.channel.SyncMode
import app.channels4.ChannelListViewModel
import app.collectors.MappedFlow
import app.collectors.ValueCollector
import app.constraint.TrackedConstraint
import app.constraint.TrackerListener
import media.MediaRepositoryImpl
import app.counter.PendingCounter
import app.focus.FocusHandle
import app.generation.StartBlock
import app.home3.HomeViewModel
import app.hub.HubState
import app.hub.PlaybackEvent
import app.hub.PlaylistDownload
import app.hub.PlaylistSave
import app.hub.PlaylistState
import app.lists.ListViewModelHolder
import app.livetv.LiveTvViewModelImpl
import app.loader.ValueFilter
import app.media.MediaSource
import app.network.UnmetConstraint
import app.pager.FetcherSnapshot
import app.pager.FlowBuilders
import app.pager.FlowProducer
import app.pager.IndexedCollector
import app.pager.PageGenerator
import app.pager.ProducerSendCollector
import app.pager.SendingCollector
import app.pager.TransformLatestBlock
import app.playback.PlaybackHost
import app.playlist.PlaylistStore
import app.playlist.XUserInfo
import app.presenter.EventSource
import app.queries.ChannelQueriesImpl
import app.scroll.ScrollPositionReader
import app.settings.SettingKeys
import app.settings.SettingsStore
import app.sheet.SheetController
import app.transform.SignatureTransform
import app.ui.FocusUtils
import app.xtream.XtreamUrls
import coil.imageLoader
import coil.request.ErrorResult
import app.coroutines2.ImageRequest
import coil.request.SuccessResult
import com.google.android.gms.internal.cast.a6_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Suspend bodies of several coroutine lambdas, one branch per [kind].
 * [receiver] and [argument] are the captured values; the parameter of [invoke]
 * is the lambda's own argument (a scope, collector or message).
 */
class ContinuationTask(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 28 falls into the else branch, which treats argument as a
        // KeyValueStore. A mismatched receiver, argument or input fails with ClassCastException at
        // that branch's first cast.
        return when (kind) {
            0 -> {
                MessageStore.handleMessage(argument as MessageStore, input as StoreMessage)
                Unit
            }
            1 -> {
                val actor = argument as androidx.appcompat.view.f_2
                val remaining = (actor.n as PendingCounter).count as AtomicInteger
                // If the count were already zero, decrementAndGet would give -1 and the loop would
                // never stop. With a count of 3 the loop takes exactly three messages (3→2→1→0).
                check(remaining.get() > 0)
                // Consumes queued messages until the pending count drops to zero.
                do {
                    (actor.c as CoroutineScope).coroutineContext.ensureActive()
                    val consume = actor.f as ContinuationTask
                    // receive suspends until a message is queued, and each message goes to the
                    // chained task as its input.
                    val message = (actor.i as Channel<Any?>).receive()
                    consume(message)
                } while (remaining.decrementAndGet() != 0)
                Unit
            }
            2 -> {
                val holder = receiver as ListViewModelHolder
                (holder.queries as ChannelQueriesImpl)
                    .observeByIds(2, argument as ArrayList<*>)
                    .collect(ValueCollector(holder, 9))
                Unit
            }
            3 -> {
                val viewModel = receiver as ChannelListViewModel
                (viewModel.queries as ChannelQueriesImpl)
                    .observeByIds(2, argument as ArrayList<*>)
                    .collect(ValueCollector(viewModel, 10))
                // The re-sort runs only after collect returns, which means after the observed
                // query flow has completed.
                val value = viewModel.sortMode.value
                if (value == SyncMode.TOP_RATED) {
                    viewModel.items.value = viewModel.sortChannels(viewModel.channels, SyncMode.TOP_RATED)
                }
                Unit
            }
            4 -> {
                val collector = input as FlowCollector<Any?>
                val lastIndex = Ref.IntRef()
                // The counter is shared with IndexedCollector, which also wraps the downstream
                // collector passed in as input.
                lastIndex.element = Int.MIN_VALUE
                val source = (argument as a6_2).c
                sg.x(source, ValueFilter(2, 3, null), 3).collect(IndexedCollector(lastIndex, collector))
                Unit
            }
            5 -> {
                val flow = receiver as Flow<Any?>
                // A fresh IntRef starts at 0, so each invocation counts from zero.
                flow.collect(IndexedCollector(SendingCollector(argument as a6_2, 0), Ref.IntRef()))
                Unit
            }
            6 -> {
                val producer = input as FlowProducer
                val generator = argument as PageGenerator
                // The page pipeline is built in three stages: refresh events feed a generation
                // flow, each generation is mapped and handed to TransformLatestBlock inside a
                // producer flow, and every resulting item is sent to the input producer.
                val refreshes = sg.x(StartBlock(2, 8, null), generator.refreshEvents.flow)
                val generations = flow(
                    androidx.lifecycle.i0_2(refreshes, GenerationBlock(generator, null, 6), null, 12)
                        as suspend FlowCollector<Any?>.() -> Unit
                )
                val pages = FlowBuilders.producerFlow(
                    TransformLatestBlock(MappedFlow(generations, 18), GenerationBlock(null, generator, 7), null, 1)
                )
                pages.collect(ProducerSendCollector(producer))
                Unit
            }
            7 -> {
                (receiver as FetcherSnapshot).pageEvents.consumeAsFlow()
                    .collect(SendingCollector(argument as FlowProducer, 2))
                Unit
            }
            8 -> {
                (receiver as FetcherSnapshot).retries.collect(SendingCollector(argument as Channel<Any?>, 3))
                Unit
            }
            9 -> {
                // The channel is closed without a cause when the scoped block returns, and closed
                // with the thrown Throwable otherwise, so receivers see either normal completion
                // or the failure. Cancellation is also caught here and becomes the close cause.
                val channel = receiver as Channel<Any?>
                try {
                    coroutineScope(androidx.room.n_2(channel, argument, null) as suspend CoroutineScope.() -> Any?)
                    channel.close(null)
                } catch (e: Throwable) {
                    channel.close(e)
                }
                Unit
            }
            10 -> {
                val hub = argument as HubState
                // Without a current playlist state or URL the branch returns before any download.
                val playlist = hub.playlistState.value as PlaylistState? ?: return Unit
                val url = playlist.url ?: return Unit
                // The download runs on the IO dispatcher, and its result is treated as the list of
                // entries to save.
                val entries = withContext(
                    Dispatchers.IO,
                    PlaylistDownload(0, url, hub, null) as suspend CoroutineScope.() -> Any?,
                ) as List<*>
                // The timestamp is taken after the download finishes and is passed to the save
                // step.
                val now = System.currentTimeMillis()
                withContext(
                    Dispatchers.IO,
                    PlaylistSave(entries, hub, now, null, 0) as suspend CoroutineScope.() -> Any?,
                )
                // Status and progress change only when both IO steps succeed. An exception from
                // either propagates and leaves the state as it was.
                hub.playlistState.value = playlist.copy(status = "Done", progress = 0)
                (hub.owner as PlaybackHost).notifyDone(PlaybackEvent.DONE)
                Unit
            }
            11 -> {
                val animatable = receiver as Animatable<Float, *>
                val target = argument as MutableState<Float>
                // Jumps straight back when the target falls below the shown value, animates otherwise.
                if (target.value < animatable.value - 0.01f) {
                    animatable.snapTo(target.value)
                } else {
                    animatable.animateTo(target.value, tween(600))
                }
                Unit
            }
            12 -> {
                val processor = (argument as EventSource).processor
                processor.runner.runExclusive(ProcessBlock(processor, input, null, 8))
                Unit
            }
            13 -> {
                // The receiver handle is focused after 300 ms and the argument handle 50 ms later,
                // so the argument ends up holding focus.
                delay(300L)
                FocusUtils.requestFocusSafely(receiver as FocusHandle)
                delay(50L)
                FocusUtils.requestFocusSafely(argument as FocusHandle)
                Unit
            }
            14 -> {
                val watched = argument as MutableState<Boolean>
                val player = receiver as Player?
                if (player == null) return Unit
                // A missing player or an already set flag ends the branch without polling.
                if (watched.value) return Unit
                // Polls every two seconds until playback has passed one minute.
                delay(2000L)
                // currentPosition is in milliseconds, and the first check comes only after the
                // initial two-second wait. A position of 59,000 keeps polling.
                while (player.currentPosition < 60000L) {
                    delay(2000L)
                }
                watched.value = true
                Unit
            }
            15 -> {
                val controller = receiver as SheetController
                val offset = controller.offset
                // animateBy with the negated value moves the offset to zero, and the sheet is
                // hidden and the callback run only after that animation finishes.
                offset.animateBy(0.0f - offset.value)
                (controller.host.visible as MutableState<Boolean>).value = false
                (argument as Runnable).run()
                Unit
            }
            16 -> {
                val source = argument as MediaSource
                // Whatever load returns replaces the pending state in one assignment.
                source.pendingState.value = source.loader.load()
                Unit
            }
            17 -> {
                val action = receiver as suspend () -> Any?
                if (action() is SyncCompleted) {
                    val syncState = (argument as MediaSource).syncState
                    // The flag is set only when the action reports SyncCompleted, and it gets the
                    // opposite of the current subscription state.
                    syncState.setFlag(SyncStatus.SYNC, !syncState.isSubscribed())
                }
                Unit
            }
            18 -> {
                val store = (receiver as HomeViewModel).settingsStore
                SettingsStore.write(store, SettingKeys.LAST_INPUT, argument as String)
                Unit
            }
            19 -> {
                // trySend does not suspend. If the channel is full or closed, the UnmetConstraint
                // is dropped and the result is ignored.
                delay(1000L)
                (argument as SendChannel<Any>).trySend(UnmetConstraint(7))
                Unit
            }
            20 -> {
                val repository = receiver as MediaRepositoryImpl
                val loader = repository.context.imageLoader
                val request = ImageRequest.Builder(repository.context)
                    .data(argument as String)
                    .build()
                // A successful load yields the drawable as this branch's result, and a failed one
                // rethrows the loader's throwable to the caller.
                when (val result = loader.execute(request)) {
                    is SuccessResult -> result.drawable
                    is ErrorResult -> throw result.throwable
                }
            }
            21 -> {
                val viewModel = receiver as LiveTvViewModelImpl
                // The branch's result is whatever collect returns once updates completes.
                viewModel.updates.collect(androidx.room.l_2(argument as Ref.ObjectRef<*>, viewModel, 18))
            }
            22 -> {
                val scope = input as ProducerScope<Any?>
                val constraint = argument as TrackedConstraint
                val listener = TrackerListener(constraint, scope)
                val tracker = constraint.tracker
                // The tracker's lock covers both the listener set and currentState, so adding a
                // listener and reading the state happen together.
                synchronized(tracker.lock) {
                    val listeners = tracker.listeners as LinkedHashSet<Any?>
                    // add returns false for a listener already present, and in that case no state
                    // callback is made.
                    if (listeners.add(listener)) {
                        // The first listener starts tracking from a fresh state.
                        if (listeners.size == 1) {
                            // Only the first listener reads the state and starts tracking. Every
                            // newly added listener immediately receives the current state.
                            tracker.currentState = tracker.readState()
                            tracker.startTracking()
                        }
                        listener.onStateChanged(tracker.currentState)
                    }
                }
                // awaitClose suspends until the producer scope closes or is cancelled, and then
                // RemoveListenerBlock runs.
                scope.awaitClose(RemoveListenerBlock(constraint, listener, 19) as () -> Unit)
                Unit
            }
            23 -> {
                val store = argument as PlaylistStore
                // A string that does not parse yields null with no network call.
                val credentials = XtreamUrls.parse(receiver as String) ?: return null
                try {
                    val info = store.xtreamApi.fetchAccount(credentials).userInfo
                    var status = info.status
                    // Blank and missing values are both treated as null, and when both fields are
                    // null no XUserInfo is built.
                    if (status == null || status.isBlank()) status = null
                    var expDate = info.expDate
                    if (expDate == null || expDate.isBlank()) expDate = null
                    if (expDate == null && status == null) {
                        return null
                    }
                    // The expiry string "null" in any case becomes 0L, "12345" becomes 12345L, and
                    // non-numeric text becomes null.
                    XUserInfo(
                        status,
                        if (expDate == null) null else if (expDate.equals("null", ignoreCase = true)) 0L else expDate.toLongOrNull(),
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it still propagates. Any other exception is
                    // logged by class name only, and the branch yields null.
                    throw e
                } catch (e: Exception) {
                    store.logger.warn("getXtreamAccount failed: ".plus(e.javaClass.simpleName))
                    null
                }
            }
            24 -> {
                val collector = input as FlowCollector<Any?>
                val first = Ref.BooleanRef()
                // The true flag is shared by the transform across every emission of this flow.
                first.element = true
                // distinctUntilChanged drops repeated signatures, and transformLatest cancels the
                // running transform when a new signature arrives.
                val signatures = MappedFlow((argument as PlaylistStore).repository.observeContentSignature(), 13)
                    .distinctUntilChanged()
                collector.emitAll(
                    signatures.transformLatest(
                        SignatureTransform(first, 4) as suspend FlowCollector<Any?>.(Any?) -> Unit
                    )
                )
                Unit
            }
            25 -> {
                val index = (argument as MutableIntState).intValue
                // Negative indices count as 0, then three is subtracted and the result floored at
                // 0. Index 10 gives 7, index 2 gives 0, and index -5 gives 0.
                val start = (if (index < 0) 0 else index) - 3
                (receiver as c0.d0_2).k(if (start < 0) 0 else start, 0)
                Unit
            }
            26 -> {
                val state = receiver as c0.d0_2
                // snapshotFlow re-runs the reader whenever the Compose state it reads changes, and
                // it emits only values that differ from the last one.
                snapshotFlow(ScrollPositionReader(state, 2) as () -> Any?)
                    .collect(ValueCollector(argument as c0.d0_2, 13))
                Unit
            }
            27 -> {
                // The block's result becomes this branch's result.
                val block = receiver as suspend (Any?) -> Any?
                block(argument)
            }
            28 -> {
                // The reference's element is read once, at the moment of the call.
                val block = receiver as suspend (Any?) -> Any?
                block((argument as Ref.ObjectRef<*>).element)
            }
            else -> {
                val store = argument as KeyValueStore
                val collector = input as FlowCollector<Any?>
                try {
                    SettingsStore.init(store)
                } catch (e: Throwable) {
                    // A failed initialisation still lets the stored values be emitted.
                }
                // emitAll forwards every value of the store's data flow until that flow completes,
                // whether or not init succeeded.
                collector.emitAll(store.data())
                Unit
            }
        }
    }
}
