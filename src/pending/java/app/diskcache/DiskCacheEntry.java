/*
 * Per-key cache record holding two clean file paths, their .tmp counterparts and lengths, along
 * with readable and zombie flags, the current editor and a count of open handles. snapshot hands
 * out a DiskCacheEditor2 only for an entry that is readable, has no editor, is not a zombie and
 * has all its clean files present. It increments the count, which the handle's close later
 * decrements.
 */
package app.diskcache;

import ii.z_2;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public DiskCacheEditor currentEditor;
    public int sequenceNumber;
    public final DiskLruCache cache;

    public DiskCacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int length = builder.length();
        // Builds paths under the cache directory, such as key "abc" giving abc.0 and abc.0.tmp,
        // then abc.1 and abc.1.tmp; setLength cuts the builder back to "abc." between rounds.
        for (int i = 0; i < 2; i++) {
            builder.append(i);
            DiskCacheEntry entry = this;
            DiskLruCache diskLruCache = entry.cache;
            entry.cleanFiles.add(diskLruCache.directory.d(builder.toString()));
            builder.append(".tmp");
            entry.dirtyFiles.add(diskLruCache.directory.d(builder.toString()));
            builder.setLength(length);
        }
    }

    public final DiskCacheEditor2 snapshot() {
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList files = this.cleanFiles;
        DiskLruCache cache = this.cache;
        for (Object file : files) {
            // If fileSystem.s reports false for any clean file, the entry is removed and null is
            // returned, even when the removal throws.
            if (!cache.fileSystem.s((z_2) file)) {
                try {
                    // The call may throw IOException without declaring it.
                    if (false) {
                        throw new IOException();
                    }
                    cache.removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        this.sequenceNumber++;
        return new DiskCacheEditor2(cache, this);
    }
}
