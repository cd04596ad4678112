/*
 * Fills the home screen's lazy list. Items are added in this order: an update banner when version
 * info is present, a trial banner when trial info is present, one item per entry in the sections
 * list, a profile onboarding item and a final shared item. The section items use the same sections
 * state both for their keys, through ItemKeyLambda, and for their content, through
 * HomeScreenContentLambda. HomeScreenContentLambda also receives the view model, the channel
 * states, the repository and the callbacks it needs to draw each section.
 */
package app.home2;

import java.util.List;
import java.util.Map;

import api.TrialInfo;
import api.VersionInfo;
import base.UnitValue;
import components.HomeContentLambda;
import components.ItemKeyLambda;
import composables.ComposableBlock;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.SingleArgAction;
import functions.SuspendFunction3;
import app.ui.lambdas.ChannelRepository;
import lists.ItemListScope;
import runtime.MetadataState;
import runtime.MutableValueState;

// Builds the items of the home screen's lazy list
public final class HomeScreenContent implements SingleArgAction {
   public final MetadataState versionInfoState;
   public final HomeViewModel viewModel;
   public final MetadataState updateBannerState;
   public final MetadataState updateDownloadState;
   public final MutableValueState updateProgressState;
   public final MetadataState trialInfoState;
   public final MetadataState trialBannerState;
   public final MutableValueState sectionsState;
   public final ComposableFunction4 onSectionSelected;
   public final Map sectionData;
   public final MetadataState channelsState;
   public final ChannelRepository channelRepository;
   public final SingleArgAction onSeriesClicked;
   public final SingleArgAction onChannelClicked;
   public final SingleArgAction onMovieClicked;
   public final SuspendFunction3 onResumeClicked;
   public final MetadataState channelsById;
   public final MetadataState metadataById;
   public final MetadataState liveInfoById;
   public final ClickAction onProfileSetup;

   /**
    * Every state parameter is a MutableValueState, but most fields keep it as MetadataState, which
    * only needs getValue. Only sectionsState and updateProgressState keep the mutable type.
    */
   public HomeScreenContent(MutableValueState versionInfoState, HomeViewModel viewModel, MutableValueState updateBannerState, MutableValueState updateDownloadState, MutableValueState updateProgressState, MutableValueState trialInfoState, MutableValueState trialBannerState, MutableValueState sectionsState, ComposableFunction4 onSectionSelected, Map sectionData, MutableValueState channelsState, ChannelRepository channelRepository, SingleArgAction onSeriesClicked, SingleArgAction onChannelClicked, SingleArgAction onMovieClicked, SuspendFunction3 onResumeClicked, MutableValueState channelsById, MutableValueState metadataById, MutableValueState liveInfoById, ClickAction onProfileSetup) {
      this.versionInfoState = versionInfoState;
      this.viewModel = viewModel;
      this.updateBannerState = updateBannerState;
      this.updateDownloadState = updateDownloadState;
      this.updateProgressState = updateProgressState;
      this.trialInfoState = trialInfoState;
      this.trialBannerState = trialBannerState;
      this.sectionsState = sectionsState;
      this.onSectionSelected = onSectionSelected;
      this.sectionData = sectionData;
      this.channelsState = channelsState;
      this.channelRepository = channelRepository;
      this.onSeriesClicked = onSeriesClicked;
      this.onChannelClicked = onChannelClicked;
      this.onMovieClicked = onMovieClicked;
      this.onResumeClicked = onResumeClicked;
      this.channelsById = channelsById;
      this.metadataById = metadataById;
      this.liveInfoById = liveInfoById;
      this.onProfileSetup = onProfileSetup;
   }

   @Override
   public final Object invoke(Object scope) {
      ItemListScope listScope = (ItemListScope) scope;
      VersionInfo versionInfo = (VersionInfo) this.versionInfoState.getValue();
      HomeViewModel viewModel = this.viewModel;
      // The banner is added only while the version state holds a value, and its lambda captures
      // that value along with the update banner, download and progress states.
      if (versionInfo != null) {
         HomeScreenLambda updateBanner = new HomeScreenLambda(versionInfo, viewModel, this.updateBannerState, this.updateDownloadState, this.updateProgressState, 0);
         // The fixed string keys let the list keep each banner's item state as other items appear
         // or disappear.
         ItemListScope.item(listScope, "soft_update_banner", new ComposableBlock(2144798232, updateBanner, true), 2);
      }

      TrialInfo trialInfo = (TrialInfo) this.trialInfoState.getValue();
      // The trial banner follows the same pattern: it is added only while trial info exists, and
      // it is keyed "trial_banner".
      if (trialInfo != null) {
         HomeContentLambda trialBanner = new HomeContentLambda(trialInfo, this.trialBannerState, 2);
         ItemListScope.item(listScope, "trial_banner", new ComposableBlock(820174851, trialBanner, true), 2);
      }

      MutableValueState sections = this.sectionsState;
      // The item count is taken from the list's current size. For example, three sections give
      // three items whose keys come from ItemKeyLambda over the same state.
      int size = ((List) sections.getValue()).size();
      ItemKeyLambda itemKey = new ItemKeyLambda(sections, 20);
      HomeScreenContentLambda sectionContent = new HomeScreenContentLambda(sections, this.onSectionSelected, this.sectionData, viewModel, this.channelsState, this.channelRepository, this.onSeriesClicked, this.onChannelClicked, this.onMovieClicked, this.onResumeClicked, this.channelsById, this.metadataById, this.liveInfoById);
      ItemListScope.items(listScope, size, itemKey, new ComposableBlock(-7372208, sectionContent, true), 4);
      ProfileOnboardingLambda onboarding = new ProfileOnboardingLambda(0, this.onProfileSetup);
      // The last two items have null keys, so the list identifies them by position.
      ItemListScope.item(listScope, null, new ComposableBlock(-511890823, onboarding, true), 3);
      // The final item uses a shared prebuilt block from ComposableSingletons rather than a new
      // lambda.
      ItemListScope.item(listScope, null, ComposableSingletons.trailingItem, 3);
      return UnitValue.INSTANCE;
   }
}
