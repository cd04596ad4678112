/*
 * Runs one of many unrelated suspend routines, picked by an integer kind fixed at construction,
 * using three untyped slots (payload, source and delegate) that each branch casts to the types it
 * needs. A caller first builds an instance through a constructor that fixes the kind and the
 * slots. It then calls invoke with an argument. invoke clones the instance through create, which
 * writes the argument into the payload slot only for the kinds that take one, and runs
 * invokeSuspend on the clone. invokeSuspend dispatches on the kind: short branches run inline, and
 * longer ones go to private helpers that read the same three slots.
 */
package app.coroutine

import android.app.DownloadManager
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.Player
import androidx.work.impl.model.WorkSpec
import com.evvatra.brariren.data.service.PlaybackCompletion
import com.evvatra.brariren.data.service.PlaybackCompletionHandler
import data.AppEventBus
import epg.EpgRepositoryImpl
import home.EpgStatus
import home.HomeViewModel
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import onboarding.OnboardingStep
import onboarding.OnboardingViewModel
import playlist.PlaylistPoller
import progress.WatchProgressRepositoryImpl
import update.ApkUpdateManager
import update.UpdateStatus

/**
 * Each branch casts the slots to its own types, so a slot holding the wrong type for its kind
 * fails with ClassCastException only when invokeSuspend runs, not at construction. payload is a
 * var because create replaces it on the clone.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MultiStepSuspendTask private constructor(
    private val kind: Int,
    private var payload: Any?,
    private val source: Any?,
    private val delegate: Any?,
    completion: Continuation<Any?>?
) {

    /**
     * Kind 11: source holds a block run with the scope passed to invoke, and delegate holds the
     * completer that receives the block's result or failure.
     */
    constructor(
        block: suspend (CoroutineScope) -> Any?,
        completer: j3.i_2,
        completion: Continuation<Any?>?
    ) : this(11, null, block, completer, completion)

    /**
     * Kind 9: the block's result is sent to the ProducerScope passed to invoke.
     */
    constructor(
        block: suspend () -> Any?,
        completion: Continuation<Any?>?
    ) : this(9, null, block, null, completion)

    /**
     * Kind 19: the block is called with the target and the argument passed to invoke.
     */
    constructor(
        block: suspend (bb.h_2, Any?) -> Any?,
        target: bb.h_2,
        completion: Continuation<Any?>?
    ) : this(19, null, block, target, completion)

    /**
     * Kind 0: the block gets the scope passed to invoke and the fixed collector.
     */
    constructor(
        block: suspend (CoroutineScope, FlowCollector<Any?>) -> Any?,
        collector: FlowCollector<Any?>,
        completion: Continuation<Any?>?
    ) : this(0, null, block, collector, completion)

    /**
     * Only this form sets a payload at construction. That matters for kinds outside create's list
     * that read the payload, such as 2, 5, 6, 7, 10, 15, 16, 21, 25, 26 and the fallback, because
     * create copies it unchanged.
     */
    constructor(
        payload: Any?,
        source: Any?,
        delegate: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : this(kind, payload, source, delegate, completion)

    /**
     * Leaves payload null, so it suits kinds that read no payload or that receive it through
     * create.
     */
    constructor(
        source: Any?,
        delegate: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : this(kind, null, source, delegate, completion)

    /**
     * Only delegate is set; kinds 3, 14 and 27 read no other slot.
     */
    constructor(
        delegate: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : this(kind, null, null, delegate, completion)

    /**
     * Kind 22: the channel goes in delegate and the block in source; at run time both are combined
     * with the scope passed to invoke.
     */
    constructor(
        channel: ye.l_2,
        block: suspend (n5.v1_2) -> Any?,
        completion: Continuation<Any?>?
    ) : this(22, null, block, channel, completion)

    /**
     * Builds a copy with the same kind and slots, so the receiving instance is never altered and
     * can be invoked repeatedly. For kinds in the list, the argument replaces the payload. For
     * every other kind the argument is ignored and the constructed payload is kept; for example,
     * kind 2 always processes the list it was built with.
     */
    fun create(value: Any?, completion: Continuation<Any?>?): MultiStepSuspendTask {
        val task = MultiStepSuspendTask(kind, payload, source, delegate, completion)
        // These variants receive their invocation argument as payload
        when (kind) {
            0, 9, 11, 13, 17, 18, 19, 20, 22, 23, 24 -> task.payload = value
        }
        return task
    }

    /**
     * Because each call runs a fresh clone with a null completion, concurrent calls each work on
     * their own payload.
     */
    suspend fun invoke(value: Any?): Any? = create(value, null).invokeSuspend()

    /**
     * Most branches end with Unit, including their early returns. Kind 5 returns the result of its
     * collect call, and kind 15 returns the value from m6.b0_2.a.
     */
    suspend fun invokeSuspend(): Any? {
        return when (kind) {
            0 -> {
                // The block runs to completion before Unit is returned; its own result is
                // discarded.
                val block = source as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?
                block(payload as CoroutineScope, delegate as FlowCollector<Any?>)
                Unit
            }

            1 -> {
                // Kind 1: the table set is emitted on tracker.h before any observer is notified.
                val tracker = delegate as androidx.room.t_2
                // The vararg table names become a set, so duplicates collapse before matching.
                val tables = setOf(*(source as Array<String>))
                tracker.h.emit(tables)
                val observerRegistry = tracker.b
                // Observer values are copied under the lock, and the lock is released before any
                // callback runs. A callback that adds or removes an observer therefore does not
                // touch the map being iterated.
                val lock = observerRegistry.e
                lock.lock()
                val observers = try {
                    observerRegistry.d.values.toList()
                } finally {
                    lock.unlock()
                }
                // Wrappers whose a is an r_2 are skipped entirely.
                for (wrapper in observers as List<androidx.room.a0_2>) {
                    if (wrapper.a !is androidx.room.r_2) {
                        val tableNames = wrapper.c
                        // Matching ignores case. With one table name, the wrapper's own set d is
                        // passed whole on a match. With several names, the set is built from the
                        // wrapper's spelling; for example, tables {"Episode","Channel"} against
                        // names ["episode","stream"] yields {"episode"}.
                        val invalidated: Set<String> = when (tableNames.size) {
                            0 -> emptySet()
                            1 -> if (tables.any { it.equals(tableNames[0], ignoreCase = true) }) wrapper.d else emptySet()
                            else -> buildSet {
                                for (table in tables) {
                                    for (name in tableNames) {
                                        if (name.equals(table, ignoreCase = true)) {
                                            add(name)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // Observers with no matching table are not called.
                        if (invalidated.isNotEmpty()) {
                            wrapper.a.b(invalidated)
                        }
                    }
                }
                Unit
            }

            2 -> {
                // Kind 2: an empty list does nothing. Otherwise the branch waits 500 ms and passes
                // at most the first 50 entries; for example, 120 entries pass indices 0 to 49.
                val dedupedChannels = payload as List<Any?>
                if (dedupedChannels.isEmpty()) return Unit
                delay(500L)
                val chunk = dedupedChannels.take(50)
                // The callback in source wins, and delegate's is used only when source's is null.
                // If both are null, nothing is sent.
                val callback = (source as MutableState<((Collection<Any?>) -> Unit)?>).value
                    ?: (delegate as MutableState<((Collection<Any?>) -> Unit)?>).value
                if (callback != null && chunk.isNotEmpty()) {
                    callback(chunk)
                }
                Unit
            }

            3 -> {
                val viewModel = delegate as HomeViewModel
                val loadingStates = viewModel.epgLoadingStates
                val epgSources = viewModel.epgSources
                // Sources and timestamps are reloaded before being read, so the status passes see
                // fresh data.
                viewModel.loadEpgSources()
                viewModel.loadEpgTimestamps()
                // toMap takes a snapshot, so the loop does not iterate the repository's live map.
                val timestamps = (viewModel.epgRepository as EpgRepositoryImpl).lastUpdatedByUrl.toMap()
                val sources = epgSources.value
                for ((url, updatedAt) in timestamps) {
                    val epgSource = sources[url]
                    // Only sources that have a stored timestamp and no loading-state entry are
                    // marked Complete, keeping their stored time. Sources still loading keep their
                    // current status.
                    if (epgSource != null && loadingStates.value[url] == null) {
                        viewModel.updateEpgStatus(url, EpgStatus("Complete", epgSource.channelCount, null, updatedAt, 8))
                    }
                }
                // The second pass runs only when no source is loading at all. It marks each source
                // with stored programmes and a positive channel count as Complete, stamped with
                // the current time; a source with 0 channels is left unchanged.
                if (loadingStates.value.isNotEmpty()) return Unit
                for (url in epgSources.value.keys) {
                    val latestEndMs = viewModel.programmeDao.getMaxEndByEpgUrl(url)
                    val epgSource = epgSources.value[url]
                    if (latestEndMs != null && epgSource != null) {
                        val channelCount = epgSource.channelCount
                        if (channelCount > 0) {
                            viewModel.updateEpgStatus(
                                url,
                                EpgStatus("Complete", channelCount, null, System.currentTimeMillis(), 8)
                            )
                        }
                    }
                }
                Unit
            }

            4 -> {
                val handler = delegate as PlaybackCompletionHandler
                val completion = source as PlaybackCompletion
                val seriesId = completion.seriesId
                // The branch depends on enum ordinals, so 0, 1 and 2 follow the declaration order
                // of contentType's enum. Any other ordinal throws NoWhenBranchMatchedException.
                when (completion.contentType.ordinal) {
                    // Ordinal 0 records the item as completed, with position 0 and progress 1.0,
                    // at the current time.
                    0 -> {
                        (handler.repository as WatchProgressRepositoryImpl).dao.markCompleted(
                            completion.playlistId,
                            completion.streamId,
                            0L,
                            1.0f,
                            System.currentTimeMillis()
                        )
                        u3.f_2.a(*emptyArray<Any?>())
                        Unit
                    }

                    // Ordinal 1 advances the series to the next episode's stream, season and
                    // episode numbers. It marks the whole series completed when findNextEpisode
                    // returns null.
                    1 -> {
                        val nextEpisode = handler.findNextEpisode(completion)
                        if (nextEpisode == null) {
                            (handler.repository as WatchProgressRepositoryImpl).dao.markSeriesCompleted(
                                completion.playlistId,
                                seriesId
                            )
                        } else {
                            (handler.repository as WatchProgressRepositoryImpl).dao.advanceToNextEpisode(
                                completion.playlistId,
                                seriesId,
                                nextEpisode.streamId,
                                nextEpisode.seasonNumber,
                                nextEpisode.episodeNumber,
                                System.currentTimeMillis()
                            )
                        }
                        u3.f_2.a(*emptyArray<Any?>())
                        Unit
                    }

                    // Ordinal 2 writes no progress; it only makes the same u3.f_2.a call the other
                    // branches end with.
                    2 -> {
                        u3.f_2.a(*emptyArray<Any?>())
                        Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                // Kind 5: a null bus or a null event flow ends the task at once. Otherwise collect
                // suspends until the flow completes or the coroutine is cancelled.
                val eventBus = payload as AppEventBus? ?: return Unit
                val events = eventBus.events ?: return Unit
                events.collect(ab.d_2(source as j5.d0_2, delegate as MutableState<Any?>, 5))
            }

            6 -> {
                val first = source as t.c_2
                val second = delegate as t.c_2
                // Kind 6: each coroutineScope call returns only after its block and all that
                // block's children finish. The two blocks therefore run one after another, the
                // second with the arguments swapped. The payload callback runs last, with 200 ms
                // pauses before and after the pair.
                delay(200L)
                coroutineScope(ec.f0_2(first, second, null, 0) as suspend CoroutineScope.() -> Any?)
                coroutineScope(ec.f0_2(second, first, null, 1) as suspend CoroutineScope.() -> Any?)
                delay(200L)
                (payload as () -> Unit)()
                Unit
            }

            7 -> {
                val node = payload as f0.f_2
                // Kind 7: suspends until bringChildIntoView on node.c returns for an f0.e_2 built
                // from the node and the other two slots.
                node.c.bringChildIntoView(f0.e_2(node, source as h2.k1_2, delegate as b2.d_2))
                Unit
            }

            8 -> {
                (source as MutableState<Any?>).value = i0.z0_2.o(delegate as m0.l0_2)
                Unit
            }

            9 -> {
                val scope = payload as ProducerScope<Any?>
                val result = (source as suspend () -> Any?)()
                // trySend does not suspend, and its returned result is not inspected here.
                scope.trySend(jb.e_2(result))
                Unit
            }

            10 -> {
                val backStack = source as State<List<j5.j>>
                // Kind 10: reads the second-to-last back-stack entry, so the list must hold at
                // least two entries. With only one, the index is -1 and the call throws.
                val previousEntry = backStack.value[backStack.value.size - 2]
                (payload as t.y0_2).o((delegate as MutableFloatState).floatValue, previousEntry)
                Unit
            }

            11 -> {
                val completer = delegate as j3.i_2
                try {
                    val value = (source as suspend (CoroutineScope) -> Any?)(payload as CoroutineScope)
                    // Kind 11: a successful result goes to completer.a.
                    completer.a(value)
                } catch (e: CancellationException) {
                    // Mark the completer as cancelled and drop its references once the future is cancelled
                    completer.d = true
                    val future = completer.b
                    // References are cleared only when cancel on the future's f returns true. If
                    // that call returns false, d is still set but the references remain.
                    if (future != null && future.f.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } catch (e: Throwable) {
                    // Any other failure goes to completer.b, and the branch returns Unit instead
                    // of rethrowing.
                    completer.b(e)
                }
                Unit
            }

            12 -> {
                val playbackPastThreshold = source as MutableState<Boolean>
                // Kind 12: the flag is cleared first, so it reads false while the player is
                // checked. With no player, the task ends and the flag stays false.
                playbackPastThreshold.value = false
                val player = (delegate as MutableState<Player?>).value ?: return Unit
                // The position is checked once a second, so the flag turns true within about a
                // second after passing 10,000 ms, for example at 10,400 ms. If the position never
                // passes the threshold, the loop runs until the coroutine is cancelled.
                while (player.currentPosition <= 10000L) {
                    delay(1000L)
                }
                playbackPastThreshold.value = true
                Unit
            }

            13 -> {
                val scope = payload as CoroutineScope
                // Kind 13: snapshotFlow emits the block's result whenever snapshot state it read
                // changes, skipping equal values. Collection lasts until the coroutine is
                // cancelled.
                snapshotFlow(m0.a0_2(source as State<*>, 1) as () -> Any?)
                    .collect(ab.d_2(delegate as t.c_2, scope, 9))
                Unit
            }

            14 -> {
                val manager = delegate as m0.l0_2
                // Kind 14: the branch returns early unless manager.i() holds. When a field state
                // exists, its q flag must also be true.
                if (!manager.i()) return Unit
                val fieldState = manager.d
                if (fieldState != null && !fieldState.q.value) return Unit
                // Copy needs s2.q0.b of the selection to be false; cut also needs manager.h().
                // Autofill needs h() and the q0.b check both true, so autofill never appears
                // together with copy or cut.
                val copyAction = if (!s2.q0.b(manager.k().b)) m0.j0_2(manager, 1) else null
                val cutAction = if (!s2.q0.b(manager.k().b) && manager.h()) m0.j0_2(manager, 2) else null
                val pasteAction = if (!manager.h()) {
                    null
                } else {
                    val clipboard = manager.h
                    val canPaste = if (clipboard == null) {
                        false
                    } else {
                        val primaryClip = (clipboard as i2.g_2).a.a.primaryClip
                        val clipEntry = if (primaryClip != null) i2.n1_2(primaryClip) else null
                        // Paste requires a clipboard and a primary clip whose description declares
                        // a text MIME type. A missing clipboard or clip gives no paste action.
                        clipEntry != null && clipEntry.a.description.hasMimeType("text/*")
                    }
                    if (canPaste) m0.j0_2(manager, 3) else null
                }
                val selectAllAction =
                    if (s2.q0.c(manager.k().b) != manager.k().a.f.length) m0.j0_2(manager, 4) else null
                val autofillAction = if (manager.h() && s2.q0.b(manager.k().b)) m0.j0_2(manager, 0) else null
                val textToolbar = manager.j_2
                if (textToolbar != null) {
                    val state = manager.d
                    val rect = if (state != null) {
                        // When state.p is true, or when there is no state, the rectangle falls
                        // back to o1.c_2.e.
                        val activeState = if (!state.p) state else null
                        if (activeState != null) {
                            // The selection is a packed Long: the high 32 bits hold the start and
                            // the low 32 bits the end, each mapped through manager.b.b.
                            val startOffset = manager.b.b((manager.k().b shr 32).toInt())
                            val endOffset = manager.b.b((manager.k().b and 0xffffffffL).toInt())
                            // Handle positions come back as packed Longs, with x in the high 32
                            // bits and y in the low 32 bits.
                            val startHandle = manager.d?.c()?.g0(manager.j(true)) ?: 0L
                            val endHandle = manager.d?.c()?.g0(manager.j(false)) ?: 0L
                            // Line tops are converted to root coordinates as packed (0, top) offsets
                            val startTop = manager.d?.c()?.let { coordinates ->
                                val layoutResult = activeState.d()
                                val lineTop = if (layoutResult != null) layoutResult.a.c(startOffset).b else 0.0f
                                // The low 32 bits of the converted offset hold the line top's y in
                                // root coordinates; the x half is discarded.
                                Float.fromBits(
                                    (coordinates.g0(
                                        (0.0f.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                                    ) and 0xffffffffL).toInt()
                                )
                            } ?: 0.0f
                            val endTop = manager.d?.c()?.let { coordinates ->
                                val layoutResult = activeState.d()
                                val lineTop = if (layoutResult != null) layoutResult.a.c(endOffset).b else 0.0f
                                Float.fromBits(
                                    (coordinates.g0(
                                        (lineTop.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
                                    ) and 0xffffffffL).toInt()
                                )
                            } ?: 0.0f
                            // For example, handles at x 120 and 40 give left 40 and right 120,
                            // because the start handle may sit to the right of the end handle.
                            val startX = Float.fromBits((startHandle shr 32).toInt())
                            val endX = Float.fromBits((endHandle shr 32).toInt())
                            val left = min(startX, endX)
                            val right = max(startX, endX)
                            val top = min(startTop, endTop)
                            val handleBottom = max(
                                Float.fromBits((startHandle and 0xffffffffL).toInt()),
                                Float.fromBits((endHandle and 0xffffffffL).toInt())
                            )
                            // The bottom extends 25 density-scaled units below the lower handle;
                            // for example, density 2.0 and handle y 300 give 350.
                            val bottom = activeState.a.g.density * 25 + handleBottom
                            o1.c_2(left, top, right, bottom)
                        } else {
                            o1.c_2.e
                        }
                    } else {
                        o1.c_2.e
                    }
                    val toolbar = textToolbar as i2.z0_2
                    val callback = toolbar.c
                    // All six callback fields are written before the mode is started or
                    // invalidated, so the callback reads the new rectangle and actions.
                    callback.b = rect
                    callback.c = copyAction
                    callback.e = cutAction
                    callback.d = pasteAction
                    callback.f = selectAllAction
                    callback.g = autofillAction
                    val actionMode = toolbar.b
                    // A new action mode is started only when none exists. Otherwise the existing
                    // one is invalidated, so it reads the updated callback.
                    if (actionMode == null) {
                        toolbar.d = i2.c3_2.Shown
                        toolbar.b = toolbar.a.startActionMode(k2.a_2(callback), 1)
                    } else {
                        actionMode.invalidate()
                    }
                }
                Unit
            }

            15 -> {
                val worker = source as l6.w_2
                val wrapper = payload as m6.a0_2
                val workSpec = wrapper.a
                // Kind 15: for expedited work on SDK versions below 31, a block built from the
                // worker, spec, delegate and wrapper.b runs first on the wrapper's executor.
                // startWork is called only after that block returns.
                if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                    val executor = wrapper.e.d
                    withContext(
                        executor.asCoroutineDispatcher(),
                        androidx.room.t0_2(worker, workSpec, delegate as v6.o_2, wrapper.b, null, 24)
                            as suspend CoroutineScope.() -> Any?
                    )
                }
                l6.x.d().a(m6.b0_2.a, "Starting work for " + workSpec.workerClassName)
                val future = worker.startWork()
                // The future from startWork is passed with the worker to m6.b0_2.a, whose result
                // is this branch's result.
                m6.b0_2.a(future, worker)
            }

            16 -> pollApkDownload()

            17 -> {
                val holder = delegate as cg.c0_2
                val collector = payload as FlowCollector<Any?>
                val items = (holder.b as com.google.android.gms.internal.cast.w6_2).c() as List<Any?>
                (holder.d as Job).start()
                for (item in items) {
                    collector.emit(item)
                }
                Unit
            }

            18 -> {
                val scope = payload as n5.v1_2
                (source as we.l1_2).d0(a0.s0_2(scope, 27))
                (delegate as suspend (n5.v1_2) -> Any?)(scope)
                Unit
            }

            19 -> {
                val block = source as suspend (bb.h_2, Any?) -> Any?
                block(delegate as bb.h_2, payload)
                Unit
            }

            20 -> {
                val scope = payload as CoroutineScope
                // Kind 20: collects the flow built from the channel by ze.q_2.m until it completes
                // or the coroutine is cancelled.
                ze.q_2.m(source as ye.l_2).collect(n5.t0_2(delegate as n5.v0_2, scope))
                Unit
            }

            21 -> presentPagingEvent()

            22 -> {
                val scope = payload as CoroutineScope
                (source as suspend (n5.v1_2) -> Any?)(n5.v1_2(scope, delegate as ye.l_2))
                Unit
            }

            23 -> {
                val guard = (source as jd.a1_2).c as d9.e_2
                val job = (payload as CoroutineScope).coroutineContext[Job]
                    ?: error("Internal error. coroutineScope should've created a job.")
                // Kind 23: if guard.t refuses this job, the block is skipped. The finally releases
                // the job through guard.r even when the block throws or is cancelled.
                if (!guard.t(job)) return Unit
                try {
                    (delegate as suspend () -> Any?)()
                } finally {
                    guard.r(job)
                }
                Unit
            }

            24 -> registerOnVpnActivated()

            25 -> {
                val workSpec = source as WorkSpec
                val tracker = payload as kotlin.jvm.internal.k0_2
                // Kind 25: only controllers whose c accepts the spec contribute a flow; when none
                // match, an empty array goes to ib.c_2.
                val controllers = tracker.a.filter { (it as r6.d_2).c(workSpec) }
                val flows = controllers.map { (it as r6.d_2).a(workSpec.constraints) }
                val combined = ze.q_2.o(ib.c_2(flows.toList().toTypedArray<ze.g_2>(), 1))
                combined.collect(ab.d_2(delegate as q6.g_2, workSpec, 14))
                Unit
            }

            26 -> {
                val currentStep = delegate as MutableState<OnboardingStep>
                // Kind 26: leaving the QR step runs the source callback at once. Entering it waits
                // 3 s before running the payload callback, and a cancellation during the wait
                // means that callback never runs.
                if (currentStep.value != OnboardingStep.QR_CODE) {
                    Log.d("OnboardingScreen", "PlaylistEntryStep: Left QR screen - stopping polling")
                    (source as () -> Unit)()
                    return Unit
                }

                Log.d("OnboardingScreen", "PlaylistEntryStep: Entered QR screen - waiting 3 seconds before polling")
                delay(3000L)

                Log.d("OnboardingScreen", "PlaylistEntryStep: Starting QR code polling (auto-start)")
                (payload as () -> Unit)()
                Unit
            }

            27 -> checkVpnActivation()

            28 -> testVpnServer()

            else -> {
                val remoteSetting = source as MutableState<Boolean>
                val playlistInputEnabled = delegate as MutableState<Boolean>
                // Fallback kind: the first poll runs at once, then one runs every 6 s. Both flags
                // are checked before each poll, so polling stops after the current delay once both
                // are false.
                while (remoteSetting.value || playlistInputEnabled.value) {
                    (payload as PlaylistPoller).poll()
                    delay(6000L)
                }
                Unit
            }
        }
    }

    /**
     * After a first 500 ms pause, the download is polled every 500 ms until it succeeds or fails,
     * or until downloadId becomes null. Pending, paused or unlisted states and an empty or null
     * cursor only log and keep polling. An entry that stays in one of these states is therefore
     * polled until cancellation.
     */
    private suspend fun pollApkDownload(): Any? {
        val updater = payload as ApkUpdateManager
        val downloadProgress = updater.downloadProgress
        val updateState = updater.updateState
        val downloadManager = source as DownloadManager
        val updateDir = delegate as File

        delay(500L)
        while (true) {
            // downloadId is re-read on every pass, so clearing it elsewhere ends the loop on the
            // next pass.
            val downloadId = updater.downloadId ?: return Unit
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)

            if (cursor != null) {
                // use closes the cursor on every path, including the returns from inside the
                // block.
                cursor.use {
                    if (cursor.moveToFirst()) {
                        val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(statusIndex)

                        val bytesDownloadedIndex =
                            cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                        val bytesDownloaded = cursor.getLong(bytesDownloadedIndex)

                        val totalBytesIndex =
                            cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        val totalBytes = cursor.getLong(totalBytesIndex)

                        // Falls back to -1 or "?" when the reason or URI column can't be read;
                        // these values are only logged.
                        val reason = try {
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                        } catch (e: Exception) {
                            -1
                        }

                        val localUri = try {
                            cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        } catch (e: Exception) {
                            "?"
                        }

                        when (status) {
                            DownloadManager.STATUS_PENDING -> {
                                Log.d("APK_UPDATE", "⏳ Download PENDING...")
                            }

                            DownloadManager.STATUS_RUNNING -> {
                                if (totalBytes > 0) {
                                    // Progress is an integer percentage; for example, 5,242,880 of
                                    // 20,971,520 bytes gives 25. While the total is 0 or negative,
                                    // progress is not updated.
                                    val progress = (bytesDownloaded * 100 / totalBytes).toInt()
                                    downloadProgress.value = progress
                                    // Only multiples of 20 are logged, once per poll that lands on
                                    // one, so the same value may be logged several times.
                                    if (progress % 20 == 0) {
                                        Log.d(
                                            "APK_UPDATE",
                                            "⬇️ Progress: $progress% ($bytesDownloaded/$totalBytes bytes)"
                                        )
                                    }
                                }
                            }

                            DownloadManager.STATUS_PAUSED -> {
                                SentryLogcatAdapter.w("APK_UPDATE", "⏸️ Download PAUSED: reason=$reason")
                            }

                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Log.d("APK_UPDATE", "✅ Download COMPLETE: $bytesDownloaded bytes, localUri=$localUri")

                                val apkFile = File(updateDir, "update.apk")
                                Log.d("APK_UPDATE", "APK exists: ${apkFile.exists()}, size: ${apkFile.length()} bytes")

                                // A file under 10,000 bytes only has its first 200 characters
                                // logged; the state still becomes READY_TO_INSTALL below.
                                if (apkFile.exists() && apkFile.length() < 10000) {
                                    SentryLogcatAdapter.e("APK_UPDATE", "⚠️ File too small (${apkFile.length()} bytes) - likely HTML, not APK!")
                                    val content = InputStreamReader(
                                        SentryFileInputStream.Factory.create(FileInputStream(apkFile), apkFile),
                                        Charsets.UTF_8
                                    ).use { it.readText() }
                                    SentryLogcatAdapter.e("APK_UPDATE", "File content preview: ${content.take(200)}")
                                }

                                downloadProgress.value = 100
                                updateState.value = UpdateStatus.READY_TO_INSTALL
                                return Unit
                            }

                            DownloadManager.STATUS_FAILED -> {
                                SentryLogcatAdapter.e("APK_UPDATE", "❌ Download FAILED: reason=$reason, downloaded=$bytesDownloaded/$totalBytes")
                                updateState.value = UpdateStatus.ERROR
                                return Unit
                            }
                        }
                    } else {
                        SentryLogcatAdapter.w("APK_UPDATE", "⚠️ Cursor empty for download ID $downloadId")
                    }
                }
            } else {
                SentryLogcatAdapter.w("APK_UPDATE", "⚠️ Cursor null for download ID $downloadId")
            }

            delay(500L)
        }
    }

    /**
     * Applies one paging event to the presenter, then notifies listeners. The first event type
     * checked resets the presenter to a single empty page, with zeros, false and delegate's c. A
     * REFRESH event of the second type makes the same call with the event's own fields and true.
     */
    private suspend fun presentPagingEvent(): Any? {
        val event = payload as n5.e0_2
        val presenter = source as o5.a_2
        when {
            event is n5.d0_2 -> {
                o5.a_2.a(
                    presenter,
                    listOf(n5.a2_2(0, emptyList())),
                    0,
                    0,
                    false,
                    null,
                    null,
                    (delegate as n5.c1_2).c
                )
            }

            event is n5.b0_2 && event.a == n5.y_2.REFRESH -> {
                o5.a_2.a(
                    presenter,
                    event.b,
                    event.c,
                    event.d,
                    true,
                    event.e,
                    event.f,
                    (delegate as n5.c1_2).c
                )
            }

            event is n5.b0_2 -> {
                // When presenter.j is true, the coroutine yields once before applying the event,
                // letting other queued work run first.
                if (presenter.j.value) {
                    yield()
                }
                presenter.d.f(event)
                val stateHolder = presenter.m
                // The state holder's c is recomputed from b after the page store changes.
                stateHolder.c.value = stateHolder.b.b()

                val loadStateCollection = presenter.e
                loadStateCollection.j(a0.n0(15, loadStateCollection, event.e, event.f))
                val combinedLoadStates = (presenter.e.n as ze.c1_2).c.value as n5.g_2?
                val sourceLoadStates = combinedLoadStates?.d
                    ?: error("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                val prependEndReached = sourceLoadStates.b.a
                val appendEndReached = sourceLoadStates.c.a
                val loadType = event.a
                // Loading stops only when the event extends an end that has already been reached.
                // For example, an APPEND while append's end flag is set clears h; a PREPEND is
                // judged only by prepend's flag.
                val continueLoading = !(loadType == n5.y_2.PREPEND && prependEndReached ||
                    loadType == n5.y_2.APPEND && appendEndReached)
                val pagesEmpty = event.b.all { (it as n5.a2_2).b.isEmpty() }

                if (!continueLoading) {
                    presenter.h = false
                } else if (presenter.h || pagesEmpty) {
                    val pageStore = presenter.d
                    if (!pagesEmpty && presenter.i >= pageStore.c && presenter.i <= pageStore.c + pageStore.b) {
                        // The last accessed index is already covered by the loaded pages
                        presenter.h = false
                    } else {
                        presenter.b?.k(presenter.d.a(presenter.i))
                    }
                }
            }

            event is n5.a0_2 -> {
                if (presenter.j.value) {
                    yield()
                }
                presenter.d.f(event)
                val stateHolder = presenter.m
                stateHolder.c.value = stateHolder.b.b()
            }

            event is n5.c0_2 -> {
                val loadStateCollection = presenter.e
                loadStateCollection.j(a0.n0(15, loadStateCollection, event.a, event.b))
            }
        }

        // Listeners run only after the first three event types; the last type updates load states
        // without notifying anyone. Iterating a CopyOnWriteArrayList walks a snapshot, so a
        // listener may add or remove listeners during the loop.
        if (event is n5.b0_2 || event is n5.a0_2 || event is n5.d0_2) {
            for (listener in presenter.f as CopyOnWriteArrayList<() -> Unit>) {
                listener()
            }
        }
        return Unit
    }

    /**
     * Closes the channel at once when d() yields no request. Otherwise it launches the
     * controller's job and builds a callback object tied to that job and the scope. After
     * registering that object, it hands the matching unregister action and the scope to u6.p_2.c.
     */
    private suspend fun registerOnVpnActivated(): Any? {
        val scope = payload as ProducerScope<Any?>
        val controller = delegate as q6.e_2
        val networkRequest = (source as l6.h_2).d()
        if (networkRequest == null) {
            scope.close(null)
            return Unit
        }

        val job = scope.launch(block = nc.h0_2(controller, scope, null, 5) as suspend CoroutineScope.() -> Unit)
        val onConstraintState = q6.d_2(job, scope, 0)
        val unregister: c0.m_2
        // On SDK 30 and above, one default-network callback is shared across requests. The request
        // map is updated under a lock, and the callback is registered only when the map was empty,
        // so later requests reuse it.
        if (Build.VERSION.SDK_INT >= 30) {
            val sharedCallback = q6.h_2.a
            val connectivityManager = controller.a
            synchronized(q6.h_2.b) {
                val requests = q6.h_2.c
                val wasEmpty = requests.isEmpty()
                requests.put(onConstraintState, networkRequest)
                if (wasEmpty) {
                    l6.x.d().a(q6.j.a, "NetworkRequestConstraintController register shared callback")
                    connectivityManager.registerDefaultNetworkCallback(sharedCallback)
                }
            }
            unregister = c0.m_2(6, onConstraintState, connectivityManager, sharedCallback)
        } else {
            val connectivityManager = controller.a
            val networkCallback = com.google.android.gms.internal.cast.y_2(onConstraintState)
            val registered = Ref.BooleanRef()
            try {
                l6.x.d().a(q6.j.a, "NetworkRequestConstraintController register callback")
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                registered.element = true
            } catch (e: RuntimeException) {
                // Only an exception whose class name ends in TooManyRequestsException is absorbed;
                // any other RuntimeException propagates. An absorbed exception is logged when the
                // logger level is at most 3, reported as q6.b_2(7), and leaves registered false.
                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                    throw e
                }
                val logger = l6.x.d()
                if (logger.a <= 3) {
                    Log.d(q6.j.a, "NetworkRequestConstraintController couldn't register callback", e)
                }
                onConstraintState.invoke(q6.b_2(7))
            }
            // registered tells the unregister action whether a callback was actually registered.
            unregister = c0.m_2(5, registered, connectivityManager, networkCallback)
        }
        u6.p_2.c(scope, cg.p_2(1, unregister))
        return Unit
    }

    /**
     * Registers the device again on every call and stores the returned id, then requests a pairing
     * token. A token failure is only logged, and the registered id stays in place. On registration
     * failure, a non-empty cached id replaces deviceId; a null or empty one leaves it unchanged.
     */
    private suspend fun checkVpnActivation(): Any? {
        val viewModel = delegate as OnboardingViewModel
        val deviceRepository = viewModel.deviceRepository

        Log.i("OnboardingViewModel", "🔄 Force re-registering device with backend...")
        val registration = deviceRepository.registerDevice()

        registration.onSuccess { device ->
            viewModel.deviceId.value = device.deviceId
            Log.d("OnboardingViewModel", "✓ Bear Core device ID (registered): " + device.deviceId)
            Log.i("OnboardingViewModel", "🔐 Generating pairing token for QR code...")

            val pairingToken = deviceRepository.generatePairingToken()
            pairingToken.onSuccess { token ->
                viewModel.pairingToken.value = token.token
                Log.d("OnboardingViewModel", "✓ Pairing token generated (expires in " + token.expiresInSeconds + "s)")
            }
            val tokenError = pairingToken.exceptionOrNull()
            if (tokenError != null) {
                SentryLogcatAdapter.e("OnboardingViewModel", "✗ Failed to generate pairing token", tokenError)
            }
        }

        val registrationError = registration.exceptionOrNull() ?: return Unit
        SentryLogcatAdapter.e("OnboardingViewModel", "✗ Bear Core registration failed", registrationError)

        // first() suspends until the cached id flow emits a value.
        val cachedDeviceId = deviceRepository.cachedDeviceId.first()
        if (!cachedDeviceId.isNullOrEmpty()) {
            viewModel.deviceId.value = cachedDeviceId
            SentryLogcatAdapter.w("OnboardingViewModel", "Using cached device ID: ".concat(cachedDeviceId))
        }
        return Unit
    }

    private suspend fun testVpnServer(): Any? {
        val result = source as Ref.ObjectRef<Any?>
        // The result is stored in the shared ref, so a caller holding the same ref can read it
        // after this returns.
        result.element = (delegate as s5.m_2).a()
        return Unit
    }
}
