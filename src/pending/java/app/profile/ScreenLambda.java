/*
 * Provides two composable screen bodies, selected by kind, that share one layout of callbacks.
 * Kind 0 shows MovieListScreenKt.MovieListContent with a ChannelsViewModel; any other kind shows
 * ShowsScreenKt.ShowsScreen with a ChannelListViewModel. Both build three navigation callbacks
 * keyed on profile plus a HomeActions(16), then forward the captured actions, the enabled flag and
 * the isVisible value. The kinds differ only in the screen, the view model type and the numbers
 * given to NavigationCallback and RouteNavigator.
 */
package app.profile;

import app.catalog.MovieListScreenKt;
import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;
import app.compose.screens.NavigationCallback;
import app.compose.screens.RouteNavigator;
import app.tv.shows.ShowsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import w0.t0_2;

public final class ScreenLambda implements Function4 {

    /**
     * Cast to ChannelsViewModel for kind 0 and to ChannelListViewModel otherwise, so a mismatched
     * type throws ClassCastException on invoke.
     */
    public final androidx.lifecycle.z0_2 viewModel;
    public final Function0 onAction;
    public final Function0 onConfirm;
    public final Function0 onBack;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final he.l_2 state;
    public final j5.d0_2 profile;
    /**
     * Read and unboxed on every invoke, so it must hold a non-null Boolean.
     */
    public final w0.z0_2 isVisible;
    public final int kind;

    public ScreenLambda(he.l_2 state, j5.d0_2 profile, Function0 onBack, boolean z, Function0 onAction, Function0 onConfirm, Function0 onDismiss, androidx.lifecycle.z0_2 viewModel, w0.z0_2 isVisible, int i) {
        this.kind = i;
        this.state = state;
        this.profile = profile;
        this.onBack = onBack;
        this.enabled = z;
        this.onAction = onAction;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                ChannelsViewModel viewModel = (ChannelsViewModel) this.viewModel;
                ((s.m_2) obj).getClass();
                ((j5.j) obj2).getClass();
                w0.o_2 composerImpl = (w0.o_2) ((w0.l_2) obj3);
                ((Integer) obj4).getClass();
                // Each callback is rebuilt and passed to j0 when i(profile) is true or M() returns
                // the marker w0.k_2.a; otherwise the earlier object is reused.
                boolean changed = composerImpl.i(this.profile);
                Object obj5 = composerImpl.M();
                t0_2 empty = w0.k_2.a;
                if (changed || obj5 == empty) {
                    // Kind 0 uses NavigationCallback codes 11 and 12 and RouteNavigator code 4,
                    // while the other kind uses 6, 7 and 2.
                    obj5 = new NavigationCallback(this.profile, 11);
                    composerImpl.j0(obj5);
                }
                he.l_2 onSeriesClick = (he.l_2) obj5;
                changed = composerImpl.i(this.profile);
                Object obj6 = composerImpl.M();
                if (changed || obj6 == empty) {
                    obj6 = new RouteNavigator(this.profile, 4);
                    composerImpl.j0(obj6);
                }
                he.q_2 onSeriesRightClick = (he.q_2) obj6;
                changed = composerImpl.i(this.profile);
                Object obj7 = composerImpl.M();
                if (changed || obj7 == empty) {
                    obj7 = new NavigationCallback(this.profile, 12);
                    composerImpl.j0(obj7);
                }
                he.l_2 onCategoryClick = (he.l_2) obj7;
                // No input is checked here, so this callback is built only when the slot holds the
                // marker and is reused on later runs.
                Object tVar = composerImpl.M();
                if (tVar == empty) {
                    tVar = new HomeActions(16);
                    composerImpl.j0(tVar);
                }
                he.l_2 onSeriesFavClick = (he.l_2) tVar;

                // onBack, enabled and onAction come before the isVisible value, followed by
                // onConfirm, onDismiss and the view model; the null and 0x36000 are passed as
                // fixed arguments.
                MovieListScreenKt.MovieListContent(
                        this.state,
                        onSeriesClick, onSeriesRightClick, onCategoryClick, onSeriesFavClick,
                        this.onBack, this.enabled, this.onAction, ((Boolean) this.isVisible.getValue()).booleanValue(),
                        this.onConfirm, this.onDismiss,
                        viewModel, null, composerImpl, 0x36000);
                break;
            }
            default: {
                ChannelListViewModel viewModel2 = (ChannelListViewModel) this.viewModel;
                ((s.m_2) obj).getClass();
                ((j5.j) obj2).getClass();
                w0.o_2 composerImpl = (w0.o_2) ((w0.l_2) obj3);
                ((Integer) obj4).getClass();
                // Mirrors kind 0 step for step; only the codes, the screen and the view model cast
                // differ.
                boolean changed = composerImpl.i(this.profile);
                Object obj5 = composerImpl.M();
                t0_2 empty = w0.k_2.a;
                if (changed || obj5 == empty) {
                    obj5 = new NavigationCallback(this.profile, 6);
                    composerImpl.j0(obj5);
                }
                he.l_2 onSeriesClick = (he.l_2) obj5;
                changed = composerImpl.i(this.profile);
                Object obj6 = composerImpl.M();
                if (changed || obj6 == empty) {
                    obj6 = new RouteNavigator(this.profile, 2);
                    composerImpl.j0(obj6);
                }
                he.q_2 onSeriesRightClick = (he.q_2) obj6;
                changed = composerImpl.i(this.profile);
                Object obj7 = composerImpl.M();
                if (changed || obj7 == empty) {
                    obj7 = new NavigationCallback(this.profile, 7);
                    composerImpl.j0(obj7);
                }
                he.l_2 onCategoryClick = (he.l_2) obj7;
                // Like kind 0, this is keyed on nothing, so it is built once per slot and then
                // reused.
                Object tVar = composerImpl.M();
                if (tVar == empty) {
                    tVar = new HomeActions(16);
                    composerImpl.j0(tVar);
                }
                he.l_2 onSeriesFavClick = (he.l_2) tVar;

                ShowsScreenKt.ShowsScreen(
                        this.state,
                        onSeriesClick, onSeriesRightClick, onCategoryClick, onSeriesFavClick,
                        this.onBack, this.enabled, this.onAction, ((Boolean) this.isVisible.getValue()).booleanValue(),
                        this.onConfirm, this.onDismiss,
                        viewModel2, null, composerImpl, 0x36000);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
