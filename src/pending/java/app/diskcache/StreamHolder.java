/*
 * Closeable holding either a DiskCacheEditor2 (type 0) or an array of input streams (any other
 * type). close releases whichever it holds, passing each stream to ie.g_2.a. getString reads one
 * stream from the array fully into a String using the ie.g_2.b charset.
 */
package app.diskcache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public final class StreamHolder implements Closeable {
    public final Object value;
    public final int type;

    public StreamHolder(Object obj, int type) {
        this.type = type;
        this.value = obj;
    }

    @Override
    public final void close() {
        switch (this.type) {
            case 0:
                ((DiskCacheEditor2) this.value).close();
                break;
            default:
                for (InputStream inputStream : (InputStream[]) this.value) {
                    ie.g_2.a(inputStream);
                }
                break;
        }
    }

    public String getString(int index) throws IOException {
        // The cast means a type-0 holder throws ClassCastException here, and an index outside the
        // array throws ArrayIndexOutOfBoundsException.
        Reader inputStreamReader = new InputStreamReader(((InputStream[]) this.value)[index], ie.g_2.b);
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[1024];
            while (true) {
                int read = inputStreamReader.read(buffer);
                if (read == -1) {
                    return stringWriter.toString();
                }
                stringWriter.write(buffer, 0, read);
            }
        } finally {
            // Closing the reader also closes the underlying stream, so each index can be read only
            // once.
            inputStreamReader.close();
        }
    }
}
