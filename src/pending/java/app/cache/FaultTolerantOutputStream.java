/*
 * Wraps a value file's FileOutputStream so that writing, flushing and closing never throw. Any
 * IOException is swallowed and recorded by setting hasErrors on the shared EditorState, so a
 * failure can only be detected afterwards through that flag.
 */
package app.cache;

import diskcache.EditorState;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class FaultTolerantOutputStream extends FilterOutputStream {
    public final EditorState state;

    public FaultTolerantOutputStream(EditorState editorState, FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.state = editorState;
    }

    @Override
    public final void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            this.state.hasErrors = true;
        }
    }

    @Override
    public final void write(int i) {
        try {
            this.out.write(i);
        } catch (IOException e) {
            this.state.hasErrors = true;
        }
    }

    @Override
    public final void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.state.hasErrors = true;
        }
    }

    /**
     * Overridden so that bulk writes go straight to the wrapped stream instead of
     * FilterOutputStream's default one-byte-at-a-time loop, with the same error capture.
     */
    @Override
    public final void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            this.state.hasErrors = true;
        }
    }
}
