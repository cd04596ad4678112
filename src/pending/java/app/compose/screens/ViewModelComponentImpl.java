/*
 * Holds the SavedStateHandle for one view model scope and builds twenty-one SwitchingProvider
 * objects with ids 0 to 20, each pointing back to this component. getHiltViewModelMap assembles a
 * new map on every call, from view model class-name keys to those providers. Calling get() on the
 * provider found under a key builds the matching view model. The id given to each provider must
 * match the class that SwitchingProvider builds for that id.
 */
package app.compose.screens;

import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import ma.r2_2;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Read by SwitchingProvider cases 3, 14, 15 and 20 each time they build a view model.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * One provider per view model. The id passed in the constructor, not the field name, decides
     * what each provider builds.
     */
    public final SwitchingProvider channelDetailViewModel;
    public final SwitchingProvider channelListViewModel;
    public final SwitchingProvider categoryDetailViewModel;
    public final SwitchingProvider userViewModel;
    public final SwitchingProvider vodViewModel;
    public final SwitchingProvider settingsViewModel;
    public final SwitchingProvider streamViewModel;
    public final SwitchingProvider favoriteViewModel;
    public final SwitchingProvider mediaPlayerViewModel;
    public final SwitchingProvider playbackViewModel;
    public final SwitchingProvider guideViewModel;
    public final SwitchingProvider accountViewModel;
    public final SwitchingProvider recordingViewModel;
    public final SwitchingProvider onboardingViewModel;
    public final SwitchingProvider parentalViewModel;
    public final SwitchingProvider epgViewModel;
    public final SwitchingProvider profileViewModel;
    public final SwitchingProvider searchViewModel;
    public final SwitchingProvider homeViewModel;
    public final SwitchingProvider detailViewModel;
    public final SwitchingProvider continueWatchingViewModel;

    public ViewModelComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this component rather than the ActivityRetainedComponentImpl
        // argument, because SwitchingProvider's second parameter is typed ViewModelComponentImpl.
        channelDetailViewModel = new SwitchingProvider(appComponent, this, 0);
        channelListViewModel = new SwitchingProvider(appComponent, this, 1);
        categoryDetailViewModel = new SwitchingProvider(appComponent, this, 2);
        userViewModel = new SwitchingProvider(appComponent, this, 3);
        vodViewModel = new SwitchingProvider(appComponent, this, 4);
        settingsViewModel = new SwitchingProvider(appComponent, this, 5);
        streamViewModel = new SwitchingProvider(appComponent, this, 6);
        favoriteViewModel = new SwitchingProvider(appComponent, this, 7);
        mediaPlayerViewModel = new SwitchingProvider(appComponent, this, 8);
        playbackViewModel = new SwitchingProvider(appComponent, this, 9);
        guideViewModel = new SwitchingProvider(appComponent, this, 10);
        accountViewModel = new SwitchingProvider(appComponent, this, 11);
        recordingViewModel = new SwitchingProvider(appComponent, this, 12);
        onboardingViewModel = new SwitchingProvider(appComponent, this, 13);
        parentalViewModel = new SwitchingProvider(appComponent, this, 14);
        epgViewModel = new SwitchingProvider(appComponent, this, 15);
        profileViewModel = new SwitchingProvider(appComponent, this, 16);
        searchViewModel = new SwitchingProvider(appComponent, this, 17);
        homeViewModel = new SwitchingProvider(appComponent, this, 18);
        detailViewModel = new SwitchingProvider(appComponent, this, 19);
        continueWatchingViewModel = new SwitchingProvider(appComponent, this, 20);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return r2_2.r;
    }

    @Override
    public final Map getHiltViewModelMap() {
        // Keys are the view model class names.
        k5.q_2.s(21, "expectedSize");
        // 21 equals the number of entries added below, one per provider field.
        ma.h1_2 builder = new ma.h1_2(21);
        // For example, "hc.n" maps to the id-0 provider, whose get() runs case 0 and returns a new
        // hc.n. Each key here must name the class its provider's case creates.
        builder.c("hc.n", channelDetailViewModel);
        builder.c("ic.i", channelListViewModel);
        builder.c("jc.c", categoryDetailViewModel);
        builder.c("uc.f", userViewModel);
        builder.c("va.u", vodViewModel);
        builder.c("kc.z", settingsViewModel);
        builder.c("wa.e", streamViewModel);
        builder.c("xa.k", favoriteViewModel);
        builder.c("mc.o0", mediaPlayerViewModel);
        builder.c("ya.c", playbackViewModel);
        // Reading the static field initialises the class first.
        int guideDefault = app.livetv.GuideDefaults.DEFAULT_VALUE;
        builder.c("nc.y0", guideViewModel);
        builder.c("fc.a0", accountViewModel);
        builder.c("xa.r", recordingViewModel);
        builder.c("qc.r1", onboardingViewModel);
        builder.c("ab.j", parentalViewModel);
        builder.c("za.h", epgViewModel);
        // Reading the static field initialises the class first.
        int profileDefault = app.home3.ProfileDefaults.DEFAULT_VALUE;
        builder.c("vc.r1", profileViewModel);
        builder.c("bb.o", searchViewModel);
        builder.c("cb.h0", homeViewModel);
        builder.c("xa.d0", detailViewModel);
        builder.c("xc.h", continueWatchingViewModel);
        // A new builder and map are made on every call, while the providers passed in were created
        // once in the constructor.
        r2_2 map = builder.a(true);
        return new kd.b_2(map);
    }
}
