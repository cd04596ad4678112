/*
 * Click handler that saves the user's place in a channel list and then asks for playback of one
 * channel. The variant chooses which view model the stored ViewModel is cast to: 0 a
 * HomeViewModel, 1 a ChannelListViewModel, and any other value a ChannelsViewModel. In each case
 * it writes the query, the category index and the repository pair's two positions into that view
 * model. It then calls onPlaybackSelected with the channel id.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import androidx.lifecycle.ViewModel;

import base.UnitValue;
import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;
import functions.ClickAction;
import functions.SingleArgAction;
import app.ui.lambdas.ChannelRepository;
import runtime.ComposeSlotKey;

// Remembers the list position in the owning view model and opens the channel
public final class PlaybackSelectAction implements ClickAction {
   public final int variant;
   public final ViewModel viewModel;
   public final String searchQuery;
   public final int selectedCategoryIndex;
   public final ChannelRepository channelRepository;
   public final SingleArgAction onPlaybackSelected;
   public final Channel channel;

   /**
    * The variant must match the concrete type passed as viewModel; a mismatch throws
    * ClassCastException when the action is clicked, not when it is built.
    */
   public PlaybackSelectAction(ViewModel viewModel, String searchQuery, int selectedCategoryIndex, ChannelRepository channelRepository, SingleArgAction onPlaybackSelected, Channel channel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.searchQuery = searchQuery;
      this.selectedCategoryIndex = selectedCategoryIndex;
      this.channelRepository = channelRepository;
      this.onPlaybackSelected = onPlaybackSelected;
      this.channel = channel;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
      case 0: {
         HomeViewModel homeViewModel = (HomeViewModel) this.viewModel;
         // These writes happen before the callback, so the view model already holds the position
         // when onPlaybackSelected runs.
         homeViewModel.searchQuery = this.searchQuery;
         homeViewModel.selectedIndex = this.selectedCategoryIndex;
         ChannelRepository repository = this.channelRepository;
         // The first value of the pair goes to retryCount and the second to pageIndex; for
         // example, pair values 2 and 40 give retryCount 2 and pageIndex 40.
         homeViewModel.retryCount = ((ComposeSlotKey) repository.pair.first).get();
         homeViewModel.pageIndex = ((ComposeSlotKey) repository.pair.second).get();
         Integer id = this.channel.getId();
         this.onPlaybackSelected.invoke(id);
         break;
      }
      case 1: {
         ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.viewModel;
         channelListViewModel.searchQuery = this.searchQuery;
         channelListViewModel.selectedIndex = this.selectedCategoryIndex;
         ChannelRepository repository = this.channelRepository;
         channelListViewModel.retryCount = ((ComposeSlotKey) repository.pair.first).get();
         channelListViewModel.pageIndex = ((ComposeSlotKey) repository.pair.second).get();
         Integer id = this.channel.getId();
         this.onPlaybackSelected.invoke(id);
         break;
      }
      default: {
         ChannelsViewModel channelsViewModel = (ChannelsViewModel) this.viewModel;
         channelsViewModel.searchQuery = this.searchQuery;
         channelsViewModel.selectedIndex = this.selectedCategoryIndex;
         ChannelRepository repository = this.channelRepository;
         channelsViewModel.retryCount = ((ComposeSlotKey) repository.pair.first).get();
         channelsViewModel.pageIndex = ((ComposeSlotKey) repository.pair.second).get();
         Integer id = this.channel.getId();
         this.onPlaybackSelected.invoke(id);
         break;
      }
      }
      return UnitValue.INSTANCE;
   }
}
