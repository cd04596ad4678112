/*
 * Suspend lambda bound to a ChannelListViewModel, with index choosing one of three actions. Index
 * 0 passes TRUE to loadingState, and index 1 clears the refreshing flag. Index 2 checks for a
 * stalled or empty load and calls requestRefresh when it finds one. invoke builds a fresh instance
 * through create and runs it, always returning b0_2.a.
 */
package app.channels3;

import io.sentry.android.core.SentryLogcatAdapter;

import j5.q0;

import java.util.List;
import java.util.Map;

import ze.r1_2;
import he.p_2;
import zd.i_2;
import app.coroutines.c_2;
import sd.b0_2;

public final class ShowsRetryContinuation extends i_2 implements p_2 {
    public final int index;
    public final ChannelListViewModel owner;

    public ShowsRetryContinuation(int i, ChannelListViewModel channelListViewModel, c_2 continuation) {
        super(2, continuation);
        this.index = i;
        this.owner = channelListViewModel;
    }

    /**
     * The incoming value is not stored; only index and owner carry into the new instance.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        switch (this.index) {
            case 0:
                return new ShowsRetryContinuation(0, this.owner, continuation);
            case 1:
                return new ShowsRetryContinuation(1, this.owner, continuation);
            default:
                return new ShowsRetryContinuation(2, this.owner, continuation);
        }
    }

    /**
     * Casts obj to Map, List or we.c0_2 by index, so a mismatched type throws ClassCastException
     * before create runs. The result of invokeSuspend is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                ShowsRetryContinuation lambda = (ShowsRetryContinuation) create((Map) obj, (c_2) obj2);
                b0_2 unit = b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ShowsRetryContinuation lambda = (ShowsRetryContinuation) create((List) obj, (c_2) obj2);
                b0_2 unit = b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                ShowsRetryContinuation lambda = (ShowsRetryContinuation) create((we.c0_2) obj, (c_2) obj2);
                b0_2 unit = b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.index) {
            case 0:
                q0.T(obj);
                r1_2 mutableStateFlow = this.owner.loadingState;
                Boolean bool = Boolean.TRUE;
                // getClass() throws NullPointerException if loadingState is null.
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, bool);
                return b0_2.a;
            case 1:
                q0.T(obj);
                this.owner.refreshing = false;
                return b0_2.a;
            default:
                q0.T(obj);
                ChannelListViewModel channelListViewModel = this.owner;
                // There are two retry cases: refreshing is false while readyState is false, or
                // refreshing is true with both latestSeries and categories empty. For example,
                // refreshing true with one category present does nothing, and refreshing false
                // with readyState true does nothing.
                boolean z = channelListViewModel.refreshing;
                if (!z && !((Boolean) channelListViewModel.readyState.getValue()).booleanValue()) {
                    SentryLogcatAdapter.w("ShowsVM", "Detected incomplete loading, retrying...");
                    channelListViewModel.requestRefresh();
                } else if (z && ((ForyouCategoriesState) channelListViewModel.displayChannelsState.c.getValue()).latestSeries.isEmpty() && ((ForyouCategoriesState) channelListViewModel.displayChannelsState.c.getValue()).categories.isEmpty()) {
                    SentryLogcatAdapter.w("ShowsVM", "Loading completed but no content, retrying...");
                    channelListViewModel.requestRefresh();
                }
                return b0_2.a;
        }
    }
}
