/*
 * Interface whose four default methods all ignore their arguments. collectPair and collectSingle
 * return MovieRepository.box(0L), and defaultCount and defaultSum return 0L.
 */
package suspend.state;

import coroutines.Continuation;
import unit.MovieRepository;

public interface SuspendSource {
    default Object collectPair(long startInclusive, long endExclusive, Continuation continuation) {
        return MovieRepository.box(0L);
    }

    default long defaultCount(int unused, long total) {
        return 0L;
    }

    default long defaultSum(int unused, long a, long b) {
        return 0L;
    }

    default Object collectSingle(long index, Continuation continuation) {
        return MovieRepository.box(0L);
    }
}
