/*
 * Composable body for the home area that, when P returns true, builds a weight-1 modifier combined
 * with $focusRequester, attaches a remembered FocusChangedHandler when long-focus navigation is
 * off, remembers four transition lambdas and a ForYouNavBuilder, and hands them with
 * $navController to cg.a_2.d starting at the Foryou route. The handler and the builder get the
 * same y0_2 delegate objects, so both work on shared state. Remembered values are rebuilt only
 * when nothing is stored yet or a change check reports a difference.
 */
package app.home2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.evvatra.brariren.data.database.model.Profile;

import app.channels2.ChannelListViewModel;
import app.channels2.HomeViewModel;

import app.lambdas.SharedLambdas;

import app.navigation.HomeDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.slots.s0_2;
import app.slots.y0_2;

public final class ForYouScreenContent implements Function2 {
    public final n1.r_2 $focusRequester;
    public final boolean $enableLongFocusNav;
    public final y0_2 $canShowOverlayTitle$delegate;
    public final y0_2 $focusedCategory$delegate;
    public final i5.b0_2 $navController;
    public final Function0 $onForyouChange;
    public final Function0 $onOpenSearch;
    public final boolean $enableOverlayTitleTimer;
    public final Function0 $onOpenMenu;
    public final Function0 $onOpenSettings;
    public final Function1 $onCategorySelected;
    public final boolean $showSearchButton;
    public final Function0 $onExit;
    public final Function1 $onChannelSelected;
    public final HomeViewModel $homeViewModel;
    public final ChannelListViewModel $channelListViewModel;
    public final Profile $profile;
    public final y0_2 $selectedItem$delegate;
    public final Function0 $onBack;
    public final Function2 $onPlay;
    public final n1.r_2 $contentFocusRequester;
    public final n1.r_2 $menuFocusRequester;
    public final Function0 $onRetry;
    public final y0_2 $overlayTitle$delegate;

    /**
     * The 24 arguments are stored unchanged; invoke uses $focusRequester in the host modifier,
     * $menuFocusRequester in the focus handler and passes the rest to the nav builder.
     */
    public ForYouScreenContent(n1.r_2 focusRequester, boolean enableLongFocusNav, y0_2 canShowOverlayTitle, y0_2 focusedCategory,
            i5.b0_2 navController, Function0 onForyouChange, Function0 onOpenSearch, boolean enableOverlayTitleTimer,
            Function0 onOpenMenu, Function0 onOpenSettings, Function1 onCategorySelected, boolean showSearchButton,
            Function0 onExit, Function1 onChannelSelected, HomeViewModel homeViewModel,
            ChannelListViewModel channelListViewModel, Profile profile, y0_2 selectedItem, Function0 onBack,
            Function2 onPlay, n1.r_2 contentFocusRequester, n1.r_2 menuFocusRequester, Function0 onRetry,
            y0_2 overlayTitle) {
        this.$focusRequester = focusRequester;
        this.$enableLongFocusNav = enableLongFocusNav;
        this.$canShowOverlayTitle$delegate = canShowOverlayTitle;
        this.$focusedCategory$delegate = focusedCategory;
        this.$navController = navController;
        this.$onForyouChange = onForyouChange;
        this.$onOpenSearch = onOpenSearch;
        this.$enableOverlayTitleTimer = enableOverlayTitleTimer;
        this.$onOpenMenu = onOpenMenu;
        this.$onOpenSettings = onOpenSettings;
        this.$onCategorySelected = onCategorySelected;
        this.$showSearchButton = showSearchButton;
        this.$onExit = onExit;
        this.$onChannelSelected = onChannelSelected;
        this.$homeViewModel = homeViewModel;
        this.$channelListViewModel = channelListViewModel;
        this.$profile = profile;
        this.$selectedItem$delegate = selectedItem;
        this.$onBack = onBack;
        this.$onPlay = onPlay;
        this.$contentFocusRequester = contentFocusRequester;
        this.$menuFocusRequester = menuFocusRequester;
        this.$onRetry = onRetry;
        this.$overlayTitle$delegate = overlayTitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        int changedFlags = (Integer) obj2;
        // Only the low two bits of the mask matter here: 2 gives shouldRender false and forced 0,
        // while 3 gives true and forced 1; when P returns false for the pair, the body is skipped.
        boolean shouldRender = (changedFlags & 3) != 2;
        int forced = changedFlags & 1;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(forced, shouldRender)) {
            // The weight is the literal 1.0F, so this guard always passes; only a weight of zero
            // or less would reach the message call.
            if (!(1.0F > 0.0)) {
                b0.a_2.a("invalid weight; must be greater than zero");
            }
            // LayoutWeightElement(1.0F, true) gives the host weight 1 with fill on, and the result
            // is combined with $focusRequester through a_2.b.
            i1.r_2 modifier = androidx.compose.ui.focus.a_2.b(new LayoutWeightElement(1.0F, true), this.$focusRequester);
            boolean enableLongFocusNav = this.$enableLongFocusNav;
            y0_2 canShowOverlayTitle$delegate = this.$canShowOverlayTitle$delegate;
            y0_2 focusedCategory$delegate = this.$focusedCategory$delegate;
            // Sentinel for an empty slot: wherever M() returns exactly this object, the code
            // builds a fresh value and stores it with j0 before use.
            s0_2 empty = w0.k.a;
            i1.r_2 focusModifier = i1.o_2.a;
            // Each branch is bracketed by Y with its own key and p(false); with long-focus
            // navigation on, focusModifier stays the plain i1.o_2.a.
            if (enableLongFocusNav) {
                composerImpl.Y(1696892520);
                composerImpl.p(false);
            } else {
                // Without long-focus navigation, focus changes are tracked on the host itself.
                composerImpl.Y(1697167645);
                // The handler is rebuilt when g reports a change in either state delegate or
                // nothing is stored yet; otherwise the stored handler is reused across passes.
                boolean stateChanged = composerImpl.g(canShowOverlayTitle$delegate) | composerImpl.g(focusedCategory$delegate);
                Object onFocusChanged = composerImpl.M();
                if (stateChanged || onFocusChanged == empty) {
                    onFocusChanged = new FocusChangedHandler(canShowOverlayTitle$delegate, focusedCategory$delegate, this.$menuFocusRequester, 0);
                    composerImpl.j0(onFocusChanged);
                }
                // The remembered handler is wrapped by the focus a_2.a and then by the foundation
                // a_2.h; with long-focus navigation on, none of this is applied.
                focusModifier = androidx.compose.foundation.a_2.h(androidx.compose.ui.focus.a_2.a(focusModifier, (Function1) onFocusChanged));
                composerImpl.p(false);
            }
            // The branch result is appended after the weighted, requester-bound modifier to form
            // the host modifier.
            i1.r_2 navHostModifier = modifier.then(focusModifier);
            String startRoute = HomeDestination.Foryou.getRoute();
            // The four transition lambdas, SharedLambdas 21 to 24, have no change checks: each is
            // built on the first pass and reused afterwards, and the four blocks run in the same
            // order on every pass.
            Object rememberedEnter = composerImpl.M();
            if (rememberedEnter == empty) {
                rememberedEnter = new SharedLambdas(21);
                composerImpl.j0(rememberedEnter);
            }
            Function1 enterTransition = (Function1) rememberedEnter;
            Object rememberedExit = composerImpl.M();
            if (rememberedExit == empty) {
                rememberedExit = new SharedLambdas(22);
                composerImpl.j0(rememberedExit);
            }
            Function1 exitTransition = (Function1) rememberedExit;
            Object rememberedPopEnter = composerImpl.M();
            if (rememberedPopEnter == empty) {
                rememberedPopEnter = new SharedLambdas(23);
                composerImpl.j0(rememberedPopEnter);
            }
            Function1 popEnterTransition = (Function1) rememberedPopEnter;
            Object rememberedPopExit = composerImpl.M();
            if (rememberedPopExit == empty) {
                rememberedPopExit = new SharedLambdas(24);
                composerImpl.j0(rememberedPopExit);
            }
            Function1 popExitTransition = (Function1) rememberedPopExit;
            i5.b0_2 navController = this.$navController;
            Function0 onForyouChange = this.$onForyouChange;
            Function0 onOpenSearch = this.$onOpenSearch;
            boolean enableOverlayTitleTimer = this.$enableOverlayTitleTimer;
            Function0 onOpenMenu = this.$onOpenMenu;
            Function0 onOpenSettings = this.$onOpenSettings;
            Function1 onCategorySelected = this.$onCategorySelected;
            boolean showSearchButton = this.$showSearchButton;
            Function0 onExit = this.$onExit;
            Function1 onChannelSelected = this.$onChannelSelected;
            HomeViewModel homeViewModel = this.$homeViewModel;
            ChannelListViewModel channelListViewModel = this.$channelListViewModel;
            Profile profile = this.$profile;
            y0_2 selectedItem$delegate = this.$selectedItem$delegate;
            Function0 onBack = this.$onBack;
            Function2 onPlay = this.$onPlay;
            n1.r_2 contentFocusRequester = this.$contentFocusRequester;
            // Rebuild the graph when any captured argument changed.
            boolean invalid = composerImpl.i(navController)
                    | composerImpl.g(onForyouChange)
                    | composerImpl.g(canShowOverlayTitle$delegate)
                    | composerImpl.g(onOpenSearch)
                    | composerImpl.h(enableOverlayTitleTimer)
                    | composerImpl.g(onOpenMenu)
                    | composerImpl.g(onOpenSettings)
                    | composerImpl.g(onCategorySelected)
                    | composerImpl.h(showSearchButton)
                    | composerImpl.g(onExit)
                    | composerImpl.g(onChannelSelected)
                    | composerImpl.i(homeViewModel)
                    | composerImpl.i(channelListViewModel)
                    | composerImpl.i(profile)
                    | composerImpl.g(selectedItem$delegate)
                    | composerImpl.g(onBack)
                    | composerImpl.g(onPlay)
                    | composerImpl.g(focusedCategory$delegate)
                    | composerImpl.g(contentFocusRequester);
            // The checks above are joined with non-short-circuit |, so each runs on every pass
            // even after one reports a change, where || would stop at the first true. $onRetry and
            // $overlayTitle$delegate reach the builder but are not among the checks, so replacing
            // only those two keeps the old builder.
            Object navGraphBuilder = composerImpl.M();
            if (invalid || navGraphBuilder == empty) {
                // Argument order follows ForYouNavBuilder's constructor, which takes $onRetry
                // after onChannelSelected and $overlayTitle$delegate after homeViewModel, unlike
                // the field order here.
                ForYouNavBuilder builder = new ForYouNavBuilder(navController, onForyouChange, canShowOverlayTitle$delegate,
                        onOpenSearch, enableOverlayTitleTimer, onOpenMenu, onOpenSettings, onCategorySelected,
                        showSearchButton, onExit, onChannelSelected, this.$onRetry, homeViewModel,
                        this.$overlayTitle$delegate, channelListViewModel, profile, selectedItem$delegate, onBack, onPlay,
                        focusedCategory$delegate, contentFocusRequester);
                // Storing the builder with j0 lets later passes reuse it until a check reports a
                // change.
                composerImpl.j0(builder);
                navGraphBuilder = builder;
            }
            // Receives the controller, start route, host modifier, null, the transitions in enter,
            // exit, pop-enter, pop-exit order, the builder, the composer and two fixed ints passed
            // as is.
            cg.a_2.d(navController, startRoute, navHostModifier, null, enterTransition, exitTransition, popEnterTransition,
                    popExitTransition, (Function1) navGraphBuilder, composerImpl, 115015680, 536);
        } else {
            // When P returns false, S is called instead, and no remembered value is read or
            // created.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
