/*
 * Coroutine body that publishes a new PlaylistProgress to the view model's statusMessage flow.
 * Each constructor argument is stored in a field. create copies all of them into a fresh instance
 * bound to a new continuation. invokeSuspend then builds the progress object from those fields and
 * writes it in one step, with no suspension point in between.
 */
package app.onboarding2;

import coroutines.Continuation;
import flows.MutableStateFlow;
import java.util.Map;
import lang.Unit;
import app.playlist.PlaylistProgress;
import shared.ResultKt;

public final class PageFetchSuspend extends continuations.SuspendLambda implements functions.SuspendFunction2 {
    public final int pageCount;
    /**
     * Declared as Object, but it is only ever set from a Map argument and is cast back to Map
     * wherever it is used.
     */
    public final Object filters;
    public final String query;
    public final int pageIndex;
    public final int sourceId;
    public final OnboardingViewModel viewModel;
    public final int maxItems;
    public final int offset;
    public final int limit;
    public final int sortOrder;
    public final int flags;
    public final int mask;
    public final float scale;
    public final int layoutStyle;

    public PageFetchSuspend(final OnboardingViewModel viewModel, final int sourceId, final Map filters, final String query, final int pageIndex, final int pageCount, final int maxItems, final int offset, final int limit, final int sortOrder, final int flags, final int mask, final float scale, final int layoutStyle, final Continuation continuation) {
        // Arity 2: the lambda takes a coroutine scope and a continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.sourceId = sourceId;
        this.filters = filters;
        this.query = query;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.maxItems = maxItems;
        this.offset = offset;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.flags = flags;
        this.mask = mask;
        this.scale = scale;
        this.layoutStyle = layoutStyle;
    }

    @Override
    public final Continuation create(Object obj, final Continuation continuation) {
        final OnboardingViewModel viewModel = this.viewModel;
        float scale = this.scale;
        int layoutStyle = this.layoutStyle;
        // Returns a copy that carries every captured value plus the given continuation, so each
        // run starts from a fresh instance.
        return new PageFetchSuspend(viewModel, this.sourceId, (Map)this.filters, this.query, this.pageIndex, this.pageCount, this.maxItems, this.offset, this.limit, this.sortOrder, this.flags, this.mask, scale, layoutStyle, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Unit a = Unit.INSTANCE;
        // Builds a fresh copy, runs it once with Unit, and returns Unit no matter what the body
        // returned.
        PageFetchSuspend pageFetchSuspend = (PageFetchSuspend)this.create((scopes.CoroutineScope)o, (Continuation)o2);
        pageFetchSuspend.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the resumed value is a failure result, before any state is touched.
        ResultKt.throwOnFailure(o);
        MutableStateFlow progressFlow = this.viewModel.statusMessage;
        // The query and every paging and layout value pass straight through; the two zeros, the
        // trailing null and 32792 are the same on every call.
        PlaylistProgress playlistProgress = new PlaylistProgress(this.sourceId, (Map)this.filters, this.query, 0, 0, this.pageIndex, this.pageCount, this.maxItems, this.offset, this.limit, this.sortOrder, this.flags, this.mask, this.scale, this.layoutStyle, null, 32792);
        progressFlow.getClass();
        // Replaces the value of statusMessage with the new progress; nothing else in the view
        // model is changed here.
        progressFlow.updateState((Object)null, (Object)playlistProgress);
        return Unit.INSTANCE;
    }
}
