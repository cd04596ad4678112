/*
 * A memoising Provider. The first get asks the wrapped ForyouParams once under a lock, caches its
 * result and drops the delegate, and later calls return the cache without locking. wrap returns a
 * ScopedProvider as it is instead of wrapping it again.
 */
package scoping;

import dependency.LazyProvider;

import javax.inject.Provider;

public final class ScopedProvider implements Provider, LazyProvider {
    /**
     * A private sentinel rather than null marks the empty state, so a null from the delegate is
     * cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ForyouParams delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(ForyouParams delegate) {
        this.delegate = delegate;
    }

    public static Provider wrap(ForyouParams provider) {
        return (Object) provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @Override
    public Object get() {
        Object result = this.instance;
        // The unlocked read is the fast path. The re-read inside synchronized stops two threads
        // from both calling the delegate, and volatile makes the stored instance visible to other
        // threads.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    Object currentInstance = this.instance;
                    // If delegate.get re-entered this get on the same thread and stored a
                    // different object, the results disagree and get throws; an identical
                    // re-entrant result is accepted.
                    if (!(currentInstance == UNINITIALIZED || currentInstance == result)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Once instance holds a value it is no longer UNINITIALIZED, so get never
                    // reaches the nulled delegate again.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
