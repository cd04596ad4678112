/*
 * Resumption frame for MoviesScreenLoader.getOrFetchCategories. It holds a map, a string and the
 * last result, and on resume it calls that method again with null and false arguments and itself
 * as frame.
 */
package app.channels2;

import java.util.Map;
import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;

public final class MovieLoadContinuation extends ContinuationImpl {
    public int label;
    public Map L$0;
    public Object result;
    public String L$1;

    public MovieLoadContinuation(Continuation frame) {
        super(frame);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the call as a resumption for the suspended loader
        this.label |= Integer.MIN_VALUE;
        return MoviesScreenLoader.getOrFetchCategories(null, null, false, null, this);
    }
}
