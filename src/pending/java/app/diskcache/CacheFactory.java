/*
 * Keeps the file system and, at construction, creates a DiskLruCache from the given size limit,
 * file system, directory and dispatcher.
 */
package app.diskcache;

import ii.n_2;
import ii.z_2;

import pg.y_2;

public final class CacheFactory implements Category {
    public final n_2 fileSystem;
    public final DiskLruCache diskLruCache;

    public CacheFactory(long maxSize, n_2 fileSystem, z_2 directory, y_2 dispatcher) {
        this.fileSystem = fileSystem;
        this.diskLruCache = new DiskLruCache(maxSize, fileSystem, directory, dispatcher);
    }
}
