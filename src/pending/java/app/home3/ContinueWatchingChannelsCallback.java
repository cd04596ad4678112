/*
 * Turns a list of continue-watching summaries into the channels they name and stores them as a row
 * on the view model. Each summary's stream id is looked up in the map held by channelsState. Ids
 * with no channel are dropped, and the remaining channels keep their order. The variant only picks
 * the row number.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.slots.k2_2;

/**
 * Resolves continue-watching summaries to their channels and hands them to a row.
 */
public final class ContinueWatchingChannelsCallback implements Function1 {
    public final int variant;
    public final HomeViewModel viewModel;
    public final k2_2 channelsState;

    public ContinueWatchingChannelsCallback(HomeViewModel viewModel, k2_2 channelsState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.channelsState = channelsState;
    }

    @Override
    public final Object invoke(Object summariesArg) {
        int variant = this.variant;
        Iterable iterable = (List) summariesArg;
        switch (variant) {
            case 0:
                {
                    // A null list fails here with NullPointerException before any row is set.
                    iterable.getClass();
                    ArrayList list = new ArrayList<>();
                    for (ContinueWatchingSummary summary : (Iterable<ContinueWatchingSummary>) iterable) {
                        // The state value is read again for each summary; for ids 5, 9 and 7 with
                        // no channel for 9, the list holds the channels for 5 and 7.
                        Channel channel = (Channel) ((Map) channelsState.getValue()).get(summary.getStreamId());
                        if (channel != null) {
                            list.add(channel);
                        }
                    }
                    // Variant 0 writes row 2, and an empty result is still written.
                    viewModel.setRowChannels(2, list);
                    break;
                }
            default:
                {
                    iterable.getClass();
                    ArrayList list = new ArrayList<>();
                    for (ContinueWatchingSummary summary : (Iterable<ContinueWatchingSummary>) iterable) {
                        Channel channel = (Channel) ((Map) channelsState.getValue()).get(summary.getStreamId());
                        if (channel != null) {
                            list.add(channel);
                        }
                    }
                    // Every other variant writes row 1.
                    viewModel.setRowChannels(1, list);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
