/*
 * The constructor picks one of three roles: an editor over an LruDiskStore entry (newSource,
 * complete), an editor over a LegacyDiskCache entry (newSink, writeString, abort), or per-table
 * counters guarded by a ReentrantLock (acquire, release). Each method casts target, holder and
 * written to its own role's types, so calling a method from another role throws
 * ClassCastException. For the store editor, closed marks a finished edit. For the counters, closed
 * is set whenever a count crosses zero and is never cleared here.
 */
package app.diskcache

import app.fileio.StoragePath
import image.ImageUtils
import app.legacycache.GuardedOutputStream
import app.legacycache.LegacyCacheEntry
import app.legacycache.LegacyCacheUtil
import app.legacycache.LegacyDiskCache

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.locks.ReentrantLock

// Shared state holder: depending on the constructor it serves as a cache editor or as a lock-guarded counter table.
class DiskCacheEditor private constructor(
    val target: Any,
    var holder: Any?,
    var written: Any?,
    var closed: Boolean,
) {
    constructor() : this(Any(), arrayListOf<Any>(), arrayListOf<Any>(), true)

    /**
     * Holds one counter and one flag slot per table id; ids passed to acquire and release must be
     * below size.
     */
    constructor(size: Int) : this(
        target = ReentrantLock(),
        holder = LongArray(size),
        written = BooleanArray(size),
        closed = false,
    )

    constructor(store: LruDiskStore, entry: DiskCacheEntry) : this(
        target = entry,
        holder = store,
        written = BooleanArray(2),
        closed = false,
    )

    /**
     * written is null for an entry that is already readable, and in that case newSink records
     * nothing.
     */
    constructor(cache: LegacyDiskCache, entry: LegacyCacheEntry) : this(
        target = entry,
        holder = cache,
        written = if (entry.readable) null else BooleanArray(cache.valueCount),
        closed = false,
    )

    @Throws(IOException::class)
    fun abort() {
        LegacyDiskCache.completeEdit(holder as LegacyDiskCache, this, false)
    }

    /**
     * Runs under the store's lock, and a second call fails the closed check. The edit goes to
     * LruDiskStore.completeEdit only while this editor is still the entry's current one.
     */
    fun complete(success: Boolean) {
        val store = holder as LruDiskStore
        synchronized(store) {
            check(!closed) { "editor is closed" }
            if ((target as DiskCacheEntry).currentEditor == this) {
                LruDiskStore.completeEdit(store, this, success)
            }
            closed = true
        }
    }

    /**
     * Marks the slot as written and ensures the dirty file exists by opening and immediately
     * closing a sink on it; the index must be 0 or 1.
     */
    fun newSource(index: Int): StoragePath {
        val store = holder as LruDiskStore
        synchronized(store) {
            check(!closed) { "editor is closed" }
            (written as BooleanArray)[index] = true
            val file = (target as DiskCacheEntry).dirtyFiles[index] as StoragePath
            val fileSystem = store.fileSystem
            if (!fileSystem.exists(file)) {
                ImageUtils.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    /**
     * Only the entry's current editor may write. If the file cannot be opened, the cache directory
     * is created and opening is retried once; a second failure returns the cache's
     * nullOutputStream.
     */
    fun newSink(index: Int): OutputStream {
        synchronized(holder as LegacyDiskCache) {
            val entry = target as LegacyCacheEntry
            if (entry.currentEditor != this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (written as BooleanArray)[index] = true
            }
            val file: File = entry.getDirtyFile(index)
            val stream: FileOutputStream = try {
                SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            } catch (e: FileNotFoundException) {
                (holder as LegacyDiskCache).directory.mkdirs()
                try {
                    SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
                } catch (e1: FileNotFoundException) {
                    return LegacyDiskCache.nullOutputStream
                }
            }
            return GuardedOutputStream(this, stream)
        }
    }

    /**
     * Increments each listed count and returns true if any went from 0 to 1. With counts [0, 2]
     * and ids [0, 1], the counts become [1, 3] and the result is true; listing id 0 twice raises
     * it twice.
     */
    fun acquire(tableIds: IntArray): Boolean {
        val lock = target as ReentrantLock
        lock.lock()
        try {
            var changed = false
            val counts = holder as LongArray
            for (tableId in tableIds) {
                if (counts[tableId]++ == 0L) {
                    changed = true
                    closed = true
                }
            }
            return changed
        } finally {
            lock.unlock()
        }
    }

    /**
     * Mirrors acquire: returns true if any count dropped from 1 to 0.
     */
    fun release(tableIds: IntArray): Boolean {
        val lock = target as ReentrantLock
        lock.lock()
        try {
            var changed = false
            val counts = holder as LongArray
            for (tableId in tableIds) {
                if (counts[tableId]-- == 1L) {
                    changed = true
                    closed = true
                }
            }
            return changed
        } finally {
            lock.unlock()
        }
    }

    @Throws(IOException::class)
    fun writeString(index: Int, value: String) {
        var writer: OutputStreamWriter? = null
        try {
            writer = OutputStreamWriter(newSink(index), LegacyCacheUtil.utf8)
            writer.write(value)
        } finally {
            LegacyCacheUtil.closeQuietly(writer)
        }
    }
}
