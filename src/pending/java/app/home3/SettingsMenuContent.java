/*
 * Passes five settings sections to k5.q_2.A on a j5.b0_2 builder. Each call uses a SettingsSection
 * name as the string key and a content lambda built from the stored view models and states.
 * navigator feeds the Profiles and CustomizeContent sections, repository feeds Playlists and
 * EpgManagement, and Playlists and CustomizeContent both use playlistsState.
 */
package app.home3;

import app.home.HomeViewModel;
import app.compose.screens.ProfileSectionLambda;
import app.compose.screens.ScreenContentLambda;
import app.compose.screens.ScreenLambda2;
import he.Function0;
import he.Function1;
import sd.Unit;
import w0.MutableState;

public final class SettingsMenuContent implements Function1 {
    /**
     * Holds the ProfileViewModel passed in.
     */
    public final ProfileViewModel navigator;

    public final Function0 onProfiles;

    public final MutableState profilesState;

    public final MutableState playlistState;

    /**
     * Holds the HomeViewModel passed in.
     */
    public final HomeViewModel repository;

    public final Function0 onPlaylists;

    public final MutableState playlistsState;

    public final MutableState epgState;

    public final MutableState customizeState;

    public final MutableState profileState;

    public final MutableState appState;

    public final MutableState themeState;

    public final MutableState languageState;

    public SettingsMenuContent(ProfileViewModel profileViewModel, Function0 onProfiles, MutableState profilesState, MutableState playlistState, HomeViewModel homeViewModel, Function0 onPlaylists, MutableState playlistsState, MutableState epgState, MutableState customizeState, MutableState profileState, MutableState appState, MutableState themeState, MutableState languageState) {
        this.navigator = profileViewModel;
        this.onProfiles = onProfiles;
        this.profilesState = profilesState;
        this.playlistState = playlistState;
        this.repository = homeViewModel;
        this.onPlaylists = onPlaylists;
        this.playlistsState = playlistsState;
        this.epgState = epgState;
        this.customizeState = customizeState;
        this.profileState = profileState;
        this.appState = appState;
        this.themeState = themeState;
        this.languageState = languageState;
    }

    @Override // he.Function1
	public final Object invoke(Object obj) {
        j5.b0_2 builder = (j5.b0_2) obj;
        builder.getClass();
        // The key is the enum constant's name(), so Profiles gives "Profiles" and renaming a
        // SettingsSection constant changes the key string.
        k5.q_2.A(builder, SettingsSection.Profiles.name(), null, new e1.g_2(-1115288456, new ScreenContentLambda(this.navigator, this.onProfiles, this.profilesState, this.playlistState, 1), true), 254);
        k5.q_2.A(builder, SettingsSection.Playlists.name(), null, new e1.g_2(-1907802911, new ScreenContentLambda(this.repository, this.onPlaylists, this.playlistsState, this.epgState, 2), true), 254);
        k5.q_2.A(builder, SettingsSection.EpgManagement.name(), null, new e1.g_2(743215616, new ScreenLambda2(this.repository, 1), true), 254);
        // This ScreenContentLambda takes four arguments, unlike the two above, which also pass a
        // trailing number.
        k5.q_2.A(builder, SettingsSection.CustomizeContent.name(), null, new e1.g_2(-900733153, new ScreenContentLambda(this.navigator, this.playlistsState, this.customizeState, this.profileState), true), 254);
        // appState, themeState and languageState reach only this section.
        k5.q_2.A(builder, SettingsSection.AppSettings.name(), null, new e1.g_2(1750285374, new ProfileSectionLambda(this.appState, this.themeState, this.languageState), true), 254);
        return Unit.INSTANCE;
    }
}
