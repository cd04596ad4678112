/*
 * Tracks one cache key within a DiskJournal: two indexed value slots, each with a clean file and a
 * temporary dirty file, plus the read, write and editor state that guards them. snapshot hands out
 * a Snapshot only when the entry is settled and every clean file passes a file system check,
 * counting open snapshots so that Snapshot.close can remove the entry later.
 */
package diskcache;

import java.io.IOException;
import java.util.ArrayList;

import qg.y_2;

public final class Entry {
    public final String key;
    /**
     * One length per value slot; both arrays below also hold exactly two files.
     */
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean writable;
    public EditorState currentEditor;
    public int snapshotCount;
    public final DiskJournal cache;

    public Entry(DiskJournal diskJournal, String key) {
        this.cache = diskJournal;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // For key abc this builds clean names abc.0 and abc.1 and dirty names abc.0.tmp and
        // abc.1.tmp, each passed to directory.d.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(diskJournal.directory.d(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.d(sb.toString()));
            // Trims the builder back to key plus the dot, so the next index does not append to the
            // previous name.
            sb.setLength(length);
        }
    }

    public final Snapshot snapshot() {
        // Returns null while an editor is attached, while the entry is writable, or before it is
        // readable.
        if (this.readable && this.currentEditor == null && !this.writable) {
            ArrayList arrayList = this.cleanFiles;
            int size = arrayList.size();
            DiskJournal diskJournal = this.cache;
            for (int i = 0; i < size; i++) {
                // If fileSystem.f returns false for any clean file, the entry is removed, an
                // IOException from the removal is ignored, and null is returned.
                if (!diskJournal.fileSystem.f((y_2) arrayList.get(i))) {
                    try {
                        // The callee may throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        diskJournal.removeEntry(this);
                    } catch (IOException e) {
                    }
                    return null;
                }
            }
            // Each returned Snapshot adds one to this count, and Snapshot.close takes it off
            // again.
            this.snapshotCount++;
            return new Snapshot(diskJournal, this);
        }
        return null;
    }
}
