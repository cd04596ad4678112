/*
 * Releases one read handle on a cache entry. The first close decrements the entry's sequenceNumber
 * under the cache lock, and if that count reaches 0 on an entry marked zombie, the entry is
 * removed from the cache. Any later close returns without doing anything.
 */
package app.diskcache;

import java.io.Closeable;

public final class DiskCacheEditor2 implements Closeable {
    public final DiskLruCache cache;
    public final DiskCacheEntry entry;
    public boolean closed;

    public DiskCacheEditor2(DiskLruCache cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskLruCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            DiskCacheEntry diskCacheEntry = this.entry;
            int remaining = diskCacheEntry.sequenceNumber - 1;
            diskCacheEntry.sequenceNumber = remaining;
            if (remaining == 0 && diskCacheEntry.zombie) {
                diskLruCache.removeEntry(diskCacheEntry);
            }
        }
    }
}
