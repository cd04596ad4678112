/*
 * Keeps paging load state in three untyped slots whose meaning depends on which methods use them.
 * Kind 2 fills them with per-load-type states read and written by get, set, setAll and snapshot.
 * Any other kind fills them with a listener list, a state flow and its read-only view, and
 * updateState uses them. connect and runAndAwait instead expect a runner, a Mutex and the current
 * Job, assigned through the public slots. The companion's merge and pick derive combined states
 * from source and remote snapshots.
 */
package app.core

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

class StateStore() {
    // Depending on how the instance is built and used, these slots hold either the listeners,
    // the state flow and its read-only view; the refresh, prepend and append states; or the
    // runner, the lock and the currently running job.
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Kind 2 starts every load type as NotLoading.Default, and every other kind value builds the
     * listener layout.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            2 -> {
                val initial = Query.NotLoading.Default
                first = initial
                second = initial
                third = initial
            }
            else -> {
                first = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
                val state = MutableStateFlow<CombinedLoadStates?>(null)
                second = state
                third = state.asStateFlow()
            }
        }
    }

    /** Replaces the running job, cancelling and awaiting the previous one first. */
    suspend fun connect(job: Job): Boolean {
        // The lock makes replacements run one at a time. The previous job is cancelled with an
        // exception carrying the runner and joined before the new one is stored, so two jobs never
        // run together through this store.
        val lock = second as Mutex
        lock.lock()
        try {
            val previous = third as Job?
            previous?.isActive
            previous?.cancel(RunnerCancellationException(first as Runner))
            if (previous != null) {
                previous.join()
            }
            third = job
            return true
        } finally {
            lock.unlock()
        }
    }

    /** Forgets the given job if it is still the running one. */
    suspend fun runAndAwait(job: Job) {
        val lock = second as Mutex
        lock.lock()
        try {
            // Identity comparison keeps a finished older job from clearing a newer one that
            // replaced it.
            if (job === third) third = null
        } finally {
            lock.unlock()
        }
    }

    /** Applies the transform atomically and notifies the listeners if the state changed. */
    @Suppress("UNCHECKED_CAST")
    fun updateState(transform: (CombinedLoadStates?) -> CombinedLoadStates?) {
        val state = second as MutableStateFlow<CombinedLoadStates?>
        var current: CombinedLoadStates?
        var next: CombinedLoadStates?
        do {
            // If another thread changes the value between the read and compareAndSet, the loop
            // retries, so the transform may run several times.
            current = state.value
            next = transform(current)
            // An unchanged result returns without notifying anyone.
            if (current == next) {
                return
            }
        } while (!state.compareAndSet(current, next))
        // A null state is stored but never delivered to listeners.
        if (next != null) {
            for (listener in first as CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>) {
                listener(next)
            }
        }
    }

    fun get(type: LoadType): Query? {
        return when (type) {
            LoadType.REFRESH -> first as Query?
            LoadType.PREPEND -> second as Query?
            LoadType.APPEND -> third as Query?
        }
    }

    fun setAll(snapshot: StateSnapshot) {
        first = snapshot.refresh
        third = snapshot.append
        second = snapshot.prepend
    }

    fun set(type: LoadType, state: Query) {
        when (type) {
            LoadType.REFRESH -> first = state
            LoadType.PREPEND -> second = state
            LoadType.APPEND -> third = state
        }
    }

    /**
     * Every slot must hold a Query, otherwise the casts throw.
     */
    fun snapshot(): StateSnapshot {
        return StateSnapshot(
            first as Query,
            second as Query,
            third as Query
        )
    }

    companion object {
        /** Combines the source and remote states into new combined states. */
        @JvmStatic
        fun merge(
            store: StateStore,
            combined: CombinedLoadStates?,
            state: StateSnapshot,
            prevState: StateSnapshot?
        ): CombinedLoadStates {
            val initial: Query = Query.NotLoading.Default
            val sourceRefresh = state.refresh
            // A missing combined state counts as NotLoading.Default. Prepend and append also
            // receive the source refresh, so pick can tell whether a refresh has finished.
            val refresh = pick(combined?.refresh ?: initial, sourceRefresh, sourceRefresh, prevState?.refresh)
            val prepend = pick(combined?.prepend ?: initial, sourceRefresh, state.prepend, prevState?.prepend)
            val append = pick(combined?.append ?: initial, sourceRefresh, state.append, prevState?.append)

            return CombinedLoadStates(refresh, prepend, append, state, prevState)
        }

        @JvmStatic
        fun pick(previous: Query, sourceRefresh: Query, sourceState: Query, remoteState: Query?): Query {
            // With no remote state, the source state is used unchanged.
            if (remoteState == null) return sourceState
            return when (previous) {
                is Query.Loading -> if (sourceRefresh is Query.NotLoading && remoteState is Query.NotLoading) {
                    remoteState
                } else if (remoteState is Query.Error) {
                    remoteState
                } else {
                    previous
                }
                else -> {
                    // When the previous state was not loading, the remote state is taken as-is.
                    remoteState
                }
            }
        }
    }
}
