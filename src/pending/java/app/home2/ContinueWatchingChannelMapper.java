/*
 * Turns a list of continue-watching summaries into the matching Channel objects and passes them to
 * HomeViewModel.updateSection. Each summary's stream id is looked up in the map held by
 * channelMap. Summaries with no channel are dropped, and the order of the list is kept. The
 * continueChannels value picks the target section: 0 writes section 2, and any other value writes
 * section 1.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import base.UnitValue;
import functions.SingleArgAction;
import runtime.MetadataState;

// Maps continue-watching summaries to their channels and hands the list to the view model
public final class ContinueWatchingChannelMapper implements SingleArgAction {
   public final int continueChannels;
   public final HomeViewModel viewModel;
   public final MetadataState channelMap;

   public ContinueWatchingChannelMapper(HomeViewModel viewModel, MetadataState channelMap, int continueChannels) {
      this.continueChannels = continueChannels;
      this.viewModel = viewModel;
      this.channelMap = channelMap;
   }

   @Override
   public final Object invoke(Object summaries) {
      int continueChannels = this.continueChannels;
      Iterable items = (List) summaries;
      switch (continueChannels) {
      case 0: {
         ArrayList channels = new ArrayList<>();
         for (ContinueWatchingSummary summary : (Iterable<ContinueWatchingSummary>) items) {
            // The map is read from the state for each summary. For example, summaries for ids 5, 7
            // and 9, with only 5 and 9 in the map, produce a list of two channels in that order.
            Channel channel = (Channel) ((Map) this.channelMap.getValue()).get(summary.getStreamId());
            if (channel != null) {
               channels.add(channel);
            }
         }
         this.viewModel.updateSection(2, channels);
         break;
      }
      default: {
         ArrayList channels = new ArrayList<>();
         for (ContinueWatchingSummary summary : (Iterable<ContinueWatchingSummary>) items) {
            Channel channel = (Channel) ((Map) this.channelMap.getValue()).get(summary.getStreamId());
            if (channel != null) {
               channels.add(channel);
            }
         }
         this.viewModel.updateSection(1, channels);
         break;
      }
      }
      return UnitValue.INSTANCE;
   }
}
