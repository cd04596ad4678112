/*
 * Keeps sixteen values from one HomeContent call and, when invoked with a composer, calls
 * HomeContent again with them in the order they were received, plus a change mask computed from a
 * fixed constant.
 */
package app.home2;

import app.livetv.ui.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.slots.b_2;

// Recompose lambda that forwards the captured arguments to HomeContent.
public final class HomeScreenFrame implements Function2 {
    public final Function1 $bottomNav;
    public final Function1 $channelSearch;
    public final Function1 $footer;
    public final Function2 $iconButton;
    public final Function1 $modifier;
    public final ag.o_2 $onBackPress;
    public final Function0 $onExpandedTvChanged;
    public final Function0 $onForyouChange;
    public final Function0 $onForyouRefresh;
    public final Function0 $onNavigate;
    public final Function0 $onSearchQueryChanged;
    public final Function0 $onSearchVisibilityChanged;
    public final PlayerViewModel $playerViewModel;
    public final n1.r_2 $focusRequester;
    public final StartupViewModel $startupViewModel;
    public final boolean $visible;

    /**
     * Match fields to HomeContent slots by position, not by name: the first Function1 is kept in
     * $footer and the ag.o_2 value in $onBackPress, and invoke passes them first and fifth.
     */
    public HomeScreenFrame(Function1 function1, Function1 bottomNav, Function2 iconButton, Function1 modifier, ag.o_2 footer, Function1 channelSearch, boolean visible, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, PlayerViewModel playerViewModel, n1.r_2 focusRequester, StartupViewModel startupViewModel, int biNav) {
        this.$footer = function1;
        this.$bottomNav = bottomNav;
        this.$iconButton = iconButton;
        this.$modifier = modifier;
        this.$onBackPress = footer;
        this.$channelSearch = channelSearch;
        this.$visible = visible;
        this.$onSearchQueryChanged = action;
        this.$onSearchVisibilityChanged = action2;
        this.$onNavigate = action3;
        this.$onExpandedTvChanged = action4;
        this.$onForyouRefresh = action5;
        this.$onForyouChange = action6;
        this.$playerViewModel = playerViewModel;
        this.$focusRequester = focusRequester;
        this.$startupViewModel = startupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        // The mask comes from a constant rather than from a captured caller mask, so every
        // invocation gives HomeContent the same value; the incoming Integer is used only for its
        // null check.
        int changed = b_2.H(12582913);
        // The six Function0 actions go in constructor order, action through action6, between
        // $visible and $playerViewModel.
        HomeScreenKt.HomeContent(this.$footer, this.$bottomNav, this.$iconButton, this.$modifier, this.$onBackPress, this.$channelSearch, this.$visible, this.$onSearchQueryChanged, this.$onSearchVisibilityChanged, this.$onNavigate, this.$onExpandedTvChanged, this.$onForyouRefresh, this.$onForyouChange, this.$playerViewModel, this.$focusRequester, this.$startupViewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
