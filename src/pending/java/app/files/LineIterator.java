/*
 * Walks a line source one line at a time. hasNext reads ahead and caches a line, next hands it out
 * and clears the cache, and an end-of-input flag stops further reads.
 */
package app.files;

import java.io.BufferedReader;
import java.util.Iterator;

import app.log.Logger;
import markers.Closeable1;

public final class LineIterator implements Iterator, Closeable1 {
    public final LineSource reader;
    public String line;
    public boolean eof;

    public LineIterator(LineSource reader) {
        super();
        this.reader = reader;
    }

    @Override
    public final boolean hasNext() {
        try {
            // Reads only when no line is cached and input has not ended, so repeated hasNext calls
            // consume nothing extra.
            if ((this.line == null) && !this.eof) {
                this.line = (((BufferedReader) reader.source).readLine());
                if (this.line == null) {
                    this.eof = true;
                }
            }

            return this.line != null;
        } catch (Throwable thrown) {
            // Any failure from readLine, including a checked IOException, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            Object current = this.line;
            this.line = null;
            current.getClass();
            return current;
        } else {
            // At end of input the outcome rests on Logger.noSuchElement; if that call returns,
            // next returns null.
            Logger.noSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
