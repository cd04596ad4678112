/*
 * Read handle on an Entry that is released through close, which drops the entry's open snapshot
 * count under the journal lock.
 */
package diskcache;

import java.io.Closeable;

import te.Regex;

public final class Snapshot implements Closeable {
    public final DiskJournal cache;
    public final Entry entry;
    public boolean closed;

    public Snapshot(DiskJournal diskJournal, Entry entry) {
        this.cache = diskJournal;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // A second close is a no-op, so the count drops only once per snapshot.
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskJournal diskJournal = this.cache;
        synchronized (diskJournal) {
            Entry entry = this.entry;
            int count = entry.snapshotCount - 1;
            entry.snapshotCount = count;
            // When the last open snapshot closes and the entry is marked writable, the entry is
            // removed from the journal.
            if (count == 0 && entry.writable) {
                Regex regex = DiskJournal.REGEX;
                diskJournal.removeEntry(entry);
            }
        }
    }
}
