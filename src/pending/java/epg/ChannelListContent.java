/*
 * Fills the list scope it receives with one row per channel. invoke builds per-item helpers from
 * the channel list, plus a ChannelRowLambda that carries every captured field. It then registers
 * them through a single call to the scope's o method with the current channel count. The
 * constructor only stores the channels, programme map, list state, two colours, favourite set,
 * selection, expanded state and highlight colour for that call.
 */
package epg;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ag.Function1;

import app.continuewatching.ScreenLambda;
import app.coroutines2.CallbackFunction;
import app.livetv.LiveTvScreens;
import app.ui.channels.ListItemGetter;

import mf.Unit;

import app.settings2.k1_2;

import app.slots.e1_2;
import app.slots.x0_2;
import app.slots.y0_2;

public final class ChannelListContent implements Function1 {

    public final List channels;
    public final Map programmesByChannel;
    public final k1_2 listState;
    public final long primaryColor;
    public final long secondaryColor;
    public final Set favouriteIds;
    public final x0_2 selection;
    public final y0_2 expanded;
    public final e1_2 highlightColor;

    public ChannelListContent(List channels, Map programmesByChannel, k1_2 listState, long primaryColor, long secondaryColor, Set favouriteIds, x0_2 selection, y0_2 expanded, e1_2 highlightColor) {
        float spacingDp = LiveTvScreens.SpacingDp;
        this.channels = channels;
        this.programmesByChannel = programmesByChannel;
        this.listState = listState;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.favouriteIds = favouriteIds;
        this.selection = selection;
        this.expanded = expanded;
        this.highlightColor = highlightColor;
    }

    @Override // ag.Function1
    public final Object invoke(Object obj) {
        float spacingDp = LiveTvScreens.SpacingDp;
        c0.h_2 listScope = (c0.h_2) obj;
        // getClass() throws NullPointerException for a null scope, so nothing is built from a bad
        // argument.
        listScope.getClass();
        ScreenLambda screenLambda = new ScreenLambda(8);
        List list = this.channels;
        // The count is read once here, so the scope is given this size even if the list changes
        // afterwards.
        int size = list.size();
        CallbackFunction callbackFunction = new CallbackFunction(screenLambda, list, 9);
        ListItemGetter listItemGetter = new ListItemGetter(list, 9);
        ChannelRowLambda channelRowLambda = new ChannelRowLambda(list, this.programmesByChannel, this.listState, this.primaryColor, this.secondaryColor, this.favouriteIds, this.selection, this.expanded, this.highlightColor);
        listScope.o(size, callbackFunction, listItemGetter, new e1.h_2(-1091073711, channelRowLambda, true));
        return Unit.INSTANCE;
    }
}
