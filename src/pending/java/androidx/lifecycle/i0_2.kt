/*
 * Runs one of five suspend bodies chosen by variant. Each constructor fixes the variant and stores
 * its arguments in the generic slots receiver, scope, collector and source, which invoke casts
 * back to their real types. Variant 0 runs a block while holding a mutex. Variant 1 settles a
 * seekable navigation transition, and variant 2 animates an Animatable toward a target. Variant 4
 * drives a shared flow from a SharingStarted policy; for custom policies it hands each command to
 * a variant 3 instance, which starts collection, stops it or resets the flow.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.lifecycle

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

// One suspend body shared by several launch sites; variant selects which of them runs.
public class i0_2 private constructor(private var variant: Int, private var receiver: Any?, private var scope: Any?, private var collector: Any?, private var source: Any?) : suspend (Any?) -> Unit {

    public constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) : this(4, started, upstream, shared, initialValue)

    public constructor(target: Any?, animatable: Animatable<*, *>, animationSpec: State<*>, listener: State<*>) : this(2, target, animatable, animationSpec, listener)

    public constructor(transitionState: SeekableTransitionState<NavBackStackEntry>, entry: NavBackStackEntry, transition: Transition<*>) : this(1, null, transitionState, entry, transition)

    public constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) : this(3, null, upstream, shared, initialValue)

    /**
     * The block goes in collector and the mutex in source; receiver and scope stay null.
     */
    public constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) : this(0, null, null, block, mutex)

    override suspend fun invoke(argument: Any?) {
        when (variant) {
            0 -> {
                val block = collector as suspend CoroutineScope.() -> Unit
                val mutex = source as Mutex
                mutex.lock()
                try {
                    // coroutineScope waits for every child the block launches, so the mutex is not
                    // released while any of them still runs.
                    coroutineScope { block() }
                } finally {
                    // Unlocking in finally releases the mutex even when the block throws or is
                    // cancelled, so a later run is not left waiting forever.
                    mutex.unlock()
                }
            }

            1 -> {
                val entry = collector as NavBackStackEntry
                val transitionState = scope as SeekableTransitionState<NavBackStackEntry>
                val effectScope = argument as CoroutineScope
                // If the transition has not reached entry, it animates there; otherwise the seek
                // is rolled back by driving fraction down to 0.
                if (transitionState.currentState != entry) {
                    transitionState.animateTo(entry)
                } else {
                    // nanoseconds to milliseconds
                    val totalDuration = (source as Transition<*>).totalDurationNanos / 1000000
                    // The tween takes the share of the total duration that the fraction covers.
                    // For example, 300 ms total at fraction 0.5 gives a 150 ms tween.
                    animate(
                        transitionState.fraction,
                        0f,
                        animationSpec = tween((transitionState.fraction * totalDuration).toInt()),
                        block = k5.t_2(effectScope, transitionState, entry) as (Float, Float) -> Unit
                    )
                }
            }

            2 -> {
                val animatable = scope as Animatable<Any?, AnimationVector>
                // The call is skipped when the animatable is already headed for receiver, so a
                // running animation is not restarted.
                if (receiver != animatable.targetValue) {
                    // The spec is read from its State at call time. The listener, if set, gets the
                    // settled value only after animateTo returns.
                    animatable.animateTo(receiver, (collector as State<AnimationSpec<Any?>>).value)
                    (source as State<((Any?) -> Any?)?>).value?.invoke(animatable.value)
                }
            }

            3 -> {
                val shared = collector as MutableSharedFlow<Any?>
                when (argument as SharingCommand) {
                    SharingCommand.START -> {
                        (scope as Flow<Any?>).collect(shared)
                    }

                    // Nothing is needed here, because collectLatest in variant 4 cancels the START
                    // collection as soon as this command arrives.
                    SharingCommand.STOP -> {
                    }

                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // An identity check against ze.q_2.b chooses between clearing the replay
                        // cache and emitting the stored initial value.
                        if (source === ze.q_2.b) {
                            shared.resetReplayCache()
                        } else {
                            shared.tryEmit(source)
                        }
                    }
                }
            }

            else -> {
                val started = receiver as SharingStarted
                val upstream = scope as Flow<Any?>
                val shared = collector as MutableSharedFlow<Any?>
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                } else if (started === SharingStarted.Lazily) {
                    // This suspends until a subscriptionCount value passes the predicate from
                    // ze.r0, then collects upstream as Eagerly does.
                    shared.subscriptionCount.first(ze.r0(2, null) as suspend (Int) -> Boolean)
                    upstream.collect(shared)
                } else {
                    // distinctUntilChanged drops repeated commands, and collectLatest cancels the
                    // running handler on each new one, so a change from START to STOP ends the
                    // upstream collection.
                    started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest(i0_2(upstream, shared, source))
                }
            }
        }
    }
}
