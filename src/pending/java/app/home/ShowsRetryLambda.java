/*
 * Runs one of three coroutine bodies against a ChannelListViewModel, chosen by kind: a retry check
 * for the shows screen, switching favoritesOnly on, and clearing isRefreshing. invoke casts its
 * first argument, builds a fresh copy through create with the new continuation, and runs
 * invokeSuspend on that copy. The argument itself is never stored or read. Every body works only
 * on the view model's fields, so the three kinds act on the same shared state, and the third
 * resets the flag the first one tests.
 */
package app.home;

import app.channels2.ChannelListViewModel;
import app.channels2.ForyouCategoriesState;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;
import java.util.Map;

public final class ShowsRetryLambda extends sf.i_2 implements ag.n_2 {
    // selects which lambda body runs
    public final int kind;
    public final ChannelListViewModel this$0;

    public ShowsRetryLambda(int i, ChannelListViewModel channelListViewModel, qf.c_2 continuation) {
        super(2, continuation);
        this.kind = i;
        this.this$0 = channelListViewModel;
    }

    /**
     * The copy keeps this lambda's kind, except that any kind other than 0 and 1 comes back as
     * kind 2, so an out-of-range kind runs the isRefreshing reset.
     */
    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new ShowsRetryLambda(0, this.this$0, continuation);
            case 1:
                return new ShowsRetryLambda(1, this.this$0, continuation);
            default:
                return new ShowsRetryLambda(2, this.this$0, continuation);
        }
    }

    /**
     * The expected argument type differs per kind: a coroutine scope for 0, a Map for 1 and a List
     * for 2. A wrong type throws ClassCastException before any body runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ShowsRetryLambda) create((pg.c0_2) obj, (qf.c_2) obj2)).invokeSuspend(mf.d0_2.a);
            case 1:
                return ((ShowsRetryLambda) create((Map) obj, (qf.c_2) obj2)).invokeSuspend(mf.d0_2.a);
            default:
                return ((ShowsRetryLambda) create((List) obj, (qf.c_2) obj2)).invokeSuspend(mf.d0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                mf.a_2.f(obj);
                ChannelListViewModel channelListViewModel = this.this$0;
                // First case: neither isRefreshing nor the loading state is set, so a new refresh
                // is requested. loadingState must hold a non-null Boolean or unboxing throws.
                if (!channelListViewModel.isRefreshing && !((Boolean) channelListViewModel.loadingState.getValue()).booleanValue()) {
                    SentryLogcatAdapter.w("ShowsVM", "Detected incomplete loading, retrying...");
                    channelListViewModel.markRefreshRequested();
                } else if (channelListViewModel.isRefreshing && ((ForyouCategoriesState) channelListViewModel.uiState.categoriesState.getValue()).latestSeries.isEmpty() && ((ForyouCategoriesState) channelListViewModel.uiState.categoriesState.getValue()).categories.isEmpty()) {
                    // Second case: refreshing is set but both latestSeries and categories are
                    // empty, so a finished load with nothing to show is requested again; any other
                    // mix of flags does nothing.
                    SentryLogcatAdapter.w("ShowsVM", "Loading completed but no content, retrying...");
                    channelListViewModel.markRefreshRequested();
                }
                return mf.d0_2.a;
            case 1:
                mf.a_2.f(obj);
                sg.t1_2 mutableStateFlow = this.this$0.favoritesOnly;
                Boolean bool = Boolean.TRUE;
                mutableStateFlow.l(null, bool);
                return mf.d0_2.a;
            default:
                mf.a_2.f(obj);
                // Clearing this flag means a later kind 0 run takes its first branch, provided
                // loading is also false.
                this.this$0.isRefreshing = false;
                return mf.d0_2.a;
        }
    }
}
