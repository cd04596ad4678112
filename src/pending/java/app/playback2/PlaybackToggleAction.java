/*
 * Play handler with two behaviours chosen by constructor overload. Both do nothing unless
 * getProGate2().d() on the ServiceLocator returns true. Variant 0 resumes a ready, paused player;
 * when there is no player, or it is idle, it hands a ChannelZapCoroutine to pg.f0_2.D. Variant 1
 * calls lastPosition.l(null, 0L) and then hands a ContinueWatchingUpdater and a
 * ChannelPlaybackLauncher to pg.f0_2.D.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.player.ServiceLocator;
import app.seriesdetail.ContinueWatchingUpdater;
import app.seriesdetail.SeriesDetailViewModel;

public final class PlaybackToggleAction implements ag.a_2 {
    public final int variant;
    public final int delayMs;
    public final w0.y0_2 isVisible;
    public final w0.k2_2 listState;
    public final pg.c0_2 scope;
    public final w0.k2_2 scrollState;
    public final w0.y0_2 showControls;
    public final w0.y0_2 showSettings;
    public final w0.y0_2 showSubtitles;
    public final ServiceLocator playerState;
    public final w0.y0_2 playerHolder;
    public final SeriesDetailViewModel viewModel;

    /**
     * The two overloads differ only in the order of their first five parameters, and that order
     * selects variant 0 here or variant 1 below.
     */
    public PlaybackToggleAction(ServiceLocator serviceLocator, w0.y0_2 settableValue, pg.c0_2 coroutineScope, int i, SeriesDetailViewModel seriesDetailViewModel, w0.y0_2 settableValue2, w0.y0_2 settableValue3, w0.y0_2 settableValue4, w0.y0_2 settableValue5, w0.y0_2 settableValue6, w0.y0_2 settableValue7) {
        this.variant = 0;
        this.playerState = serviceLocator;
        this.playerHolder = settableValue;
        this.scope = coroutineScope;
        this.delayMs = i;
        this.viewModel = seriesDetailViewModel;
        this.isVisible = settableValue2;
        this.listState = settableValue3;
        this.scrollState = settableValue4;
        this.showControls = settableValue5;
        this.showSubtitles = settableValue6;
        this.showSettings = settableValue7;
    }

    public PlaybackToggleAction(ServiceLocator serviceLocator, SeriesDetailViewModel seriesDetailViewModel, pg.c0_2 coroutineScope, w0.y0_2 settableValue, int i, w0.y0_2 settableValue2, w0.y0_2 settableValue3, w0.y0_2 settableValue4, w0.y0_2 settableValue5, w0.y0_2 settableValue6, w0.y0_2 settableValue7) {
        this.variant = 1;
        this.playerState = serviceLocator;
        this.viewModel = seriesDetailViewModel;
        this.scope = coroutineScope;
        this.playerHolder = settableValue;
        this.delayMs = i;
        this.isVisible = settableValue2;
        this.listState = settableValue3;
        this.scrollState = settableValue4;
        this.showControls = settableValue5;
        this.showSubtitles = settableValue6;
        this.showSettings = settableValue7;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ServiceLocator serviceLocator = this.playerState;
                if (serviceLocator.getProGate2().d()) {
                    Player player = (Player) this.playerHolder.getValue();
                    // Playback state 3: ready, 1: idle
                    if (player != null && player.getPlaybackState() == 3 && !player.isPlaying()) {
                        player.play();
                    } else if (player == null || player.getPlaybackState() == 1) {
                        // The coroutine receives the delay, the view model, the locator and six
                        // state values, but not the player holder, which is read only for the
                        // checks above.
                        pg.f0_2.D(this.scope, null, null, new ChannelZapCoroutine(this.delayMs, this.viewModel, serviceLocator, this.isVisible, this.listState, this.scrollState, this.showControls, this.showSubtitles, this.showSettings, null), 3);
                    }
                }
                return mf.d0_2.a;
            default:
                ServiceLocator serviceLocator2 = this.playerState;
                if (serviceLocator2.getProGate2().d()) {
                    SeriesDetailViewModel seriesDetailViewModel = this.viewModel;
                    // This call comes before both hand-offs below, regardless of the player's
                    // state.
                    seriesDetailViewModel.lastPosition.l(null, 0L);
                    b5.a_2 viewModelScope = androidx.lifecycle.r0_2.h(seriesDetailViewModel);
                    pg.q0 dispatchers = pg.q0.a;
                    // The updater is handed over with the object from androidx.lifecycle.r0_2.h
                    // and wg.d_2.c, not with this.scope as the other hand-offs are.
                    pg.f0_2.D(viewModelScope, wg.d_2.c, null, new ContinueWatchingUpdater(seriesDetailViewModel, null, 0), 2);
                    // Unlike variant 0, this launcher gets the player holder and the scope itself,
                    // and the player's current state is never checked.
                    pg.f0_2.D(this.scope, null, null, new ChannelPlaybackLauncher(serviceLocator2, this.playerHolder, this.scope, this.delayMs, seriesDetailViewModel, this.isVisible, this.listState, this.scrollState, this.showControls, this.showSubtitles, this.showSettings, null), 3);
                }
                return mf.d0_2.a;
        }
    }
}
