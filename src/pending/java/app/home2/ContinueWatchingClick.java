/*
 * Holds eight Object slots whose meaning depends on variant, and invoke casts them to match. In
 * variant 0 it writes the query, the entry's stream id and the repository's two positions into the
 * HomeViewModel, then dispatches on the content-type ordinal. In the other variant every slot is a
 * state holder whose value is read at click time. The callback therefore receives the values
 * current when clicked, not when the action was built.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import base.UnitValue;
import functions.ClickAction;
import functions.SevenArgAction;
import functions.SingleArgAction;
import functions.SuspendFunction3;
import app.ui.lambdas.ChannelRepository;
import runtime.ComposeSlotKey;
import runtime.MetadataState;
import runtime.MutableIntValue;
import runtime.MutableValueState;
import text.StringChecks;

// Variant 0 opens a continue-watching entry; the default variant reuses the same slots
// to pass the current form state to a seven-argument callback when the query is not blank.
public final class ContinueWatchingClick implements ClickAction {
   public final int variant;
   public final Object viewModel;
   public final Object searchQuery;
   public final Object summary;
   public final Object channelRepository;
   public final Object onSeriesClicked;
   public final Object onChannelClicked;
   public final Object onMovieClicked;
   public final Object onResumeClicked;

   public ContinueWatchingClick(Object viewModel, Object searchQuery, Object summary, Object channelRepository, Object onSeriesClicked, Object onChannelClicked, Object onMovieClicked, Object onResumeClicked, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.searchQuery = searchQuery;
      this.summary = summary;
      this.channelRepository = channelRepository;
      this.onSeriesClicked = onSeriesClicked;
      this.onChannelClicked = onChannelClicked;
      this.onMovieClicked = onMovieClicked;
      this.onResumeClicked = onResumeClicked;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
      case 0: {
         HomeViewModel homeViewModel = (HomeViewModel) this.viewModel;
         String query = (String) this.searchQuery;
         ContinueWatchingSummary entry = (ContinueWatchingSummary) this.summary;
         ChannelRepository repository = (ChannelRepository) this.channelRepository;
         SingleArgAction openSeries = (SingleArgAction) this.onSeriesClicked;
         SingleArgAction openMovie = (SingleArgAction) this.onMovieClicked;
         SuspendFunction3 resume = (SuspendFunction3) this.onResumeClicked;
         homeViewModel.searchQuery = query;
         // Here selectedIndex receives the entry's stream id rather than a category index.
         homeViewModel.selectedIndex = entry.getStreamId();
         homeViewModel.retryCount = ((ComposeSlotKey) repository.pair.first).get();
         homeViewModel.pageIndex = ((ComposeSlotKey) repository.pair.second).get();
         // Ordinal 0 resumes or opens a movie, 1 opens a series and 2 opens a channel. Any other
         // ordinal takes a separate path that returns null without calling a callback.
         int ordinal = entry.getContentType().ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  io.netty.util.a_2.a();
                  return null;
               }
               ((SingleArgAction) this.onChannelClicked).invoke(entry.getStreamId());
            } else {
               openSeries.invoke(entry.getStreamId());
            }
         } else if (resume != null && entry.getProgressMs() > 0L) {
            // The resume callback receives the stream id, progress and duration, in that order.
            resume.invoke(entry.getStreamId(), entry.getProgressMs(), entry.getDurationMs());
         } else {
            openMovie.invoke(entry.getStreamId());
         }
         return UnitValue.INSTANCE;
      }
      default: {
         SevenArgAction callback = (SevenArgAction) this.viewModel;
         MetadataState queryState = (MutableValueState) this.searchQuery;
         MutableIntValue indexState = (MutableIntValue) this.summary;
         MetadataState firstFlagState = (MutableValueState) this.channelRepository;
         MetadataState secondFlagState = (MutableValueState) this.onSeriesClicked;
         MetadataState firstTextState = (MutableValueState) this.onChannelClicked;
         MetadataState secondTextState = (MutableValueState) this.onMovieClicked;
         MetadataState thirdFlagState = (MutableValueState) this.onResumeClicked;
         // A blank query, as judged by StringChecks.isBlank, skips the callback entirely. The
         // other six states are read only when the query passes this check.
         if (!StringChecks.isBlank((String) queryState.getValue())) {
            String query = (String) queryState.getValue();
            // The index slot is a MutableIntValue read through its ComposeSlotKey view.
            Integer index = ((ComposeSlotKey) indexState).get();
            Boolean firstFlag = (Boolean) firstFlagState.getValue();
            Boolean secondFlag = (Boolean) secondFlagState.getValue();
            String firstText = (String) firstTextState.getValue();
            String secondText = (String) secondTextState.getValue();
            Boolean thirdFlag = (Boolean) thirdFlagState.getValue();
            callback.invoke(query, index, firstFlag, secondFlag, firstText, secondText, thirdFlag);
         }
         return UnitValue.INSTANCE;
      }
      }
   }
}
