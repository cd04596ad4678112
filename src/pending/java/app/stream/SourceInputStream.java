/*
 * Adapts a source object to java.io.InputStream. Every read and available call first invokes
 * closedCheck, and when it yields true logs a warning and reports end of stream or zero bytes
 * without touching the source; close goes straight to the source.
 */
package app.stream;

import java.io.InputStream;

import callbacks.ClickAction;
import app.log.Logger;

public final class SourceInputStream extends InputStream {
    public final ClickAction closedCheck;
    public final BitmapNode source;

    public SourceInputStream(ClickAction closedCheck, BitmapNode source) {
        this.closedCheck = closedCheck;
        this.source = source;
    }

    @Override // java.io.InputStream
    public int available() {
        if (((Boolean) this.closedCheck.invoke()).booleanValue()) {
            Logger.warn("Underlying source is closed.");
            return 0;
        }
        // The buffered size is clamped because available must return an int, e.g. a size of
        // 3000000000 reports 2147483647.
        return (int) Math.min(this.source.buffer().size, Integer.MAX_VALUE);
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        this.source.close();
    }

    @Override // java.io.InputStream, java.lang.Object
    public String toString() {
        return this.source + ".asInputStream()";
    }

    @Override // java.io.InputStream
    public int read() {
        if (((Boolean) this.closedCheck.invoke()).booleanValue()) {
            Logger.warn("Underlying source is closed.");
            return -1;
        } else if (this.source.exhausted()) {
            return -1;
        } else {
            // Masking with 255 maps the signed byte into 0..255, e.g. byte -1 becomes 255, so a
            // data byte is never mistaken for the -1 end-of-stream value.
            return this.source.readByte() & 255;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] sink, int offset, int length) {
        if (((Boolean) this.closedCheck.invoke()).booleanValue()) {
            Logger.warn("Underlying source is closed.");
            return -1;
        }
        MovieRepository.checkOffsetAndCount(sink.length, offset, length);
        // The third argument is the end index, offset plus length, e.g. offset 4 and length 10
        // pass 14.
        return this.source.read(sink, offset, length + offset);
    }
}
