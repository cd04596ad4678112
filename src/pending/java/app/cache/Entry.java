/*
 * Holds per-key bookkeeping for DiskCache: one recorded length per value slot, a readable flag and
 * the editor currently attached. The values of a key live in files named key.i in the cache
 * directory, and their temporary counterparts are named key.i.tmp. setLengths fills the lengths
 * from journal fields, and formatLengths writes them back out as space-prefixed numbers.
 */
package app.cache;

import diskcache.EditorState;

import java.io.File;
import java.util.Arrays;

public final class Entry {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public EditorState currentEditor;

    public Entry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // Sized by cache.valueCount so that index i lines up with the files key.i and key.i.tmp.
        this.lengths = new long[cache.valueCount];
    }

    public static long[] getLengths(Entry entry) {
        return entry.lengths;
    }

    public static String getKey(Entry entry) {
        return entry.key;
    }

    public static void setSequenceNumber(Entry entry, long sequenceNumber) {
    }

    public static boolean isReadable(Entry entry) {
        return entry.readable;
    }

    public static void markReadable(Entry entry) {
        entry.readable = true;
    }

    public static EditorState getCurrentEditor(Entry entry) {
        return entry.currentEditor;
    }

    public static void setCurrentEditor(Entry entry, EditorState editorState) {
        entry.currentEditor = editorState;
    }

    public final File getCleanFile(int i) {
        return new File(this.cache.directory, this.key + "." + i);
    }

    public final File getDirtyFile(int i) {
        return new File(this.cache.directory, this.key + "." + i + ".tmp");
    }

    public static void setLengths(Entry entry, String[] values) {
        // A field count other than valueCount is handed to the error helper and leaves every
        // length unchanged.
        if (values.length != entry.cache.valueCount) {
            io.netty.util.a_2.h(Arrays.toString(values), "unexpected journal line: ");
            return;
        }
        try {
            for (int i = 0; i < values.length; i++) {
                entry.lengths[i] = Long.parseLong(values[i]);
            }
        } catch (NumberFormatException e) {
            // A bad number partway through leaves the slots before it already overwritten; only
            // the remaining slots keep their old values.
            io.netty.util.a_2.h(Arrays.toString(values), "unexpected journal line: ");
        }
    }

    public final String formatLengths() {
        // Example: lengths {12, 0} give the string " 12 0", with a space before every value,
        // including the first.
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ');
            sb.append(length);
        }
        return sb.toString();
    }
}
