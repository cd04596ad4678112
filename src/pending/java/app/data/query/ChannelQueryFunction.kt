/*
 * A one-argument function whose behaviour is fixed by the constructor used. In mode 0, invoking it
 * with a SqlDatabase compiles the stored SQL, binds a list of strings and then two more strings,
 * and maps the first result row to a SyncStreamRow or null. In mode 1, the argument is ignored: it
 * records whether the owner is started and the current time, calls a held callback, and wires a
 * BackgroundTimeObserver and a NavigationTracker that share those two mutable holders.
 */
package app.data.query

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.effects.EmptyDisposable
import app.onboarding2.BackgroundTimeObserver
import app.onboarding2.NavigationTracker
import app.slots.SettableValue
import app.sqlite.SqlDatabase
import kotlin.jvm.internal.Ref

/**
 * Two behaviours selected by [arity]: 0 runs a single-row stream lookup on a
 * database, 1 registers a lifecycle observer and returns its tracker.
 */
class ChannelQueryFunction private constructor(
    private val arity: Int,
    private val pageSize: Int,
    private val channel: Any?,
    private val semanticEmbeddingService: Any?,
    private val reranker: Any?,
    private val playlistRepository: Any?,
) : Function1<Any?, Any?> {
        /**
         * Mode 0 puts the SQL in channel, the list in playlistRepository, and the reranker and
         * playlistRepository strings in the two trailing bind fields, in that order.
         */
        constructor(
            channel: String,
            embeddingService: List<String>,
            pageSize: Int,
            reranker: String,
            playlistRepository: String
        ) : this(0, pageSize, channel, reranker, playlistRepository, embeddingService)

        /**
         * Mode 1 keeps the arguments in their declared order, and the three SettableValue holders
         * are read or passed on at invoke time.
         */
        constructor(
            pageSize: Int,
            channel: LifecycleOwner,
            semanticEmbeddingService: SettableValue<*>,
            reranker: SettableValue<*>,
            playlistRepository: SettableValue<*>
        ) : this(1, pageSize, channel, semanticEmbeddingService, reranker, playlistRepository)

        override fun invoke(p1: Any?): Any? {
            if (arity != 0) {
                // Only pageSize values 1 through 8 wire up observers; any other value returns an
                // EmptyDisposable.
                if (1 <= pageSize && pageSize < 9) {
                    var lifecycle = (channel as LifecycleOwner).lifecycle
                    // Ref holders let the observer and the tracker read and update the same flag
                    // and start time.
                    var hasMeaningfulInteraction = Ref.BooleanRef()
                    // True when the owner is STARTED or RESUMED at invoke time, so a start that
                    // has already happened still counts.
                    hasMeaningfulInteraction.element = lifecycle.currentState
                        .compareTo(Lifecycle.State.STARTED) >= 0
                    val sessionStartTime = Ref.LongRef()
                    // elapsedRealtime keeps counting during deep sleep and ignores wall-clock
                    // changes; after this, the held callback is called with pageSize.
                    sessionStartTime.element = SystemClock.elapsedRealtime()
                    ((semanticEmbeddingService as SettableValue<*>).getValue() as (Int) -> Any?)
                        .invoke(pageSize)
                    var backgroundObserver = BackgroundTimeObserver(
                        hasMeaningfulInteraction,
                        pageSize,
                        sessionStartTime,
                        reranker
                    )
                    // The observer is registered before the tracker is built, so the tracker
                    // receives an observer that is already attached.
                    lifecycle.addObserver(backgroundObserver)
                    var navigationTracker = NavigationTracker(
                        lifecycle,
                        backgroundObserver,
                        hasMeaningfulInteraction,
                        pageSize,
                        playlistRepository,
                        reranker,
                        sessionStartTime
                    )
                    return navigationTracker
                }
                val emptyDisposable = EmptyDisposable(2)
                return emptyDisposable
            } else {
                // p1 must be a SqlDatabase here; any other value throws ClassCastException.
                val dualDbDao = (p1 as SqlDatabase)
                var pstm = dualDbDao.compileStatement(channel as String)
                try {
                    var index = 1
                    // Binding is 1-based: list values take positions 1..n, then pageSize+1 and
                    // pageSize+2, so pageSize should equal the list size; for example, three
                    // values bind 1-3, then 4 and 5.
                    for (element in (playlistRepository as List<String>)) {
                        pstm.bindString(index, element)
                        index = index + 1
                    }
                    pstm.bindString(pageSize + 1, semanticEmbeddingService as String)
                    pstm.bindString(pageSize + 2, reranker as String)
                    // Only the first row is read: extra rows are ignored, and no row gives null.
                    var seriesInfo = if (pstm.next()) {
                        // Column 0 is read as a long and narrowed to Int.
                        var streamId = pstm.getLong(0).toInt()
                        var name = pstm.getString(1)
                        // The cover is nullable, so the column is checked for SQL NULL before it
                        // is read.
                        var cover = if (pstm.isNull(2)) { null } else { pstm.getString(2) }
                        SyncStreamRow(
                            streamId,
                            name,
                            cover
                        )
                    } else {
                        null
                    }
                    return seriesInfo
                } finally {
                    // finally closes the statement after a return or after a bind or read
                    // exception.
                    pstm.close()
                }
            }
        }
    }
