/*
 * Handles a chosen profile by telling the h0 view model to switch to that profile's id, then
 * navigating with the stored navigator. Id 0 then calls navigator.d(). Any other id navigates to
 * the ScreenRoutes.Foryou route, passing a NavigationLambdas(21) argument.
 */
package app.compose.screens;

import com.evvatra.brariren.data.database.model.Profile;

import app.home.h0;
import app.profile.NavigationLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import navigation.ScreenRoutes;

/** Switches to the chosen profile, then either goes back or opens the "for you" screen. */
public final class ProfileActions implements Function1 {
    public final int classId;
    public final h0 watchViewModel;
    public final j5.d0_2 navigator;

    public ProfileActions(h0 watchViewModel, j5.d0_2 navigator, int classId) {
        this.classId = classId;
        this.watchViewModel = watchViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Profile, or a ClassCastException is thrown; a null argument fails
        // at getId.
        return switch (this.classId) {
            case 0 -> switchProfileAndGoBack(this.watchViewModel, this.navigator, (Profile) obj);
            default -> switchProfileAndOpenForYou(this.watchViewModel, this.navigator, (Profile) obj);
        };
    }

    private static Unit switchProfileAndGoBack(h0 homeViewModel, j5.d0_2 navigator, Profile profile) {
        // In both paths the profile switch is requested before any navigation call.
        homeViewModel.switchProfile(profile.getId());
        navigator.d();
        return Unit.INSTANCE;
    }

    private static Unit switchProfileAndOpenForYou(h0 homeViewModel, j5.d0_2 navigator, Profile profile) {
        homeViewModel.switchProfile(profile.getId());
        navigator.b(ScreenRoutes.Foryou.getRoute(), new NavigationLambdas(21));
        return Unit.INSTANCE;
    }
}
