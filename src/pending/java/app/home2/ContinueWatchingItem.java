/*
 * Item content for one continue-watching entry in a lazy list. invoke computes dirty flags for the
 * summary and focus arguments and lets the composer decide whether to run. If it runs, it looks up
 * the entry's channel, its metadata and, for live entries, its live info by stream id in three map
 * states. It then builds or reuses two remembered click actions and renders
 * ContinueWatchingCards.ContinueWatchingCard with them. The two rememberedValue calls must keep
 * their order, because the composer hands out remembered slots by position.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.Map;

import base.UnitValue;
import components.ContinueWatchingCards;
import components.SummaryAction;
import focus.FocusHandle;
import functions.ClickAction;
import functions.SevenArgAction;
import functions.SingleArgAction;
import functions.SuspendFunction3;
import app.ui.lambdas.ChannelRepository;
import metadata.Summary;
import app.model.ContentType;
import runtime.ComposerEmpty;
import runtime.ComposerHandle;
import runtime.ComposerHandleImpl;
import runtime.Empty;
import runtime.MetadataState;
import ui.EmptyModifier;
import ui.UiModifier;

// Renders one continue-watching card inside the lazy list
public final class ContinueWatchingItem implements SevenArgAction {
   public final HomeViewModel homeViewModel;
   public final String ContinueWatchingTabRoute;
   public final ChannelRepository channelRepository;
   public final SingleArgAction onSeriesClicked;
   public final SingleArgAction onChannelClicked;
   public final SingleArgAction onMovieClicked;
   public final SuspendFunction3 onResumeClicked;
   public final MetadataState channelsById;
   public final MetadataState metadataById;
   public final MetadataState liveInfoById;

   public ContinueWatchingItem(HomeViewModel homeViewModel, String ContinueWatchingTabRoute, ChannelRepository channelRepository, SingleArgAction onSeriesClicked, SingleArgAction onChannelClicked, SingleArgAction onMovieClicked, SuspendFunction3 onResumeClicked, MetadataState channelsById, MetadataState metadataById, MetadataState liveInfoById) {
      this.homeViewModel = homeViewModel;
      this.ContinueWatchingTabRoute = ContinueWatchingTabRoute;
      this.channelRepository = channelRepository;
      this.onSeriesClicked = onSeriesClicked;
      this.onChannelClicked = onChannelClicked;
      this.onMovieClicked = onMovieClicked;
      this.onResumeClicked = onResumeClicked;
      this.channelsById = channelsById;
      this.metadataById = metadataById;
      this.liveInfoById = liveInfoById;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object item, Object focused, Object focus, Object composer, Object changedFlags) {
      ContinueWatchingSummary summary = (ContinueWatchingSummary) item;
      FocusHandle focusHandle = (FocusHandle) focus;
      ComposerHandle composerHandle = (ComposerHandle) composer;
      int flags = (Integer) changedFlags;
      // Compose change flags for the summary and focus arguments
      int dirty;
      // When the caller's flags leave the summary's change state unset, the composer is asked
      // whether the summary changed and one of two fixed bits is ORed in. Otherwise the caller's
      // flags are used as they are.
      if ((flags & 0x180) == 0) {
         dirty = (((ComposerHandleImpl) composerHandle).changed(summary) ? 256 : 128) | flags;
      } else {
         dirty = flags;
      }
      // The focus handle is treated the same way, with its own pair of bits.
      if ((flags & 0x6000) == 0) {
         dirty |= ((ComposerHandleImpl) composerHandle).changed(focusHandle) ? 16384 : 8192;
      }
      // shouldExecute receives the lowest dirty bit and the result of the mask comparison. When it
      // returns false, the body is skipped through skipToGroupEnd.
      boolean mustRun = (0x12081 & dirty) != 73856;
      int forceFlag = dirty & 1;
      ComposerHandleImpl composerImpl = (ComposerHandleImpl) composerHandle;
      if (composerImpl.shouldExecute(forceFlag, mustRun)) {
         Channel channel = (Channel) ((Map) this.channelsById.getValue()).get(summary.getStreamId());
         Summary metadata = (Summary) ((Map) this.metadataById.getValue()).get(summary.getStreamId());
         // Live info is looked up only for LIVE entries, using a boxed Integer key; other content
         // types get null.
         String liveInfo = summary.getContentType() == ContentType.LIVE
               ? (String) ((Map) this.liveInfoById.getValue()).get(Integer.valueOf(summary.getStreamId())) : null;
         String backdropUrl = metadata != null ? metadata.backdropUrl : null;
         // The focus handle is attached to an empty modifier, so the card's focus follows the
         // handle the list passes in.
         UiModifier modifier = androidx.compose.ui.focus.a_2.b(EmptyModifier.INSTANCE, focusHandle);
         HomeViewModel viewModel = this.homeViewModel;
         // The non-short-circuit | keeps every changed call running, so each captured value is
         // compared on every pass. anyChanged is true if the view model, route, summary bits,
         // repository or any of the four callbacks changed.
         boolean viewModelChanged = composerImpl.changedInstance(viewModel);
         String route = this.ContinueWatchingTabRoute;
         boolean routeChanged = viewModelChanged | composerImpl.changed(route);
         int summaryFlags = dirty & 0x380;
         boolean summaryChanged = routeChanged | summaryFlags == 256;
         ChannelRepository repository = this.channelRepository;
         boolean repositoryChanged = summaryChanged | composerImpl.changed(repository);
         SingleArgAction onSeriesClicked = this.onSeriesClicked;
         boolean seriesChanged = repositoryChanged | composerImpl.changed(onSeriesClicked);
         SingleArgAction onChannelClicked = this.onChannelClicked;
         boolean channelChanged = seriesChanged | composerImpl.changed(onChannelClicked);
         SingleArgAction onMovieClicked = this.onMovieClicked;
         boolean movieChanged = channelChanged | composerImpl.changed(onMovieClicked);
         SuspendFunction3 onResumeClicked = this.onResumeClicked;
         boolean anyChanged = movieChanged | composerImpl.changed(onResumeClicked);
         Object remembered = composerImpl.rememberedValue();
         Empty empty = ComposerEmpty.VALUE;
         Object onClick;
         HomeViewModel rememberedViewModel;
         // Reuses the remembered ContinueWatchingClick when none of its captures changed and a
         // value exists. Otherwise it builds a new variant-0 click from the current captures and
         // stores it.
         if (!anyChanged && remembered != empty) {
            onClick = remembered;
            rememberedViewModel = viewModel;
         } else {
            onClick = new ContinueWatchingClick(rememberedViewModel = viewModel, route, summary, repository, onSeriesClicked, onChannelClicked, onMovieClicked, onResumeClicked, 0);
            composerImpl.updateRememberedValue(onClick);
         }
         ClickAction clickAction = (ClickAction) onClick;
         // The second action depends only on the summary bits and the view model instance, so a
         // change in a callback alone does not rebuild it.
         boolean secondChanged = summaryFlags == 256 | composerImpl.changedInstance(rememberedViewModel);
         Object secondAction = composerImpl.rememberedValue();
         if (secondChanged || secondAction == empty) {
            secondAction = new SummaryAction(rememberedViewModel, summary, 9);
            composerImpl.updateRememberedValue(secondAction);
         }
         // The card's flags come from shifting dirty right by six and keeping the bits in 0xe; for
         // example, dirty 0x100 gives 0x4.
         ContinueWatchingCards.ContinueWatchingCard(summary, clickAction, (ClickAction) secondAction, modifier, 0.0F, channel, liveInfo, backdropUrl, composerImpl, dirty >> 6 & 0xe);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return UnitValue.INSTANCE;
   }
}
