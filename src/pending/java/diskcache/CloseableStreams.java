/*
 * Closeable whose meaning depends on kind: with kind 0 the source is a Snapshot, and with any
 * other kind it is an array of input streams. close releases whichever source it holds, and
 * getString reads one stream of the array fully into a String.
 */
package diskcache;

import app.cache.StreamUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public final class CloseableStreams implements Closeable {
    public final int kind;
    public final Object sourceData;

    public CloseableStreams(Object sourceData, int kind) {
        this.kind = kind;
        this.sourceData = sourceData;
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                ((Snapshot) this.sourceData).close();
                return;
            default:
                // Each stream is closed quietly, so one failing close does not stop the rest from
                // being closed.
                for (InputStream inputStream : (InputStream[]) this.sourceData) {
                    StreamUtils.closeQuietly(inputStream);
                }
                return;
        }
    }

    public String getString(int index) {
        try {
            // Valid only when sourceData is an InputStream array; with kind 0 this cast throws,
            // and that exception is rethrown by the catch below.
            InputStream stream = ((InputStream[]) this.sourceData)[index];
            Reader reader = new InputStreamReader(stream, StreamUtils.CHARSET);
            try {
                StringWriter writer = new StringWriter();
                // Reads in 1024-char chunks until read returns -1, so an empty stream yields an
                // empty string.
                char[] buffer = new char[1024];
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        return writer.toString();
                    }
                    writer.write(buffer, 0, read);
                }
            } finally {
                // Closing the reader also closes the underlying stream, even when reading fails.
                reader.close();
            }
        } catch (Throwable thrown) {
            // Every failure, checked IOException included, leaves unwrapped through sneakyThrow,
            // even though getString declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
