/*
 * Deferred call that passes its ten captured values, unchanged and in field order, to
 * SeriesDetailScreens.refreshChannelList each time invoke runs. ChannelListContent reuses one
 * instance until a captured value is reported changed, so repeated calls on one instance see the
 * same references.
 */
package app.playback2;

import java.util.List;

import app.seriesdetail.SeriesDetailViewModel;
import app.player.ServiceLocator;

public final class ChannelListRefresher implements ag.a_2 {
    public final List items;
    public final pg.c0_2 scope;
    public final w0.y0_2 query;
    public final w0.y0_2 selected;
    public final w0.y0_2 expanded;
    public final w0.x0_2 listState;
    public final w0.x0_2 scrollState;
    public final w0.y0_2 focus;
    public final SeriesDetailViewModel viewModel;
    public final ServiceLocator state;

    /**
     * Argument order must match refreshChannelList: the two w0.x0_2 values and the four w0.y0_2
     * values share types, so a swapped pair would still compile.
     */
    public ChannelListRefresher(List list, pg.c0_2 coroutineScope, w0.y0_2 settableValue, w0.y0_2 settableValue2, w0.y0_2 settableValue3, w0.x0_2 intState, w0.x0_2 intState2, w0.y0_2 settableValue4, SeriesDetailViewModel seriesDetailViewModel, ServiceLocator serviceLocator) {
        this.items = list;
        this.scope = coroutineScope;
        this.query = settableValue;
        this.selected = settableValue2;
        this.expanded = settableValue3;
        this.listState = intState;
        this.scrollState = intState2;
        this.focus = settableValue4;
        this.viewModel = seriesDetailViewModel;
        this.state = serviceLocator;
    }

    @Override
    public final Object invoke() {
        SeriesDetailScreens.refreshChannelList(this.items, this.scope, this.query, this.selected, this.expanded, this.listState, this.scrollState, this.focus, this.viewModel, this.state);
        return mf.d0_2.a;
    }
}
