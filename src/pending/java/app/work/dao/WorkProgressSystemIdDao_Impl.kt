/*
 * Serves as one of several unrelated helpers, depending on which constructor built the instance: a
 * database access object over the WorkProgress and SystemIdInfo tables, a multi-dimension
 * animation spec built from per-dimension float specs, a call dispatcher with ready and running
 * queues, a keyed single-entry cache, a keyed holder store, a timeout scheduler, and a run-once
 * initializer. The four untyped fields hold different objects in each role. Each method casts them
 * to the types its role needs, so a method must only be called on an instance built by the
 * matching constructor; otherwise the casts throw.
 */
package app.work.dao

import adapters.DeletionAdapter
import adapters.InsertionAdapter
import android.database.Cursor
import android.os.Handler
import androidx.lifecycle.b1_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.z0_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao
import animation.FloatSpec
import animation.FloatSpecs
import animation.ValueVector
import animation.VectorSpec
import cache.CacheEntry
import calls.QueuedCall
import collection.ObjectMap
import common.ClassMapping
import common.TrackedWork
import contracts.SharedContract
import datastore.InitLockBlock
import datastore.StoreImpl
import datastore.StoreState
import dbutil.ColumnLookup
import handles.HandleAttacher
import httpcore.HttpDefaults
import httpcore.NamedThreadFactory
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import locks.SuspendLockImpl
import markers.Placeholder
import queries.QueryFactory
import reflect.TypeRef
import signals.CompletionSignal
import sqlite.SqlStatement
import support.CompositeHolder
import support.KeyToken
import workdata.ProgressData
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class WorkProgressSystemIdDao_Impl : SharedContract, VectorSpec, SystemIdInfoDao, WorkProgressDao {
    /**
     * Holds the insertion adapter (database role), the cached value vector (animation), the
     * ready-call deque (dispatcher), the ObjectMap (cache), the holder factory, or the completion
     * signal read by runOnceIfNeeded.
     */
    @JvmField
    var insertionAdapter: Any? = null

    /**
     * Holds the single-argument or two-argument deletion adapter, the cached velocity vector, the
     * running-call deque, the last cache key, the extras bundle, the task list, or the monitor
     * object used by the timeout methods.
     */
    @JvmField
    var deletionAdapter: Any? = null

    /**
     * Holds the no-argument or one-argument deletion adapter, the cached end-velocity vector, the
     * third dispatcher deque, the last cache entry, the KeyToken lock, the StoreImpl, or the
     * timeout map.
     */
    @JvmField
    var __preparedStmtOfDeleteAll: Any? = null

    /**
     * Holds the database, the FloatSpecs, the CacheEntry factory, the holder map owner, the
     * CompositeHolder whose handler posts timeouts, the suspend lock, or the dispatcher's lazily
     * built executor.
     */
    @JvmField
    var __db: Any? = null

    /**
     * Variant 10 picks one set of adapter kinds and any other value picks another. The bind counts
     * used by delete, deleteAll and both removeSystemIdInfo overloads must match the statements
     * these adapters produce.
     */
    constructor(db: WorkDatabase_Impl, variant: Int) {
        when (variant) {
            10 -> {
                __db = db
                insertionAdapter = InsertionAdapter(db, 2)
                deletionAdapter = DeletionAdapter(db, 2)
                __preparedStmtOfDeleteAll = DeletionAdapter(db, 3)
            }
            else -> {
                __db = db
                insertionAdapter = InsertionAdapter(db, 1)
                deletionAdapter = DeletionAdapter(db, 0)
                __preparedStmtOfDeleteAll = DeletionAdapter(db, 1)
            }
        }
    }

    /**
     * The task list decides, in loadInitialState, whether the initial read runs under the
     * coordinator lock.
     */
    constructor(tasks: List<*>?) {
        val placeholder = Placeholder.INSTANCE
        __db = placeholder
        insertionAdapter = placeholder
        deletionAdapter = tasks
        __preparedStmtOfDeleteAll = placeholder
    }

    /**
     * The KeyToken serves only as the monitor that serializes getOrCreateViewModel.
     */
    constructor(store: e1_2, factory: b1_2, extras: ExtrasBundle) {
        __db = store
        insertionAdapter = factory
        deletionAdapter = extras
        __preparedStmtOfDeleteAll = KeyToken(10)
    }

    /**
     * Variant 2 sets up the nodeFor cache. Any other value sets up the dispatcher, leaving the
     * executor null so startReadyCalls creates it on first use.
     */
    constructor(variant: Int) {
        when (variant) {
            2 -> {
                __db = CacheEntry()
                insertionAdapter = ObjectMap()
            }
            else -> {
                insertionAdapter = ArrayDeque<Any?>()
                deletionAdapter = ArrayDeque<Any?>()
                __preparedStmtOfDeleteAll = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * The three output vectors stay null until the first call that needs each one, which sizes it
     * from the vector passed in.
     */
    constructor(specs: FloatSpecs) {
        __db = specs
    }

    /**
     * Wraps a single spec so it can be read through the same per-index FloatSpecs access.
     */
    constructor(spec: FloatSpec) : this(CompositeHolder(spec, 28))

    constructor()

    /**
     * Returns the longest per-dimension duration, because the vector animation ends only when its
     * slowest component does; for example, components taking 100, 300 and 200 ns give 300. An
     * empty vector gives 0.
     */
    override fun durationNanos(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): Long {
        val size = initialValue.size()
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(duration, (__db as FloatSpecs).get(i).durationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)))
        }
        return duration
    }

    /**
     * Writes into one cached vector and returns it, so each call overwrites the previous result.
     * The loop length comes from the cached vector, not from initialValue.
     */
    override fun valueAt(playTimeNanos: Long, initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector {
        if (insertionAdapter == null) {
            insertionAdapter = initialValue.newVector()
        }
        val size = (insertionAdapter as ValueVector).size()
        for (i in 0 until size) {
            (insertionAdapter as ValueVector).update((__db as FloatSpecs).get(i).valueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return insertionAdapter as ValueVector
    }

    /**
     * Locks the same monitor object as scheduleTimeout, so a removal cannot interleave with a put
     * for the same work. If no pending task is stored for this work, nothing is removed from the
     * handler.
     */
    fun cancelTimeout(work: TrackedWork) {
        val runnable = synchronized(deletionAdapter!!) {
            (__preparedStmtOfDeleteAll as LinkedHashMap<Any?, Any?>).remove(work) as Runnable?
        }
        if (runnable != null) {
            ((__db as CompositeHolder).handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Deletes by work spec id with the pooled one-argument statement. The statement is released in
     * the outer finally even if the transaction throws. The span is marked OK only after a
     * successful commit and is finished either way.
     */
    override fun delete(workSpecId: String) {
        val _stmt: DeletionAdapter = (deletionAdapter as DeletionAdapter)
            val db: RoomDatabase = __db as WorkDatabase_Impl
            val span: ISpan? = Sentry.getSpan()
            val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
            // Runs before acquiring the statement, so a call made from a suspending transaction
            // fails without taking a pooled statement.
            db.assertNotSuspendingTransaction()
            val _stmt_1: SqlStatement = _stmt.acquire()
            var _argIndex: Int = 1
            _stmt_1.bindString(_argIndex, workSpecId)
            try {
                db.beginTransaction()
                try {
                    _stmt_1.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    _result?.setStatus(SpanStatus.OK)
                } finally {
                    db.endTransaction()
                    _result?.finish()
                }
            } finally {
                _stmt.release(_stmt_1)
            }
    }

    /**
     * Same acquire, transaction and release pattern as delete, but with no bound arguments.
     */
    override fun deleteAll() {
        val _stmt: DeletionAdapter = (__preparedStmtOfDeleteAll as DeletionAdapter)
            val db: RoomDatabase = __db as WorkDatabase_Impl
            val span: ISpan? = Sentry.getSpan()
            val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
            db.assertNotSuspendingTransaction()
            val _stmt_1: SqlStatement = _stmt.acquire()
            try {
                db.beginTransaction()
                try {
                    _stmt_1.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    _result?.setStatus(SpanStatus.OK)
                } finally {
                    db.endTransaction()
                    _result?.finish()
                }
            } finally {
                _stmt.release(_stmt_1)
            }
    }

    /**
     * With a non-empty task list, the state is produced by an InitLockBlock run under the store
     * coordinator's lock; with a null or empty list, it is read directly. Either way, the result
     * is then offered to the store's cache.
     */
    suspend fun loadInitialState() {
        val store = __preparedStmtOfDeleteAll as StoreImpl
        val tasks = deletionAdapter as List<*>?
        val state: StoreState
        if (tasks != null && !tasks.isEmpty()) {
            state = store.coordinator().lock(InitLockBlock(store, this, null)) as StoreState
        } else {
            state = StoreImpl.readState(store, false) as StoreState
        }
        (__preparedStmtOfDeleteAll as StoreImpl).cache.tryUpdate(state)
    }

    /**
     * Throws AssertionError if the call is not in the given deque, which catches a double finish.
     * Promotion of ready calls happens after the monitor is released, so freed capacity is reused
     * at once.
     */
    fun removeCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        startReadyCalls()
    }

    /**
     * Reads only the first matching row. Both a missing row and a NULL progress blob yield null
     * instead of an empty ProgressData.
     */
    override fun getProgressForWorkSpecId(workSpecId: String): ProgressData? {
        val _sql: String = "SELECT progress FROM WorkProgress WHERE work_spec_id=?"
        val db: RoomDatabase = __db as WorkDatabase_Impl
        val span: ISpan? = Sentry.getSpan()
        val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
        val _statement: RoomSQLiteQuery = QueryFactory.acquire(1, _sql)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, workSpecId)
        db.assertNotSuspendingTransaction()
        // The cursor, the span and the pooled query are all released in the finally block,
        // including when decoding throws.
        val _cursor: Cursor = db.query(_statement, null)
        try {
            val _result_1: ProgressData?
            if (_cursor.moveToFirst()) {
                val _tmp: ByteArray?
                if (_cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getBlob(0)
                }
                if (_tmp != null) {
                    _result_1 = ProgressData.fromByteArray(_tmp)
                } else {
                    _result_1 = null
                }
            } else {
                _result_1 = null
            }
            return _result_1
        } finally {
            _cursor.close()
            _result?.finish()
            _statement.release()
        }
    }

    /**
     * Because the query uses SELECT *, column positions are looked up by name, and a missing
     * column throws instead of reading the wrong field. Only the first row is mapped; no row gives
     * null.
     */
    override fun getSystemIdInfo(workSpecId: String, generation: Int): SystemIdInfo? {
        val _sql: String = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
        val db: RoomDatabase = __db as WorkDatabase_Impl
        val span: ISpan? = Sentry.getSpan()
        val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.SystemIdInfoDao")
        val _statement: RoomSQLiteQuery = QueryFactory.acquire(2, _sql)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, workSpecId)
        _argIndex = 2
        _statement.bindLong(_argIndex, generation.toLong())
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement, null)
        try {
            val _cursorIndexOfWorkSpecId: Int = ColumnLookup.indexOrThrow(_cursor, "work_spec_id")
            val _cursorIndexOfGeneration: Int = ColumnLookup.indexOrThrow(_cursor, "generation")
            val _cursorIndexOfSystemId: Int = ColumnLookup.indexOrThrow(_cursor, "system_id")
            val _result_1: SystemIdInfo?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String
                _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpGeneration: Int
                _tmpGeneration = _cursor.getInt(_cursorIndexOfGeneration)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result_1 = SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
            } else {
                _result_1 = null
            }
            return _result_1
        } finally {
            _cursor.close()
            _result?.finish()
            _statement.release()
        }
    }

    /**
     * Presizes the list with the row count. An empty table returns an empty list, not null.
     */
    override fun getWorkSpecIds(): List<String> {
        val _sql: String = "SELECT DISTINCT work_spec_id FROM SystemIdInfo"
        val db: RoomDatabase = __db as WorkDatabase_Impl
        val span: ISpan? = Sentry.getSpan()
        val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.SystemIdInfoDao")
        val _statement: RoomSQLiteQuery = QueryFactory.acquire(0, _sql)
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = db.query(_statement, null)
        try {
            val _result_1: MutableList<String> = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result_1.add(_item)
            }
            return _result_1
        } finally {
            _cursor.close()
            _result?.finish()
            _statement.release()
        }
    }

    /**
     * Lowers the per-host count before removal, so the startReadyCalls pass triggered by
     * removeCall already sees the freed host slot.
     */
    fun onCallFinished(call: QueuedCall) {
        call.hostCallCount().decrementAndGet()
        removeCall(deletionAdapter as ArrayDeque<Any?>, call)
    }

    /**
     * Whether the adapter accepts WorkProgress or SystemIdInfo depends on the adapter kind chosen
     * in the constructor. The insert commits only if the adapter does not throw.
     */
    override fun insert(progress: WorkProgress) {
        val db: RoomDatabase = __db as WorkDatabase_Impl
        val span: ISpan? = Sentry.getSpan()
        val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao")
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (insertionAdapter as InsertionAdapter).insert(progress)
            db.setTransactionSuccessful()
            _result?.setStatus(SpanStatus.OK)
        } finally {
            db.endTransaction()
            _result?.finish()
        }
    }

    /**
     * Shares the insertion adapter field with insert, so this works only on an instance whose
     * adapter was built for SystemIdInfo.
     */
    override fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val db: RoomDatabase = __db as WorkDatabase_Impl
        val span: ISpan? = Sentry.getSpan()
        val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.SystemIdInfoDao")
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (insertionAdapter as InsertionAdapter).insert(systemIdInfo)
            db.setTransactionSuccessful()
            _result?.setStatus(SpanStatus.OK)
        } finally {
            db.endTransaction()
            _result?.finish()
        }
    }

    /**
     * Uses its own cached vector, separate from those of valueAt and velocityAt, so their results
     * do not overwrite one another. It is likewise reused on every call.
     */
    override fun endVelocity(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector {
        if (__preparedStmtOfDeleteAll == null) {
            __preparedStmtOfDeleteAll = initialVelocity.newVector()
        }
        val size = (__preparedStmtOfDeleteAll as ValueVector).size()
        for (i in 0 until size) {
            (__preparedStmtOfDeleteAll as ValueVector).update((__db as FloatSpecs).get(i).endVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return __preparedStmtOfDeleteAll as ValueVector
    }

    /**
     * The velocity vector is cached in its own field and overwritten on each call, like the other
     * outputs.
     */
    override fun velocityAt(playTimeNanos: Long, initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector {
        if (deletionAdapter == null) {
            deletionAdapter = initialVelocity.newVector()
        }
        val size = (deletionAdapter as ValueVector).size()
        for (i in 0 until size) {
            (deletionAdapter as ValueVector).update((__db as FloatSpecs).get(i).velocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return deletionAdapter as ValueVector
    }

    /**
     * Remembers the last key and entry, so repeated lookups skip the map. For example, nodeFor(a)
     * followed by nodeFor(a) returns the cached entry on the second call. Keys are compared by
     * identity, so an equal but distinct key goes through the map, and a new entry is created for
     * any key the map does not yet have.
     */
    fun nodeFor(key: Any?): CacheEntry {
        val cached = __preparedStmtOfDeleteAll as CacheEntry?
        if (deletionAdapter === key && cached != null) {
            return cached
        }
        val map = insertionAdapter as ObjectMap
        var entry = map.get(key)
        if (entry == null) {
            entry = (__db as CacheEntry).create()
            map.set(key, entry)
        }
        val result = entry as CacheEntry
        deletionAdapter = key
        __preparedStmtOfDeleteAll = result
        return result
    }

    /**
     * Serialized on the KeyToken. An existing object of the requested type is returned, after
     * attaching handles when the factory is a w0_2 with a non-null d. Otherwise a new object is
     * created with copied extras carrying the key.
     */
    fun getOrCreateViewModel(key: String, modelClass: TypeRef): z0_2 {
        return synchronized(__preparedStmtOfDeleteAll as KeyToken) {
            val store = __db as e1_2
            val existing = store.a.get(key) as z0_2?
            if (modelClass.isInstance(existing)) {
                val factory = insertionAdapter as b1_2
                if (factory is w0_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        HandleAttacher.attachIfNeeded(existing!!, registry!!, lifecycle)
                    }
                }
                existing!!
            } else {
                val extras: ExtrasBundle = MutableExtrasBundle(deletionAdapter as ExtrasBundle)
                extras.values.put(androidx.lifecycle.d1_2.b, key)
                val factory = insertionAdapter as b1_2
                // Falls back through three create overloads when a factory does not implement the
                // newer ones, ending with the class-only form, which drops the extras.
                val created: z0_2 = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(ClassMapping.javaClassOf(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.create(ClassMapping.javaClassOf(modelClass))
                    }
                }
                // If an object of the wrong type was stored under this key, it is replaced and
                // cleared here.
                val previous = (__db as e1_2).a.put(key, created) as z0_2?
                previous?.`clear$lifecycle_viewmodel_release`()
                created
            }
        }
    }

    /**
     * Moves ready calls to running while at most 64 calls run in total and at most 5 run per host.
     * A call whose host is at 5 stays queued, and the scan goes on to later calls; reaching 64
     * stops the scan at once.
     */
    fun startReadyCalls() {
        val executableCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (insertionAdapter as ArrayDeque<Any?>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next() as QueuedCall
                if ((deletionAdapter as ArrayDeque<Any?>).size >= 64) {
                    break
                }
                if (call.hostCallCount().get() < 5) {
                    iterator.remove()
                    call.hostCallCount().incrementAndGet()
                    executableCalls.add(call)
                    (deletionAdapter as ArrayDeque<Any?>).add(call)
                }
            }
            // The running-call counts are read but not used.
            synchronized(this) {
                (deletionAdapter as ArrayDeque<Any?>).size
                (__preparedStmtOfDeleteAll as ArrayDeque<Any?>).size
            }
        }
        // Calls are started outside the monitor, so a call that finishes quickly and re-enters
        // removeCall does not run inside this lock.
        val size = executableCalls.size
        for (i in 0 until size) {
            val call = executableCalls[i]
            val executor = synchronized(this) {
                if (__db == null) {
                    val name = HttpDefaults.clientName + " Dispatcher"
                    // With core size 0, unbounded maximum and a SynchronousQueue, each task is
                    // handed straight to a new or idle thread. Idle threads end after 60 seconds.
                    __db = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), NamedThreadFactory(name, false))
                }
                __db as ThreadPoolExecutor
            }
            call.executeOn(executor)
        }
    }

    /**
     * Checks the signal first without the lock for the common completed case. It checks again
     * under the lock, so only the first caller runs loadInitialState. If that call throws, the
     * signal stays incomplete and a later call retries, while the finally block still releases the
     * lock.
     */
    suspend fun runOnceIfNeeded() {
        if ((insertionAdapter as CompletionSignal).isCompleted) {
            return
        }
        val lock = __db as SuspendLockImpl
        lock.lock()
        try {
            if ((insertionAdapter as CompletionSignal).isCompleted) {
                return
            }
            loadInitialState()
            (insertionAdapter as CompletionSignal).complete(Unit)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * The task is stored before it is posted, so a cancelTimeout call racing with the delay always
     * finds it in the map.
     */
    fun scheduleTimeout(work: TrackedWork) {
        val task = io.sentry.cache.f_2(this, work, 3)
        synchronized(deletionAdapter!!) {
            (__preparedStmtOfDeleteAll as LinkedHashMap<Any?, Any?>).put(work, task)
        }
        // 90 minutes
        ((__db as CompositeHolder).handler as Handler).postDelayed(task, 5400000L)
    }

    /**
     * Deletes the row matching both the work spec id and the generation, binding the generation as
     * a long. It uses the same acquire, transaction and release pattern as delete.
     */
    override fun removeSystemIdInfo(workSpecId: String, generation: Int) {
        val _stmt: DeletionAdapter = (deletionAdapter as DeletionAdapter)
            val db: RoomDatabase = __db as WorkDatabase_Impl
            val span: ISpan? = Sentry.getSpan()
            val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.SystemIdInfoDao")
            db.assertNotSuspendingTransaction()
            val _stmt_1: SqlStatement = _stmt.acquire()
            var _argIndex: Int = 1
            _stmt_1.bindString(_argIndex, workSpecId)
            _argIndex = 2
            _stmt_1.bindLong(_argIndex, generation.toLong())
            try {
                db.beginTransaction()
                try {
                    _stmt_1.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    _result?.setStatus(SpanStatus.OK)
                } finally {
                    db.endTransaction()
                    _result?.finish()
                }
            } finally {
                _stmt.release(_stmt_1)
            }
    }

    /**
     * Uses the one-argument statement in the other field, which removes by id alone, whatever the
     * generation.
     */
    override fun removeSystemIdInfo(id: String) {
        val _stmt: DeletionAdapter = (__preparedStmtOfDeleteAll as DeletionAdapter)
            val db: RoomDatabase = __db as WorkDatabase_Impl
            val span: ISpan? = Sentry.getSpan()
            val _result: ISpan? = span?.startChild("db.sql.room", "androidx.work.impl.model.SystemIdInfoDao")
            db.assertNotSuspendingTransaction()
            val _stmt_1: SqlStatement = _stmt.acquire()
            var _argIndex: Int = 1
            _stmt_1.bindString(_argIndex, id)
            try {
                db.beginTransaction()
                try {
                    _stmt_1.executeUpdateDelete()
                    db.setTransactionSuccessful()
                    _result?.setStatus(SpanStatus.OK)
                } finally {
                    db.endTransaction()
                    _result?.finish()
                }
            } finally {
                _stmt.release(_stmt_1)
            }
    }
}
