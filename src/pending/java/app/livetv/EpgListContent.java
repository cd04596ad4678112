/*
 * Captures everything ChannelsScreenKt.ChannelList needs and replays it when invoked as a
 * composable lambda with a composer. That covers the channel list, category name, loading and
 * favorites flags, the select, focus and back callbacks, the list state, focus requester and
 * modifier.
 */
package app.livetv;

import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import java.util.List;
import sd.Unit;
import w0.Composer;

public final class EpgListContent implements Function2 {
    public final List channels;
    public final String categoryName;
    public final boolean loading;
    public final Function1 onChannelSelect;
    public final Function1 onChannelFocus;
    public final Function0 onBack;
    public final boolean favoritesOnly;
    public final c0.d0_2 listState;
    public final n1.r_2 focusRequester;
    public final Modifier modifier;

    public EpgListContent(List list, String str, boolean z, Function1 function1, Function1 function12, Function0 function0, boolean z2, c0.d0_2 listState, n1.r_2 focusRequester, Modifier modifier, int i) {
        this.channels = list;
        this.categoryName = str;
        this.loading = z;
        this.onChannelSelect = function1;
        this.onChannelFocus = function12;
        this.onBack = function0;
        this.favoritesOnly = z2;
        this.listState = listState;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags come from the fixed constant passed to w0.v_2.G rather than from the incoming int,
        // so each invocation hands ChannelList the same value.
        int updateChangedFlags = w0.v_2.G(905969665);
        ChannelsScreenKt.ChannelList(this.channels, this.categoryName, this.loading, this.onChannelSelect, this.onChannelFocus, this.onBack, this.favoritesOnly, this.listState, this.focusRequester, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
