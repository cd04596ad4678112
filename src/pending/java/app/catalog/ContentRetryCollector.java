/*
 * Three coroutine bodies over one MoviesViewModel, picked by the kind given to the constructor.
 * Kind 0 checks whether loading stalled or finished with no content and calls reload, kind 1 marks
 * metadata as loaded, and kind 2 clears the view model's loading field. invoke builds a fresh
 * instance through create and runs its invokeSuspend once with Unit. None of the bodies suspend,
 * so each one finishes inside that call. The scope, map or list passed to invoke only picks the
 * cast; the body never reads it.
 */
package app.catalog;

import continuations.Continuation;

import core.Unit;

import flow.MutableStateFlow;

import functions.Function2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;
import java.util.Map;

import movies.MoviesUiState;
import movies.MoviesViewModel;

import scope.CoroutineScope;

import support.ResultKt;

import suspend.SuspendLambda;

public final class ContentRetryCollector extends SuspendLambda implements Function2 {
    public final int $r8$classId;
    public final MoviesViewModel $viewModel;

    /**
     * Kinds 0 and 1 have their own paths; every other value behaves as kind 2, both here and in
     * create.
     */
    public ContentRetryCollector(int kind, MoviesViewModel moviesViewModel, Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = kind;
        this.$viewModel = moviesViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new ContentRetryCollector(0, this.$viewModel, continuation);
            case 1:
                return new ContentRetryCollector(1, this.$viewModel, continuation);
            default:
                return new ContentRetryCollector(2, this.$viewModel, continuation);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.$r8$classId) {
            case 0:
                {
                    ContentRetryCollector collector = (ContentRetryCollector) create((CoroutineScope) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ContentRetryCollector collector = (ContentRetryCollector) create((Map) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ContentRetryCollector collector = (ContentRetryCollector) create((List) value, (Continuation) continuation);
                    Unit unit = Unit.INSTANCE;
                    collector.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.$r8$classId) {
            case 0:
                {
                    ResultKt.throwOnFailure($result);
                    MoviesViewModel viewModel = this.$viewModel;
                    // First case: loading is false and loadingInProgress reports false, so a
                    // reload starts; unboxing requires that loadingInProgress never holds null.
                    if (!viewModel.loading && !(Boolean) viewModel.loadingInProgress.getValue()) {
                        SentryLogcatAdapter.w("MoviesVM", "Detected incomplete loading, retrying...");
                        viewModel.reload();
                    } else if (viewModel.loading && ((MoviesUiState) viewModel.uiState.state.getValue()).latestMovies.isEmpty() && ((MoviesUiState) viewModel.uiState.state.getValue()).categories.isEmpty()) {
                        SentryLogcatAdapter.w("MoviesVM", "Loading completed but no content, retrying...");
                        viewModel.reload();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultKt.throwOnFailure($result);
                    MutableStateFlow mutableStateFlow = this.$viewModel.metadataLoaded;
                    Boolean bool = Boolean.TRUE;
                    // compareAndSet from null sets true only when the flow still holds null; a
                    // flow that already holds true or false is left as it is.
                    mutableStateFlow.compareAndSet(null, bool);
                    return Unit.INSTANCE;
                }
            default:
                ResultKt.throwOnFailure($result);
                // Resets the loading field that the kind 0 retry check reads.
                this.$viewModel.loading = false;
                return Unit.INSTANCE;
        }
    }
}
