/*
 * Wraps an n_2 sink so that I/O failures never reach the caller: each write, flush or close that
 * throws IOException sets hasFailed and passes the exception to onError.
 */
package diskcache;

import androidx.room.b1_2;

import java.io.IOException;

import qg.g0_2;
import qg.n_2;

public final class FaultHidingSink extends n_2 {
    public final b1_2 onError;
    public boolean hasFailed;

    public FaultHidingSink(g0_2 delegate, b1_2 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void C(qg.g_2 source, long byteCount) {
        // Once a failure has happened, writes consume and drop the bytes from source instead of
        // calling c.C, so the source does not keep unread data.
        if (this.hasFailed) {
            source.skip(byteCount);
            return;
        }
        try {
            // The callees may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            c.C(source, byteCount);
        } catch (IOException e) {
            // The flag is set before the callback runs, so any write reached from onError already
            // takes the skipping branch.
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // flush and close do not check hasFailed, so they still reach the n_2 base class after
            // a failure and may report again.
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }
}
