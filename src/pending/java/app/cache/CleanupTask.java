/*
 * Runs cache maintenance as a Callable. While holding the DiskCache's monitor, it trims the cache.
 * When journalRebuildRequired says so, it also rewrites the journal and zeroes redundantOpCount.
 * If there is no journalWriter, it returns null at once and does nothing.
 */
package app.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CleanupTask implements Callable {
    public final DiskCache journal;

    public CleanupTask(DiskCache cache) {
        this.journal = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.journal) {
            DiskCache cache = this.journal;
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if (this.journal.journalRebuildRequired()) {
                this.journal.rebuildJournal();
                this.journal.redundantOpCount = 0;
            }
            return null;
        }
    }
}
