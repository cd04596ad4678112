/*
 * Base continuation that stores its coroutine context and lazily caches an intercepted form of
 * itself. intercepted() computes the form once and returns the cache afterwards.
 * releaseIntercepted() hands a distinct cached form back to the context element and then replaces
 * the cache with a marker value.
 */
package sf;

public abstract class c_2 extends a_2 {
    private transient qf.c_2<Object> intercepted;
    private final qf.h_2 _context;

    public c_2(qf.c_2 continuation) {
        // The context comes from the given continuation, or is null when none is given, so
        // getContext then throws.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public final qf.c_2<Object> intercepted() {
        qf.c_2 continuation = this.intercepted;
        if (continuation == null) {
            qf.e_2 continuationInterceptor = (qf.e_2) getContext().get(qf.d_2.c);
            // The object itself is used when the context has no element under qf.d_2.c or that
            // element returns null.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        qf.c_2<Object> continuation = this.intercepted;
        // Only a cached form that differs from this object is handed back; getClass throws if the
        // context lacks the element.
        if (continuation != null && continuation != this) {
            qf.f_2 element = getContext().get(qf.d_2.c);
            element.getClass();
            ((qf.e_2) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = b_2.c;
    }

    public c_2(qf.c_2 continuation, qf.h_2 coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public qf.h_2 getContext() {
        qf.h_2 coroutineContext = this._context;
        coroutineContext.getClass();
        return coroutineContext;
    }
}
