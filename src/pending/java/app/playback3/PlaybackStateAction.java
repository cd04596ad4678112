/*
 * Runs a previous-channel or next-channel step for the live player, chosen by variant, unless the
 * value read through PlayerScreen.readSubtitlesEnabled is on. The nine fields are state holders
 * and a view model passed straight to PlayerScreen.moveToPreviousChannel or moveToNextChannel,
 * which do the actual switching.
 */
package app.playback3;

import app.playback.NextEpisodeViewModel;

public final class PlaybackStateAction implements ag.a_2 {

    /**
     * 0 moves to the previous channel; any other value moves to the next.
     */
    public final int variant;
    public final w0.y0_2 savedPosition;
    public final w0.e1_2 songAddedAtMs;
    public final NextEpisodeViewModel channelRepository;
    public final w0.y0_2 currentIndex;
    public final w0.y0_2 channelList;
    public final w0.e1_2 lastZapTimeMs;
    public final w0.y0_2 showOverlayFlag;
    public final w0.x0_2 callbackHolder;

    public PlaybackStateAction(w0.y0_2 savedPosition, w0.e1_2 songAddedAtMs, NextEpisodeViewModel channelRepository, w0.y0_2 currentIndex, w0.y0_2 channelList, w0.e1_2 lastZapTimeMs, w0.y0_2 showOverlayFlag, w0.x0_2 callbackHolder, int variant) {
        this.variant = variant;
        this.savedPosition = savedPosition;
        this.songAddedAtMs = songAddedAtMs;
        this.channelRepository = channelRepository;
        this.currentIndex = currentIndex;
        this.channelList = channelList;
        this.lastZapTimeMs = lastZapTimeMs;
        this.showOverlayFlag = showOverlayFlag;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // When readSubtitlesEnabled(savedPosition) is true, no channel change happens and
                // the current wall-clock millis go to songAddedAtMs.i instead. Both branches use
                // this same test, so the two directions behave alike.
                if (PlayerScreen.readSubtitlesEnabled(this.savedPosition)) {
                    this.songAddedAtMs.i(System.currentTimeMillis());
                } else {
                    PlayerScreen.moveToPreviousChannel(this.channelRepository, this.currentIndex, this.channelList, this.savedPosition, this.lastZapTimeMs, this.showOverlayFlag, this.callbackHolder);
                }
                break;
            default:
                if (PlayerScreen.readSubtitlesEnabled(this.savedPosition)) {
                    this.songAddedAtMs.i(System.currentTimeMillis());
                } else {
                    PlayerScreen.moveToNextChannel(this.channelRepository, this.currentIndex, this.channelList, this.savedPosition, this.lastZapTimeMs, this.showOverlayFlag, this.callbackHolder);
                }
                break;
        }
        return mf.d0_2.a;
    }
}
