/*
 * Implements DiskCache by building a DiskJournal from the size limit, file system, directory and
 * dispatcher, and keeps the file system alongside it.
 */
package diskcache;

import qg.m_2;
import qg.y_2;

public final class CacheFactory implements DiskCache {
    public final m_2 fileSystem;
    public final DiskJournal journal;

    public CacheFactory(long maxSize, m_2 fileSystem, y_2 directory, we.y_2 dispatcher) {
        this.fileSystem = fileSystem;
        this.journal = new DiskJournal(maxSize, fileSystem, directory, dispatcher);
    }
}
