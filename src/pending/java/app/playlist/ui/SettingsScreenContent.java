/*
 * Fills a settings tab scope with five tabs, each registered under a SettingsSection enum name
 * through MediaHelpers.registerTrack. The tabs are registered in this order: Profiles, Playlists,
 * EpgManagement, CustomizeContent and AppSettings. Each tab's content is a ComposableLambda that
 * wraps a lambda built from the captured fields. Several fields feed more than one tab, which lets
 * those tabs share state. $profile and $selectedTabName reach both the Profiles and Playlists
 * tabs. $viewModel reaches Profiles and CustomizeContent. $channelHubViewModel reaches Playlists
 * and EpgManagement. $playlistState reaches Playlists and CustomizeContent.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function1;
import app.bear.EntitlementGate;
import app.di.ContentLambda;
import app.epg2.ChannelHubViewModel;
import app.media.util.MediaHelpers;
import app.playback4.ChannelPagingItem;
import app.slots.BooleanState;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Profile;
import d6.EpgContent;
import e1.ComposableLambda;
import i5.TabScope;
import mf.Unit;
import pg.CoroutineScope;

public final class SettingsScreenContent implements Function1 {
    public final ProfilesViewModel $viewModel;
    public final Action $profileAction;
    public final Profile $profile;
    public final SettableValue $selectedTabName;
    public final CoroutineScope $scope;
    public final EntitlementGate $entitlementGate;
    public final SettableValue $channelEpgSettings;
    public final SettableValue $searchQuery;
    public final SettableValue $profileSectionState;
    public final ChannelHubViewModel $channelHubViewModel;
    public final Action $playlistAction;
    public final SettableValue $playlistState;
    public final SettableValue $playlistSectionState;
    public final SettableValue $customizeContentState;
    public final SettableValue $customizeContentDialogState;
    public final BooleanState $appSettingsValue;
    public final SettableValue $appSettingsState;
    public final SettableValue $appSettingsDialogState;
    public final SettableValue $appSettingsExtraState;

    /**
     * Arguments are stored in the same order as the fields. settableValue9 is kept in the
     * BooleanState field $appSettingsValue.
     */
    public SettingsScreenContent(ProfilesViewModel profilesViewModel, Action action, Profile profile, SettableValue settableValue, CoroutineScope coroutineScope, EntitlementGate entitlementGate, SettableValue settableValue2, SettableValue settableValue3, SettableValue settableValue4, ChannelHubViewModel channelHubViewModel, Action action2, SettableValue settableValue5, SettableValue settableValue6, SettableValue settableValue7, SettableValue settableValue8, SettableValue settableValue9, SettableValue settableValue10, SettableValue settableValue11, SettableValue settableValue12) {
        this.$viewModel = profilesViewModel;
        this.$profileAction = action;
        this.$profile = profile;
        this.$selectedTabName = settableValue;
        this.$scope = coroutineScope;
        this.$entitlementGate = entitlementGate;
        this.$channelEpgSettings = settableValue2;
        this.$searchQuery = settableValue3;
        this.$profileSectionState = settableValue4;
        this.$channelHubViewModel = channelHubViewModel;
        this.$playlistAction = action2;
        this.$playlistState = settableValue5;
        this.$playlistSectionState = settableValue6;
        this.$customizeContentState = settableValue7;
        this.$customizeContentDialogState = settableValue8;
        this.$appSettingsValue = settableValue9;
        this.$appSettingsState = settableValue10;
        this.$appSettingsDialogState = settableValue11;
        this.$appSettingsExtraState = settableValue12;
    }

    @Override
    public final Object invoke(Object obj) {
        TabScope tabScope = (TabScope) obj;
        tabScope.getClass();
        // Each tab's key is the enum constant's name() string, so renaming a constant changes the
        // key the tab is registered under.
        String name = SettingsSection.Profiles.name();
        // The Profiles tab receives the most state: the profiles view model, the profile action
        // and profile, the selected-tab value, the coroutine scope, the entitlement gate, and the
        // EPG-settings, search and section-state values.
        ComposableLambda composableLambda = new ComposableLambda(-1902692185, new ProfileSectionLambda(this.$viewModel, this.$profileAction, this.$profile, this.$selectedTabName, this.$scope, this.$entitlementGate, this.$channelEpgSettings, this.$searchQuery, this.$profileSectionState), true);
        MediaHelpers.registerTrack(tabScope, name, null, composableLambda, 254);
        String name2 = SettingsSection.Playlists.name();
        // The Playlists tab wraps a ChannelPagingItem with variant 1. It shares $selectedTabName
        // and $profile with the Profiles tab, and it adds the playlist action and the playlist and
        // section states.
        ComposableLambda composableLambda2 = new ComposableLambda(-701610928, new ChannelPagingItem(this.$channelHubViewModel, this.$playlistAction, this.$profile, this.$playlistState, this.$playlistSectionState, this.$selectedTabName, 1), true);
        MediaHelpers.registerTrack(tabScope, name2, null, composableLambda2, 254);
        String name3 = SettingsSection.EpgManagement.name();
        // The EpgManagement tab depends only on the channel hub view model, wrapped in EpgContent
        // with variant 3.
        ComposableLambda composableLambda3 = new ComposableLambda(869623855, new EpgContent(this.$channelHubViewModel, 3), true);
        MediaHelpers.registerTrack(tabScope, name3, null, composableLambda3, 254);
        String name4 = SettingsSection.CustomizeContent.name();
        // CustomizeContent and AppSettings both use ContentLambda, told apart by the last
        // argument: 1 here and 2 for AppSettings.
        ComposableLambda composableLambda4 = new ComposableLambda(-1854108658, new ContentLambda(this.$viewModel, this.$playlistState, this.$customizeContentState, this.$customizeContentDialogState, 1), true);
        MediaHelpers.registerTrack(tabScope, name4, null, composableLambda4, 254);
        String name5 = SettingsSection.AppSettings.name();
        // The AppSettings tab receives only the four app-settings values and none of the view
        // models.
        ComposableLambda composableLambda5 = new ComposableLambda(-282873875, new ContentLambda(this.$appSettingsValue, this.$appSettingsState, this.$appSettingsDialogState, this.$appSettingsExtraState, 2), true);
        MediaHelpers.registerTrack(tabScope, name5, null, composableLambda5, 254);
        return Unit.INSTANCE;
    }
}
