/*
 * Captures the arguments of ChannelsScreenKt.ChannelsScreen and calls it with them when invoked as
 * a composable lambda with a composer. Those arguments are the category and channel selectors, the
 * back, favorite, play and extra actions, the focus requester, modifier, enabled flag and view
 * model, passed in the same order as the fields.
 */
package app.livetv;

import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;

public final class EpgScreenContent implements Function2 {
    public final Function1 onCategorySelect;
    public final Function1 onChannelSelect;
    public final Function0 onBack;
    public final n1.r_2 focusRequester;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onFavorite;
    public final Function0 onPlay;
    public final Function0 onAction;
    public final LiveTvViewModel viewModel;

    public EpgScreenContent(Function1 function1, Function1 function12, Function0 function0, n1.r_2 focusRequester, Modifier modifier, boolean z, Function0 function02, Function0 function03, Function0 function04, LiveTvViewModel liveTvViewModel, int i) {
        this.onCategorySelect = function1;
        this.onChannelSelect = function12;
        this.onBack = function0;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.enabled = z;
        this.onFavorite = function02;
        this.onPlay = function03;
        this.onAction = function04;
        this.viewModel = liveTvViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is only read, and the flags always come from w0.v_2.G(1), so
        // recomposition passes an unchanged value.
        int updateChangedFlags = w0.v_2.G(1);
        ChannelsScreenKt.ChannelsScreen(this.onCategorySelect, this.onChannelSelect, this.onBack, this.focusRequester, this.modifier, this.enabled, this.onFavorite, this.onPlay, this.onAction, this.viewModel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
