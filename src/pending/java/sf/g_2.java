/*
 * Base continuation that rejects any given continuation whose context is not qf.i_2.c, and always
 * reports that context.
 */
package sf;

import errors.CoroutineErrors;

public abstract class g_2 extends a_2 {

    public g_2(qf.c_2 continuation) {
        super(continuation);
        // A null continuation is accepted; a mismatch throws, so construction never completes.
        if (continuation != null && continuation.getContext() != qf.i_2.c) {
            CoroutineErrors.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public qf.h_2 getContext() {
        return qf.i_2.c;
    }
}
