/*
 * Holds the suspended state of HomeContentLoader.load, including savedIndex. invokeSuspend stores
 * the result, sets label's top bit and calls load again with a null argument and this object.
 */
package app.home3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContentLoadContinuation extends ContinuationImpl {
    public int savedIndex;
    public Object result;
    public int label;
    public final HomeContentLoader loader;

    public HomeContentLoadContinuation(HomeContentLoader loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return loader.load(null, this);
    }
}
