/*
 * Two-argument suspend lambda that pushes collected values into a ChannelViewModel. Calling create
 * builds a fresh copy of the same kind that holds the incoming value. invoke builds that copy and
 * runs it at once. Its invokeSuspend then hands the value to one of the owner's two mutable
 * holders, picked by the variant.
 */
package app.channel;

import app.async.TmdbMetadata;

import he.Function2;

import j5.q0;

import java.util.Map;

import sd.Unit;

import app.coroutines.Continuation;

import zd.SuspendLambda;

public final class PagingDataCollector extends SuspendLambda implements Function2 {
    /**
     * Set only by create; it holds a TmdbMetadata for variant 0 and a Map for any other variant.
     */
    public Object argument;
    /**
     * 0 selects the search-query path. Any other value is stored as 1 in copies and selects the
     * filter path.
     */
    public final int variant;
    public final ChannelViewModel owner;

    public PagingDataCollector(ChannelViewModel owner, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    PagingDataCollector collector = new PagingDataCollector(owner, continuation, 0);
                    collector.argument = value;
                    return collector;
                }
            default:
                {
                    PagingDataCollector collector = new PagingDataCollector(owner, continuation, 1);
                    collector.argument = value;
                    return collector;
                }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (variant) {
            case 0:
                {
                    // A value of the wrong type throws ClassCastException here, before any copy is
                    // made; null passes the cast.
                    PagingDataCollector collector = (PagingDataCollector) create((TmdbMetadata) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    // The copy's own result is discarded; invoke returns Unit on both paths.
                    collector.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    PagingDataCollector collector = (PagingDataCollector) create((Map) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    // Variant 0 forwards the search query to the view model, any other variant forwards the filter map.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                {
                    TmdbMetadata query = (TmdbMetadata) argument;
                    // q0.T is applied to the resumed result before the value is forwarded.
                    q0.T(result);
                    owner.searchQueryMutable.k(query);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Map filters = (Map) argument;
                    q0.T(result);
                    owner.filterMutable.k(filters);
                    return Unit.INSTANCE;
                }
        }
    }
}
