/*
 * Wraps a sink so that write, flush and close failures don't propagate. Each IOException sets
 * hasErrors and is passed to onError. Once an error has occurred, writes stop reaching the
 * delegate and instead skip the bytes in the source.
 */
package app.diskcache;

import ii.g0_2;
import ii.o_2;

import java.io.IOException;

public final class FaultHidingSink extends o_2 {
    public final ActionDispatcher onError;
    public boolean hasErrors;

    public FaultHidingSink(g0_2 delegate, ActionDispatcher actionDispatcher) {
        super(delegate);
        this.onError = actionDispatcher;
    }

    @Override
    public final void D(ii.h_2 source, long byteCount) {
        if (this.hasErrors) {
            // Skipping still consumes the bytes from the source, so the caller sees the same
            // source state as after a successful write.
            source.skip(byteCount);
            return;
        }
        try {
            c.D(source, byteCount);
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            // close and flush still reach the delegate after an error; only writes are cut off, so
            // onError can fire more than once.
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }
    }
}
