/*
 * Packs a deferred call into one Runnable: the integer code c picks a branch in run, and the three
 * untyped slots i, f and n carry that branch's arguments, cast back to the types the branch
 * expects. Many codes just forward the three slots to a static helper on another class. The inline
 * branches schedule a transport event, complete a future from an action, finish pending work and
 * tell its listeners, detach view-tree observers, clear a channel's pending and active flags,
 * start an emoji font load, and save or reset a push subscription before scheduling a sync.
 * Building an instance does nothing by itself; the work happens only when run is called, on
 * whatever thread runs it, and a slot that does not match its code's cast fails there with
 * ClassCastException.
 */
package androidx.media3.common.util

import android.support.v4.media.session.h_2
import android.support.v4.media.session.s_2
import android.view.View
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import callbacks.TransportScheduleCallback
import app.capture.WireframeCaptureState
import channels.ChannelItem2
import charsets.Charsets
import com.google.android.gms.internal.cast.o_2
import com.google.common.util.concurrent.l0_2
import com.google.common.util.concurrent.r0_2
import com.google.common.util.concurrent.u_2
import emoji.ForyouParams
import fonts.LoaderCallback
import fonts.LoaderHolder
import fonts.LoaderState
import functional.Action
import futures.FutureHolder
import futures.ResultFuture
import app.core.MultiHolder
import http.Call
import http.Callback
import http.Payload
import ids.WorkIds
import io.netty.channel.ChannelPromise
import io.netty.channel.IoHandle
import io.netty.channel.ManualIoEventLoop
import io.netty.channel.SingleThreadIoEventLoop
import io.netty.handler.codec.compression.JdkZlibEncoder
import io.netty.util.concurrent.Promise
import io.sentry.IScopes
import io.sentry.ReplayRecording
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SentryOptions
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.screenshot.PixelCopyStrategy
import io.sentry.android.replay.util.ExecutorsKt
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import logging.Diagnostics
import logs.LogMessages
import processing.PendingRegistry
import processing.SessionRequest
import processing.StringListQuery
import push.ChannelItem
import push.PushSubscription
import push.ResetSubscriptionTypeToken
import push.StringQuery
import push.SubscriptionTypeToken
import scheduling.TransportRuntime
import tasks.Cleanup
import transport.BuiltMetadata
import transport.TransportContext
import transportbackends.TransportBackend
import app.ui.AndroidUiHelpers

/**
 * Holds a branch code and its three arguments in read-only public fields, so every call to run
 * repeats the same branch with the same objects.
 */
class g_2(
    @JvmField val c: Int,
    @JvmField val i: Any?,
    @JvmField val f: Any?,
    @JvmField val n: Any?,
) : Runnable {

    /**
     * Shortcut for code 1; the slot order differs from the parameter order, with the callback in i
     * and the future in f, which is how branch 1 reads them.
     */
    constructor(future: r0_2, callback: Runnable, executor: Any?) :
        this(c = 1, i = callback, f = future, n = executor)

    /** Code 5's callback, told null once the event is scheduled, else the error. */
    private var scheduleCallback: TransportScheduleCallback? = null

    /**
     * Only constructor that sets scheduleCallback, so a code-5 instance built through the primary
     * constructor reports its outcome to nobody; the callback is assigned after the primary
     * constructor has filled the slots.
     */
    constructor(holder: TransportRuntime, transportContext: TransportContext, callback: TransportScheduleCallback, metadata: BuiltMetadata) :
        this(c = 5, i = holder, f = transportContext, n = metadata) {
        scheduleCallback = callback
    }

    /**
     * Shortcut for code 15: the flag that gates the action, the future to complete and the action
     * that yields its value.
     */
    constructor(enabled: AtomicBoolean, result: FutureHolder<Any>, call: Action<Any>) :
        this(c = 15, i = enabled, f = result, n = call)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any code not matched below, including negative ones, falls to the else branch, which
        // treats its slots as a failed HTTP call.
        when (c) {
            0 -> Util.c(i as l0_2, f as r0_2, n as u_2)
            // Arguments go to the helper in the order future, callback, executor, which is not the
            // i, f, n slot order.
            1 -> Util.a(f as r0_2, i as Runnable, n)
            2 -> AudioRendererEventListener.EventDispatcher.h(i as AudioRendererEventListener.EventDispatcher, f as Format, n as DecoderReuseEvaluation)
            3 -> DrmSessionEventListener.EventDispatcher.e(i as DrmSessionEventListener.EventDispatcher, f as DrmSessionEventListener, n as Exception)
            4 -> BasePreloadManager.c(i as BasePreloadManager, f as PreloadException, n as MediaSource)
            // Any exception from lookup, decoration or the critical section is caught, logged and
            // passed to the schedule callback here, so only that callback can throw to the executor.
            5 -> {
                // The casts and the backend name read sit outside the try, so a slot of the wrong
                // type throws straight out of run and the callback never hears of it.
                val runtime = i as TransportRuntime
                val transportContext = f as TransportContext
                val backendName = transportContext.backendName
                val metadata = n as BuiltMetadata
                val logger = TransportRuntime.logger
                try {
                    val backend = runtime.backendRegistry.lookup(backendName)
                    // A missing backend is not thrown: it is logged and reported to the callback
                    // as an IllegalArgumentException naming the backend, and nothing is scheduled.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        scheduleCallback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as TransportBackend).decorate(metadata)
                        // The decorated event, with the runtime and context, is wrapped in an a_2
                        // built with code 4 and run inside the guard's critical section; success
                        // is reported only after runCriticalSection returns.
                        runtime.guard.runCriticalSection(androidx.media3.exoplayer.hls.a_2(4, runtime, transportContext, decorated))
                        scheduleCallback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // e.message can be null, and then the logged text simply ends in the word
                    // null.
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback?.onSchedule(e)
                }
            }
            6 -> {
                ManualIoEventLoop.m(i as ManualIoEventLoop, f as IoHandle, n as Promise<*>)
            }
            7 -> {
                SingleThreadIoEventLoop.m(i as SingleThreadIoEventLoop, f as IoHandle, n as Promise<*>)
            }
            8 -> JdkZlibEncoder.e(i as JdkZlibEncoder, f as ChannelPromise, n as ChannelPromise)
            9 -> SendCachedEnvelopeFireAndForgetIntegration.e(i as SendCachedEnvelopeFireAndForgetIntegration, f as SentryOptions, n as IScopes)
            10 -> NdkScopeObserver.h(i as NdkScopeObserver, f as ByteArray, n as String)
            11 -> PixelCopyStrategy.a(i as PixelCopyStrategy, f as View, n as List<*>)
            12 -> ExecutorsKt.a(i as Runnable, f as SentryOptions, n as String)
            13 -> PersistableLinkedList.a(i as PersistableLinkedList<*>, f as ReplayRecording, n as ReplayCache)
            14 -> {
                val cancelled = i as AtomicBoolean
                val future = f as FutureHolder<Any>
                val supplier = n as Action<Any>
                // A set flag skips the action and leaves the future as it is; catching Throwable
                // means even an Error from the action ends up in the future rather than on the
                // running thread.
                if (!cancelled.get()) {
                    try {
                        future.set(supplier())
                    } catch (e: Throwable) {
                        future.setException(e)
                    }
                }
            }

            15 -> {
                val enabled = i as AtomicBoolean
                val result = f as FutureHolder<Any>
                val call = n as Action<Any>
                // Same steps as code 14: the action runs only while the flag reads false.
                if (!enabled.get()) {
                    try {
                        result.set(call())
                    } catch (e: Throwable) {
                        result.setException(e)
                    }
                }
            }

            16 -> {
                val registry = i as PendingRegistry
                val future = f as ResultFuture
                val operation = n as StringListQuery
                var success = true
                try {
                    // get blocks this thread until the future is done; success starts true, so an
                    // interrupted or failed future is still reported to listeners as success, and
                    // only a false result reports failure.
                    success = future.result.get() as Boolean
                } catch (e: InterruptedException) {
                    // the default stays when the result can't be read
                } catch (e: ExecutionException) {
                }
                // Removal and notification share the registry lock, so listeners run while it is
                // held and any other thread taking that lock waits for them.
                synchronized(registry.lock) {
                    val id = WorkIds.generationalIdOf(operation.key)
                    val workSpecId = id.workSpecId
                    // Identity check: the entry is removed only if it is still this exact
                    // operation, so a newer operation stored under the same workSpecId stays in
                    // place.
                    if (registry.get(workSpecId) === operation) {
                        registry.remove(workSpecId)
                    }
                    Diagnostics.get()
                    val listeners = registry.listeners
                    // Every listener receives the generational id and the same success flag, in
                    // list order.
                    for (index in listeners.indices) {
                        val item = listeners[index]
                        item.onComplete(id, success)
                    }
                }
            }

            17 -> {
                val holder = i as h_2
                val operation = f as SessionRequest
                val future = n as s_2
                val registry = holder.f as PendingRegistry
                // Hands the request and its future to the registry kept in the holder's f field.
                registry.deliver(operation, future)
            }

            18 -> {
                val target = i as View
                val observerParams = f as WireframeCaptureState
                val logger = n as ChannelItem2
                // Returns without touching any listener unless o_2.F accepts the view and the view
                // is still attached to a window.
                if (!o_2.F(target)) {
                    return
                }
                if (!target.isAttachedToWindow) {
                    return
                }
                try {
                    target.getViewTreeObserver()?.removeOnDrawListener(observerParams.drawObserver)
                    // The layout listener is removed only when sender is non-null; the draw
                    // listener removal above does not depend on it.
                    observerParams.sender?.let {
                        target.getViewTreeObserver()?.removeOnGlobalLayoutListener(it)
                    }
                } catch (e: Throwable) {
                    // A failure while removing is logged through the channel item's host logger
                    // and not rethrown.
                    LogMessages.logFailure("Removing the viewTreeObserver failed: ", e, '.', logger.host.logger)
                }
            }

            19 -> {
                val channel = i as ChannelItem2
                val liveEvent = f as ChannelItem?
                val eventName = n as String
                // Every path leaves pending false, and setPending is called only when it was true;
                // active is cleared only for an active channel whose enabled live event matches
                // the name. Example: active, pending true, event enabled and matching "x": name
                // "x" clears pending and deactivates the channel, while name "y" clears only
                // pending.
                if (!channel.isActive()) {
                    if (channel.pending) {
                        channel.setPending(false)
                    }
                } else if (liveEvent != null && liveEvent.enabled) {
                    val matches = liveEvent.matches(eventName)
                    val isPending = channel.pending
                    if (matches) {
                        if (isPending) {
                            channel.setPending(false)
                        }
                        channel.setActive(false)
                    } else if (isPending) {
                        channel.setPending(false)
                    }
                } else if (channel.pending) {
                    channel.setPending(false)
                }
            }

            20 -> {
                val params = i as ForyouParams
                val uiHelpers = f as AndroidUiHelpers
                val executor = n as ThreadPoolExecutor
                try {
                    val defaultFontProvider = o_2.m(params.fontRequest)
                    // A null provider is turned into an exception so it takes the same error path
                    // as any other failure in this branch.
                    if (defaultFontProvider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = defaultFontProvider.b
                    val loaderHolder = loader as LoaderHolder
                    val state = loaderHolder as LoaderState
                    // The executor is stored on the loader state under its lock before load
                    // starts.
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    (defaultFontProvider.b as LoaderHolder).load(LoaderCallback(uiHelpers, executor))
                } catch (e: Throwable) {
                    // On any failure the UI helpers get the error and the executor is shut down,
                    // so it accepts no new tasks.
                    uiHelpers.onError(e)
                    executor.shutdown()
                }
            }

            21 -> {
                val query = i as StringQuery
                val token = f as String
                val store = n as String
                val prev = query.current()
                // Nothing is saved or scheduled when the stored subscription already has this
                // token and app id and a non-null endpoint equal to the session store's current
                // value.
                if (prev != null && prev.token() == token && prev.appId() == store &&
                    (prev.endpoint() != null) && prev.endpoint() == query.session.store.value()
                ) {
                    return
                }
                // sameIdentity ignores the endpoint: a matching token and app id with a stale or
                // missing endpoint still resaves, but keeps the retry state.
                val sameIdentity = prev != null && prev.token() == token && prev.appId() == store
                // The new subscription starts with a null endpoint and becomes query.pending, with
                // saving set, before the file is written.
                val entity = PushSubscription(token, store, null)
                query.pending = entity
                query.saving = true
                val user = query.file.value as File?
                if (user != null) {
                    try {
                        user.parentFile?.mkdirs()
                        // FileOutputStream without append overwrites the file, and use closes the
                        // stream even when serialization throws.
                        SentryFileOutputStream.Factory.create(FileOutputStream(user), user).use { stream ->
                            val json = query.owner.json()
                            val writer = BufferedWriter(OutputStreamWriter(stream, Charsets.DEFAULT), 8192)
                            json.serializer.toJson(entity, SubscriptionTypeToken().type, writer)
                            // The writer itself is never closed, since use closes only the
                            // underlying stream, so without this flush the buffered JSON would
                            // never reach the file.
                            writer.flush()
                        }
                    } catch (e: Throwable) {
                        LogMessages.logFailure("Failed to persist push subscription: ", e, '.', query.owner.logger)
                    }
                }
                // A changed token or app id resets the retry counter, delay and flag and passes
                // true to scheduleSync; an unchanged identity keeps the retry state and passes
                // false.
                if (!sameIdentity) {
                    query.retryCount = 0
                    query.retryDelay = 0
                    query.retrying = false
                }
                query.scheduleSync(!sameIdentity)
            }

            22 -> {
                val query = i as StringQuery
                val appIds = f as Set<*>
                val cleanup = n as Cleanup
                try {
                    val prev = query.current()
                    // Acts only when a subscription exists and its app id is in the given set;
                    // this early return still runs the finally block.
                    if (prev == null || !appIds.contains(prev.appId())) {
                        return
                    }
                    // With an endpoint present, the saved copy is replaced by one whose endpoint
                    // is null; a subscription without an endpoint is not rewritten but is still
                    // re-registered.
                    if (prev.endpoint() != null) {
                        val entity = PushSubscription.copyWith(prev, null)
                        query.pending = entity
                        val user = query.file.value as File?
                        if (user != null) {
                            try {
                                user.parentFile?.mkdirs()
                                SentryFileOutputStream.Factory.create(FileOutputStream(user), user).use { stream ->
                                    val json = query.owner.json()
                                    val writer = BufferedWriter(OutputStreamWriter(stream, Charsets.DEFAULT), 8192)
                                    json.serializer.toJson(entity, ResetSubscriptionTypeToken().type, writer)
                                    writer.flush()
                                }
                            } catch (e: Throwable) {
                                query.owner.logger.log("Failed to persist push subscription: " + e + ".")
                            }
                        }
                    }
                    // Retry state is reset and scheduleSync gets true on every path that reaches
                    // here, unlike code 21, where both depend on whether the identity changed.
                    query.retryCount = 0
                    query.retryDelay = 0
                    query.retrying = false
                    query.owner.logger.log("Push app_id " + prev.appId() + " became registerable; re-registering.")
                    query.scheduleSync(true)
                } finally {
                    // runs exactly once, on every path out of this branch
                    cleanup()
                }
            }

            23 -> {
                val holder = i as MultiHolder
                val callback = f as Callback
                val response = n as Payload
                val call = holder.secondary as Call
                // A cancelled call reports failure with an IOException "Canceled" even though a
                // response payload arrived; otherwise the payload goes to onResponse.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            else -> {
                // The holder's secondary call and the throwable in n go straight to onFailure.
                val holder = i as MultiHolder
                val callback = f as Callback
                val thr = n as Throwable
                callback.onFailure(holder.secondary as Call, thr)
            }
        }
    }
}
