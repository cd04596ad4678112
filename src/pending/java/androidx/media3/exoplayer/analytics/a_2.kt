/*
 * Serves as one callback object for several listener and callback interfaces, with the kind and
 * the two stored values deciding what each entry point does. The invoke methods forward an
 * analytics event, or the end of an iteration, to DefaultAnalyticsCollector helpers, and accept
 * and run forward a scope and transaction to the Sentry gesture and navigation listeners.
 * deleteEvents and apply work on the stored events database: they remove rows, record dropped
 * events, or load a batch of events with their metadata merged in. bindFuture uses the executor
 * and action from the secondary constructor.
 */
package androidx.media3.exoplayer.analytics

import android.database.sqlite.SQLiteDatabase
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.g_2
import actions.Action
import logging.EventReason
import upload.EventWriter
import persistence.EventFunction
import persistence.EventMetadata
import persistence.StoredEvent
import g8.f_2
import sync.ListenerCallback
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import futures.FutureHolder
import futures.ResultCallback
import tasks.CompletionListener
import k6.o_2
import mf.d0_2
import y7.i_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.m_2

/** Callback whose behaviour is chosen by [kind], acting on [first] and [second]. */
class a_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any>, ListenerCallback<Any?>, EventFunction<Any>, Scope.IWithTransaction, ScopeCallback, ResultCallback<Any> {

    /**
     * Fixes the kind at 19 and stores the executor in first and the action in second, which is the
     * order bindFuture casts them back in.
     */
    constructor(executor: Executor, loadFuture: Action) : this(executor, loadFuture as m_2, 19)

    /**
     * first is always the event time and second the event payload; any kind not listed, including
     * 3, takes the CueGroup branch.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> DefaultAnalyticsCollector.I(first as AnalyticsListener.EventTime, second as PlaybackParameters, listener as AnalyticsListener)
            1 -> DefaultAnalyticsCollector.a(first as AnalyticsListener.EventTime, second as TrackSelectionParameters, listener as AnalyticsListener)
            2 -> DefaultAnalyticsCollector.d0(first as AnalyticsListener.EventTime, second as Player.Commands, listener as AnalyticsListener)
            4 -> DefaultAnalyticsCollector.h(first as AnalyticsListener.EventTime, second as AudioAttributes, listener as AnalyticsListener)
            5 -> DefaultAnalyticsCollector.E(first as AnalyticsListener.EventTime, second as Metadata, listener as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.v(first as AnalyticsListener.EventTime, second as Tracks, listener as AnalyticsListener)
            7 -> DefaultAnalyticsCollector.M(first as AnalyticsListener.EventTime, second as List<*>, listener as AnalyticsListener)
            8 -> DefaultAnalyticsCollector.w(first as AnalyticsListener.EventTime, second as DeviceInfo, listener as AnalyticsListener)
            9 -> DefaultAnalyticsCollector.o(first as AnalyticsListener.EventTime, second as VideoSize, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.l0(first as AnalyticsListener.EventTime, second as CueGroup, listener as AnalyticsListener)
        }
    }

    /**
     * Ignores kind; here first must be the collector and second the player.
     */
    override fun invoke(arg1: Any, arg2: FlagSet) {
        DefaultAnalyticsCollector.A(first as DefaultAnalyticsCollector, second as Player, arg1 as AnalyticsListener, arg2)
    }

    override fun accept(sentryTransaction: ITransaction?) {
        when (kind) {
            // For kind 15 the scope sits in second and the gesture listener in first, the reverse
            // of the navigation branches.
            15 -> SentryGestureListener.a(second as IScope, sentryTransaction, first as SentryGestureListener)
            17 -> SentryNavigationListener.e(first as IScope, second as ITransaction, sentryTransaction)
            else -> SentryNavigationListener.c(first as SentryNavigationListener, second as IScope, sentryTransaction)
        }
    }

    override fun run(listener: IScope) {
        SentryGestureListener.c(listener, second as ITransaction, first as SentryGestureListener)
    }

    /**
     * Kind 11 deletes stored events by id; every other kind logs counts of dropped events.
     */
    override fun deleteEvents(): Any? {
        when (kind) {
            11 -> {
                val writer = first as EventWriter
                val values = second as Iterable<*>
                val store = writer.eventStore
                // An empty id list is skipped, so no statement with an empty "IN" list is ever
                // compiled.
                if (values.iterator().hasNext()) {
                    store.e().compileStatement("DELETE FROM events WHERE _id in " + f_2.s(values)).execute()
                }
                return null
            }
            else -> {
                val writer = first as EventWriter
                for (entry in (second as java.util.HashMap<String, Int>).entries) {
                    // Each entry records its value as a count under its key, all with the same
                    // invalid-payload reason.
                    writer.metricsStore.q(entry.value.toLong(), EventReason.INVALID_PAYLOD, entry.key)
                }
                return null
            }
        }
    }

    /**
     * Runs against an open database: it finds the context row, loads up to the batch limit of its
     * events, then attaches each event's metadata.
     */
    override fun apply(input: Any?): Any? {
        val store = first as f_2
        val context = second as i_2
        val database = input as SQLiteDatabase
        val events = java.util.ArrayList<StoredEvent>()
        val index = f_2.l(database, context)
        // When no index comes back for the context, no event query runs and the list stays empty.
        if (index != null) {
            // The hls a_2 callback with kind 6 receives the cursor, the store and the list, and is
            // the only place rows are added to events.
            f_2.u(database.query("events", arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"), "context_id = ?", arrayOf(index.toString()), null, null, null, store.n.batchLimit.toString()), androidx.media3.exoplayer.hls.a_2(6, store, events, context))
        }
        val hashMap = java.util.HashMap<Long, MutableSet<EventMetadata>>()
        val s = StringBuilder()
        s.append("event_id IN (")
        // Builds a comma-separated id list, for example ids 4, 7 and 9 give "event_id IN (4,7,9)".
        for (index2 in events.indices) {
            s.append(events[index2].id)
            if (index2 < events.size - 1) {
                s.append(',')
            }
        }
        s.append(')')
        val query = database.query("event_metadata", arrayOf("event_id", "name", "value"), s.toString(), null, null, null, null)
        try {
            // Groups metadata rows into one set per event id, creating the set the first time an
            // id is seen.
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var set = hashMap[eventId]
                if (set == null) {
                    set = java.util.HashSet()
                    hashMap[eventId] = set
                }
                set.add(EventMetadata(query.getString(1), query.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            query.close()
        }
        // Rewrites entries in place through the iterator, so the list keeps its query order and
        // events without metadata stay unchanged.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next()
            val id = storedEvent.id
            if (hashMap.containsKey(id)) {
                val builder = storedEvent.event.newBuilder()
                for (metadata in hashMap[id]!!) {
                    builder.put(metadata.key, metadata.value)
                }
                listIterator.set(StoredEvent(id, storedEvent.context, builder.build()))
            }
        }
        return events
    }

    /**
     * The same flag is shared by the completion listener and the task submitted to the executor.
     * When the holder has a future, the listener is attached to it first, running on o_2.INSTANCE.
     * The method returns d0_2.a without waiting for the task.
     */
    override fun bindFuture(value: FutureHolder<Any>): Any {
        val atomicBoolean = AtomicBoolean(false)
        val listener = CompletionListener(atomicBoolean, 1)
        val future = value.future
        if (future != null) {
            future.addListener(listener, o_2.INSTANCE)
        }
        (first as Executor).execute(g_2(atomicBoolean, value, (second as m_2) as Action))
        return d0_2.a
    }
}
