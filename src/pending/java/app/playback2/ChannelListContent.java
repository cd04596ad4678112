/*
 * Builds the arguments for SeriesDetailScreens.ListHeader inside a column scope. invoke reads two
 * strings from the captured header pair and a number from listState, then passes two callbacks.
 * The first callback is a ChannelListRefresher over most captured values. It is stored through j0,
 * read back through M, and rebuilt only when a change check reports true or the w0.k.a marker is
 * read back. The second is a StateToggleAction over visible and focus, built once. Every field is
 * set by the constructor and never reassigned.
 */
package app.playback2;

import java.util.List;

import app.di.StateToggleAction;
import app.player.ServiceLocator;
import app.seriesdetail.SeriesDetailViewModel;

public final class ChannelListContent implements ag.o_2 {
    public final mf.s_2 header;
    public final List items;
    public final w0.y0_2 searchText;
    public final w0.y0_2 selected;
    public final w0.y0_2 expanded;
    public final pg.c0_2 scope;
    public final SeriesDetailViewModel viewModel;
    public final ServiceLocator state;
    public final w0.x0_2 listState;
    public final w0.x0_2 scrollState;
    public final w0.x0_2 lazyState;
    public final w0.y0_2 focus;
    public final w0.y0_2 visible;

    public ChannelListContent(mf.s_2 headerPair, List list, w0.y0_2 settableValue, w0.y0_2 settableValue2, w0.y0_2 settableValue3, pg.c0_2 coroutineScope, SeriesDetailViewModel seriesDetailViewModel, ServiceLocator serviceLocator, w0.x0_2 intState, w0.x0_2 intState2, w0.x0_2 intState3, w0.y0_2 settableValue4, w0.y0_2 settableValue5) {
        this.header = headerPair;
        this.items = list;
        this.searchText = settableValue;
        this.selected = settableValue2;
        this.expanded = settableValue3;
        this.scope = coroutineScope;
        this.viewModel = seriesDetailViewModel;
        this.state = serviceLocator;
        this.listState = intState;
        this.scrollState = intState2;
        this.lazyState = intState3;
        this.focus = settableValue4;
        this.visible = settableValue5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        a0.u_2 columnScope = (a0.u_2) obj;
        w0.l_2 composer = (w0.l_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        columnScope.getClass();
        // Bit 4 or bit 2 is added only when neither came in set, depending on g for the column
        // scope; e.g. flags 0 with a false result become 2.
        if ((intValue & 6) == 0) {
            intValue |= ((w0.o_2) composer).g(columnScope) ? 4 : 2;
        }
        w0.o_2 composerImpl = (w0.o_2) composer;
        // The second argument is false only when bits 16 and 2 are set and bit 1 is clear. Flags
        // 18 give 18 & 19 = 18 and take the S branch, while flags 2 give 2 & 19 = 2 and continue.
        if (composerImpl.P(intValue & 1, (intValue & 19) != 18)) {
            mf.s_2 headerPair = this.header;
            String str = (String) headerPair.c;
            int h = ((w0.d1_2) this.listState).h();
            String str2 = (String) headerPair.f;
            List list = this.items;
            // The results are joined with a non-short-circuit |, so every check runs;
            // coroutineScope and viewModel go through i, the other values through g.
            boolean g = composerImpl.g(list);
            w0.y0_2 settableValue = this.searchText;
            boolean g2 = g | composerImpl.g(settableValue);
            w0.y0_2 settableValue2 = this.selected;
            boolean g3 = g2 | composerImpl.g(settableValue2);
            w0.y0_2 settableValue3 = this.expanded;
            boolean g4 = g3 | composerImpl.g(settableValue3);
            pg.c0_2 coroutineScope = this.scope;
            boolean g5 = g4 | composerImpl.i(coroutineScope);
            SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
            boolean g6 = g5 | composerImpl.i(seriesDetailViewModel);
            ServiceLocator serviceLocator = this.state;
            boolean g7 = g6 | composerImpl.g(serviceLocator);
            Object refresher = composerImpl.M();
            w0.y0_2 settableValue4 = this.focus;
            w0.s0_2 empty = w0.k.a;
            // A true from any check, or the w0.k.a marker on the first run, forces a new
            // ChannelListRefresher. Otherwise the earlier instance is reused and keeps the values
            // it was built with.
            if (g7 || refresher == empty) {
                // scrollState and lazyState fill the refresher's listState and scrollState fields
                // in that order; this object's listState is read only for the header number above.
                ChannelListRefresher channelListRefresher = new ChannelListRefresher(list, coroutineScope, settableValue, settableValue2, settableValue3, this.scrollState, this.lazyState, settableValue4, seriesDetailViewModel, serviceLocator);
                composerImpl.j0(channelListRefresher);
                refresher = channelListRefresher;
            }
            ag.a_2 action = (ag.a_2) refresher;
            Object toggle = composerImpl.M();
            // This has no change checks, so visible or focus values passed to a later
            // ChannelListContent do not replace the toggle built on the first run.
            if (toggle == empty) {
                toggle = new StateToggleAction(this.visible, settableValue4, 1);
                composerImpl.j0(toggle);
            }
            SeriesDetailScreens.ListHeader(str, h, str2, action, (ag.a_2) toggle, androidx.compose.foundation.layout.a_2.m(columnScope.a(i1.o_2.a, i1.c_2.s), 32), composerImpl, 24576);
        } else {
            composerImpl.S();
        }
        return mf.d0_2.a;
    }
}
