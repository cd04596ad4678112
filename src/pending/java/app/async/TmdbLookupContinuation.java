/*
 * Carries state for a suspended call to TmdbRepositoryImpl.resolveMetadata. Its L$ and I$0 fields
 * can hold a channel, a number, a string, a lookup result and a cache entry between resumptions.
 * invokeSuspend re-enters that method, passing this object.
 */
package app.async;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;

import api.TmdbResult;

import app.coroutines.internal.ContinuationImpl;

public final class TmdbLookupContinuation extends ContinuationImpl {
    public Channel L$0;
    public Integer L$1;
    public String L$2;
    public TmdbResult L$3;
    public TmdbCache L$4;
    public int I$0;
    public int label;
    public Object result;
    public final TmdbRepositoryImpl owner;

    public TmdbLookupContinuation(TmdbRepositoryImpl tmdbRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tmdbRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is turned on and the low bits are kept, so a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveMetadata(null, 0, this);
    }
}
