/*
 * Coroutine body that publishes a fresh progress snapshot and then clears the loading flag. It
 * builds a PlaylistProgress from the source id, filters, page size and paging values, taking the
 * live, VOD and series counts from anchor when one is present. It pushes that snapshot to
 * statusMessage and afterwards sets isLoading to false. create clones the captured values for each
 * run, and invoke runs the clone once and returns Unit.
 */
package app.onboarding2;

import continuations.SuspendLambda;
import coroutines.Continuation;
import flows.MutableStateFlow;
import java.util.Map;
import lang.Unit;
import app.playlist.PlaylistProgress;
import shared.ResultKt;

public final class RefreshSuspend extends SuspendLambda implements functions.SuspendFunction2 {
    /**
     * May be null, in which case all three counts are 0.
     */
    public final XtreamValidationResult anchor;
    public final Map filters;
    public final int maxItems;
    public final int pageSize;
    public final int sourceId;
    public final OnboardingViewModel viewModel;
    public final int offset;
    public final int limit;
    public final int sortOrder;
    public final float scale;
    public final int layoutStyle;

    public RefreshSuspend(final OnboardingViewModel viewModel, final int sourceId, final Map filters, final int pageSize, final XtreamValidationResult anchor, final int offset, final int maxItems, final int limit, final int sortOrder, final float scale, final int layoutStyle, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.sourceId = sourceId;
        this.filters = filters;
        this.pageSize = pageSize;
        this.anchor = anchor;
        this.offset = offset;
        this.maxItems = maxItems;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.scale = scale;
        this.layoutStyle = layoutStyle;
    }

    @Override
    public final Continuation create(Object obj, final Continuation continuation) {
        final OnboardingViewModel viewModel = this.viewModel;
        float scale = this.scale;
        int layoutStyle = this.layoutStyle;
        return new RefreshSuspend(viewModel, this.sourceId, this.filters, this.pageSize, this.anchor, this.offset, this.maxItems, this.limit, this.sortOrder, scale, layoutStyle, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Unit a = Unit.INSTANCE;
        RefreshSuspend refreshSuspend = (RefreshSuspend)this.create((scopes.CoroutineScope)o, (Continuation)o2);
        refreshSuspend.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows a failure result before either flow is written.
        ResultKt.throwOnFailure(o);
        final OnboardingViewModel viewModel = this.viewModel;
        MutableStateFlow progressFlow = viewModel.statusMessage;
        XtreamValidationResult anchor = this.anchor;
        int liveCount;
        // For example, an anchor with 12 live, 340 VOD and 5 series gives 12, 340 and 5, in that
        // order, in the progress; with no anchor each count is 0.
        if (anchor != null) {
            liveCount = anchor.liveCount;
        }
        else {
            liveCount = 0;
        }
        int vodCount;
        if (anchor != null) {
            vodCount = anchor.vodCount;
        }
        else {
            vodCount = 0;
        }
        int seriesCount;
        if (anchor != null) {
            seriesCount = anchor.seriesCount;
        }
        else {
            seriesCount = 0;
        }
        // Unlike PageFetchSuspend, the query slot is null here and the three counts follow the
        // page size; the zeros, the trailing null and 32796 are fixed.
        PlaylistProgress playlistProgress = new PlaylistProgress(this.sourceId, this.filters, (String)null, 0, 0, this.pageSize, liveCount, vodCount, seriesCount, this.offset, this.maxItems, this.limit, this.sortOrder, this.scale, this.layoutStyle, null, 32796);
        progressFlow.getClass();
        progressFlow.updateState((Object)null, (Object)playlistProgress);
        // Cleared only after the progress is published, so once isLoading reads false the new
        // snapshot is already in statusMessage.
        MutableStateFlow loadingFlow = viewModel.isLoading;
        Boolean notLoading = Boolean.FALSE;
        loadingFlow.getClass();
        loadingFlow.updateState((Object)null, (Object)notLoading);
        return Unit.INSTANCE;
    }
}
