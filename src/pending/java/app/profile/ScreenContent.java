/*
 * Builds the content for three destinations chosen by kind: channel details (0), series details
 * (1) and profile selection (any other kind). Each branch caches callbacks built from the
 * navigation controller in the composer. A callback is rebuilt only when i() reports a changed
 * input or M() returns the w0.k_2.a marker, and j0 then stores it. Kind 1 also reads its id from
 * the back stack entry. The profile branch resolves two view models from the current owner before
 * handing the profile list to DonateScreen.ProfileSelectionScreen.
 */
package app.profile;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.channel.ChannelScreenContent;
import app.compose.screens.ProfileActions;
import app.compose.screens.RouteNavigator;
import app.home.HomeViewModel;
import app.home3.DonateScreen;
import app.home3.ProfileViewModel;
import app.player.ui.DetailComposables;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.List;

import w0.t0_2;

public final class ScreenContent implements he.r_2 {
    public final int kind;
    public final he.a_2 onAction;
    /**
     * Holds the navigation controller that every branch builds its navigation callbacks from.
     */
    public final j5.d0_2 profile;

    public ScreenContent(j5.d0_2 navController, he.a_2 onAction, int kind) {
        this.kind = kind;
        this.profile = navController;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        s.m_2 composable = (s.m_2) scopeArg;
        j5.j backStackEntry = (j5.j) entryArg;
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                composable.getClass();
                backStackEntry.getClass();
                w0.o_2 composerImpl = (w0.o_2) composer;
                j5.d0_2 navController = this.profile;
                boolean changed = composerImpl.i(navController);
                Object remembered = composerImpl.M();
                t0_2 empty = w0.k_2.a;
                // Three callbacks are cached here in sequence, each with its own M() and j0 step:
                // NavigationAction kind 7 as the back action, then RouteNavigator kinds 13 and 14
                // as the two navigators.
                if (changed || remembered == empty) {
                    remembered = new NavigationAction(navController, 7);
                    composerImpl.j0(remembered);
                }
                he.a_2 backAction = (he.a_2) remembered;
                boolean changed2 = composerImpl.i(navController);
                Object remembered2 = composerImpl.M();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new RouteNavigator(navController, 13);
                    composerImpl.j0(remembered2);
                }
                he.l_2 firstNavigator = (he.l_2) remembered2;
                boolean changed3 = composerImpl.i(navController);
                Object remembered3 = composerImpl.M();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new RouteNavigator(navController, 14);
                    composerImpl.j0(remembered3);
                }
                he.l_2 secondNavigator = (he.l_2) remembered3;
                ChannelScreenContent.channelDetails(backAction, this.onAction, null, firstNavigator, secondNavigator,
                        null, composerImpl, 0, 36);
                break;
            }
            case 1: {
                composable.getClass();
                backStackEntry.getClass();
                // Arguments come from backStackEntry.r.a(). If there is no bundle the id falls
                // back to -1, while a bundle that lacks the key gives 0 from getInt.
                BaseBundle bundle = backStackEntry.r.a();
                int seriesChannelId = bundle != null ? bundle.getInt("seriesChannelId") : -1;
                w0.o_2 composerImpl = (w0.o_2) composer;
                j5.d0_2 navController = this.profile;
                boolean changed = composerImpl.i(navController);
                Object remembered = composerImpl.M();
                t0_2 empty = w0.k_2.a;
                if (changed || remembered == empty) {
                    // The series screen uses NavigationAction kind 5 and RouteNavigator kind 10,
                    // not the kinds 7, 13 and 14 of the channel branch.
                    remembered = new NavigationAction(navController, 5);
                    composerImpl.j0(remembered);
                }
                he.a_2 backAction = (he.a_2) remembered;
                boolean changed2 = composerImpl.i(navController);
                Object remembered2 = composerImpl.M();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new RouteNavigator(navController, 10);
                    composerImpl.j0(remembered2);
                }
                DetailComposables.DetailScreen(seriesChannelId, backAction, (he.l_2) remembered2, this.onAction, null,
                        composerImpl, 0);
                break;
            }
            default: {
                composable.getClass();
                backStackEntry.getClass();
                w0.o_2 composerImpl = (w0.o_2) composer;
                // Both view models are resolved from the current ViewModelStoreOwner.
                composerImpl.Z(1890788296);
                ViewModelStoreOwner owner = b5.a_2.a(composerImpl);
                // If no owner is found, q.f_2.q is called with the message and the branch returns
                // null instead of sd.b0_2.a.
                if (owner != null) {
                    ViewModelProvider.Factory factory = u3.k_2.s(owner, composerImpl);
                    composerImpl.Z(1729797275);
                    // Extras come from the owner's defaults when it implements
                    // HasDefaultViewModelProviderFactory, and otherwise from a5.a_2.b. je.a_2.a0
                    // then returns the ProfileViewModel for that owner.
                    a5.c_2 extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : a5.a_2.b;
                    ViewModel viewModel = je.a_2.a0(ProfileViewModel.class, owner, factory, extras, composerImpl);
                    // Each view model lookup opens with Z(1890788296) and Z(1729797275) and closes
                    // with two p(false) calls. Keep these counts matched when editing.
                    composerImpl.p(false);
                    composerImpl.p(false);
                    ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
                    composerImpl.Z(1890788296);
                    // The owner is looked up again for HomeViewModel, with the same handling when
                    // it is null.
                    ViewModelStoreOwner owner2 = b5.a_2.a(composerImpl);
                    if (owner2 != null) {
                        ViewModelProvider.Factory factory2 = u3.k_2.s(owner2, composerImpl);
                        composerImpl.Z(1729797275);
                        a5.c_2 extras2 = owner2 instanceof HasDefaultViewModelProviderFactory
                                ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras()
                                : a5.a_2.b;
                        ViewModel viewModel2 = je.a_2.a0(HomeViewModel.class, owner2, factory2, extras2, composerImpl);
                        composerImpl.p(false);
                        composerImpl.p(false);
                        HomeViewModel homeViewModel = (HomeViewModel) viewModel2;
                        // The profile list is read through u6.p_2.g from ProfileViewModel.items,
                        // and getValue() is taken on each composition.
                        List list = (List) u6.p_2.g(profileViewModel.items, composerImpl).getValue();
                        boolean changed = composerImpl.i(homeViewModel);
                        j5.d0_2 navController = this.profile;
                        // The non-short-circuit | makes both i() calls run every time. As a
                        // result, ProfileActions is rebuilt when either the home view model or the
                        // controller changes.
                        boolean changedAny = changed | composerImpl.i(navController);
                        Object remembered = composerImpl.M();
                        t0_2 empty = w0.k_2.a;
                        if (changedAny || remembered == empty) {
                            remembered = new ProfileActions(homeViewModel, navController, 1);
                            composerImpl.j0(remembered);
                        }
                        he.l_2 profileActions = (he.l_2) remembered;
                        boolean changed2 = composerImpl.i(navController);
                        Object remembered2 = composerImpl.M();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new NavigationAction(navController, 1);
                            composerImpl.j0(remembered2);
                        }
                        he.a_2 backAction = (he.a_2) remembered2;
                        int stableFlags = Profile.$stable;
                        DonateScreen.ProfileSelectionScreen(list, profileActions, this.onAction, backAction, null,
                                composerImpl, stableFlags, 16);
                        return sd.b0_2.a;
                    }
                    q.f_2.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                } else {
                    q.f_2.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                return null;
            }
        }
        // Kinds 0 and 1 break out of the switch to reach this return, while the profile branch
        // returns from inside the switch.
        return sd.b0_2.a;
    }
}
