/*
 * Wraps another StorageFileSystem and forwards nearly every call to it unchanged, adding behaviour
 * in three places. Metadata that carries a link target is rebuilt into a new StorageMetadata. sink
 * does its directory work through this wrapper's own exists and createDirectory before delegating.
 * list returns a sorted copy of the delegate's entries.
 */
package app.diskcache

import app.fileio.StorageFileSystem
import app.fileio.StorageHandle
import app.fileio.StorageMetadata
import app.fileio.StoragePath
import app.fileio.StorageSink
import app.fileio.StorageSource

import readonlycollections.FileList
import readonlycollections.ListUtils

class DelegatingFileSystem(val delegate: StorageFileSystem) : StorageFileSystem() {

    override fun metadataOrNull(path: StoragePath): StorageMetadata? {
        // A path the delegate does not know yields null; metadata without a link target is
        // returned as the delegate's own object.
        val metadata = delegate.metadataOrNull(path) ?: return null
        val linkTarget = metadata.linkTarget ?: return metadata
        return StorageMetadata(
            metadata.isFile,
            metadata.isDirectory,
            linkTarget,
            metadata.size,
            metadata.createdAt,
            metadata.modifiedAt,
            metadata.accessedAt,
            metadata.extras,
        )
    }

    override fun openReadOnly(path: StoragePath): StorageHandle {
        return delegate.openReadOnly(path)
    }

    // Creates any missing parent directories before opening the sink.
    override fun sink(path: StoragePath): StorageSink {
        // Walks upward to the first existing ancestor, putting each missing one at the front, so
        // directories are created outermost first. For a/b/c/f with only a present, missing
        // becomes [a/b, a/b/c].
        var parent: StoragePath? = path.parent()
        if (parent != null) {
            val missing = FileList<StoragePath>()
            while (parent != null && !exists(parent)) {
                missing.addFirst(parent)
                parent = parent.parent()
            }
            for (directory in missing) {
                createDirectory(directory)
            }
        }
        return delegate.sink(path)
    }

    override fun source(path: StoragePath): StorageSource {
        return delegate.source(path)
    }

    override fun close() {
        delegate.close()
    }

    override fun appendingSink(path: StoragePath): StorageSink {
        return delegate.appendingSink(path)
    }

    override fun atomicMove(source: StoragePath, target: StoragePath) {
        delegate.atomicMove(source, target)
    }

    override fun createDirectory(path: StoragePath) {
        delegate.createDirectory(path)
    }

    override fun delete(path: StoragePath) {
        delegate.delete(path)
    }

    override fun toString(): String {
        return DelegatingFileSystem::class.simpleName + "(" + delegate + ")"
    }

    override fun list(path: StoragePath): List<StoragePath> {
        // Entries are copied into a new list and ordered with ListUtils.sort, so callers get that
        // order whatever order the delegate returns.
        val entries = delegate.list(path)
        val result = ArrayList<StoragePath>()
        for (entry in entries) {
            result.add(entry)
        }
        ListUtils.sort(result)
        return result
    }
}
