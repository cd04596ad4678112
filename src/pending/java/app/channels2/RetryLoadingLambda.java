/*
 * Two-argument suspend lambda bound to a HomeViewModel, in three variants. Variant 0 sets
 * loadingState to true, variant 1 clears isUpdating, and variant 2 checks whether loading looks
 * incomplete or empty and calls reload. invoke builds a fresh instance through create and runs
 * invokeSuspend with Unit; no branch suspends. The first invoke argument is cast but never read.
 */
package app.channels2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;
import java.util.Map;

import ag.Function2;
import mf.ResultKt;
import mf.Unit;
import pg.CoroutineScope;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import sg.t1_2;

public final class RetryLoadingLambda extends SuspendLambda implements Function2 {
    public final int variant;
    public final HomeViewModel viewModel;

    public RetryLoadingLambda(int i, HomeViewModel HomeViewModel, Continuation continuation) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = HomeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation frame) {
        switch (this.variant) {
            case 0:
                return new RetryLoadingLambda(0, this.viewModel, frame);
            case 1:
                return new RetryLoadingLambda(1, this.viewModel, frame);
            default:
                return new RetryLoadingLambda(2, this.viewModel, frame);
        }
    }

    @Override // ag.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The cast to Map, List or CoroutineScope depends on variant, so a wrongly typed
                // first argument still throws here even though its value is unused.
                return ((RetryLoadingLambda) create((Map) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((RetryLoadingLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RetryLoadingLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                t1_2 mutableFlow = this.viewModel.loadingState;
                Boolean value = Boolean.TRUE;
                mutableFlow.l(null, value);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Once this is false, a later variant 2 check reloads unless refreshing is true.
                this.viewModel.isUpdating = false;
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                HomeViewModel HomeViewModel = this.viewModel;
                // Reloads when neither updating nor refreshing. Otherwise, if updating, it reloads
                // only when both latestMovies and categories of the current visibleChannels state
                // are empty. Example: isUpdating true with one category present does nothing,
                // while isUpdating false with refreshing false reloads whatever content exists.
                if (!HomeViewModel.isUpdating && !((Boolean) HomeViewModel.refreshing.getValue()).booleanValue()) {
                    SentryLogcatAdapter.w("MoviesVM", "Detected incomplete loading, retrying...");
                    HomeViewModel.reload();
                } else if (HomeViewModel.isUpdating && ((ForyouCategoriesState) HomeViewModel.visibleChannels.flow.getValue()).latestMovies.isEmpty() && ((ForyouCategoriesState) HomeViewModel.visibleChannels.flow.getValue()).categories.isEmpty()) {
                    SentryLogcatAdapter.w("MoviesVM", "Loading completed but no content, retrying...");
                    HomeViewModel.reload();
                }
                return Unit.INSTANCE;
        }
    }
}
