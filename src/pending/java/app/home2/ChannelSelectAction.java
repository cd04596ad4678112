/*
 * Click handler for a channel row. When the channel has a recently-added time, it first adds the
 * channel id to the view model's selectedIds flow. It then writes the search query, the category
 * index and the two list positions read from the repository pair into the view model. Finally it
 * hands the id to the movie, series or general playback callback, depending on the channel kind.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.Set;

import base.UnitValue;
import collections.SetUtils;
import flow.MutableValueFlow;
import functions.ClickAction;
import functions.SingleArgAction;
import app.ui.lambdas.ChannelRepository;
import runtime.ComposeSlotKey;
import util.ChannelUtils;

// Remembers the list position and opens the selected channel
public final class ChannelSelectAction implements ClickAction {
   public final Channel channel;
   public final HomeViewModel viewModel;
   public final String searchQuery;
   public final int selectedCategoryIndex;
   public final ChannelRepository channelRepository;
   public final SingleArgAction onPlayMovie;
   public final SingleArgAction onPlaySeries;
   public final SingleArgAction onPlaybackSelected;

   public ChannelSelectAction(Channel channel, HomeViewModel viewModel, String searchQuery, int selectedCategoryIndex, ChannelRepository channelRepository, SingleArgAction onPlayMovie, SingleArgAction onPlaySeries, SingleArgAction onPlaybackSelected) {
      this.channel = channel;
      this.viewModel = viewModel;
      this.searchQuery = searchQuery;
      this.selectedCategoryIndex = selectedCategoryIndex;
      this.channelRepository = channelRepository;
      this.onPlayMovie = onPlayMovie;
      this.onPlaySeries = onPlaySeries;
      this.onPlaybackSelected = onPlaybackSelected;
   }

   @Override
   public final Object invoke() {
      Channel channel = this.channel;
      Long recentlyAddedAt = channel.getRecentlyAddedAt();
      HomeViewModel viewModel = this.viewModel;
      // Only channels with a non-null recently-added time are recorded in selectedIds; all others
      // go straight to the state writes below.
      if (recentlyAddedAt != null) {
         int id = channel.getId();
         MutableValueFlow selectedIds = viewModel.selectedIds;
         // The set is read again on each attempt. If another writer replaced it between the read
         // and compareAndSet, the loop retries with the newer set, so concurrent additions are not
         // lost.
         Object value;
         // Atomically adds the channel id to the set
         while (!selectedIds.compareAndSet(value = selectedIds.getValue(), SetUtils.withElement((Set) value, id))) {
         }
      }
      // These writes happen before any callback runs, so the view model already holds the query,
      // index and positions when the callback is invoked.
      viewModel.searchQuery = this.searchQuery;
      viewModel.selectedIndex = this.selectedCategoryIndex;
      ChannelRepository repository = this.channelRepository;
      // The repository pair holds two ComposeSlotKey values: first is stored as retryCount and
      // second as pageIndex.
      viewModel.retryCount = ((ComposeSlotKey) repository.pair.first).get();
      viewModel.pageIndex = ((ComposeSlotKey) repository.pair.second).get();
      // The checks run in order. A channel that ChannelUtils treats as a movie goes to onPlayMovie
      // even if isSeries would also accept it. A channel that matches neither check goes to
      // onPlaybackSelected.
      if (ChannelUtils.isMovie(channel)) {
         Integer id = channel.getId();
         this.onPlayMovie.invoke(id);
      } else if (ChannelUtils.isSeries(channel)) {
         Integer id = channel.getId();
         this.onPlaySeries.invoke(id);
      } else {
         Integer id = channel.getId();
         this.onPlaybackSelected.invoke(id);
      }
      return UnitValue.INSTANCE;
   }
}
