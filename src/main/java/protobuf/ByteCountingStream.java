/*
 * Counts bytes instead of storing them, so a caller can measure output size without buffering it.
 * charCount is a public running total that the caller resets and reads.
 */
package protobuf;

import java.io.OutputStream;

public final class ByteCountingStream
extends OutputStream {
    public long charCount;

    public ByteCountingStream() {
    }

    @Override
    public final void write(int n) {
        ++this.charCount;
    }

    @Override
    public final void write(byte[] byArray) {
        this.charCount += (long)byArray.length;
    }

    @Override
    public final void write(byte[] byArray, int n, int n2) {
        // Rejects an offset or length outside the array. A sum that overflows int turns negative
        // and fails the last check.
        if (n >= 0 && n <= byArray.length && n2 >= 0 && (n += n2) <= byArray.length && n >= 0) {
            this.charCount += (long)n2;
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
