/*
 * A back or forward step for the player. When a catch-up item is present, it calls seekBy with
 * -30000 for variant 0 or 30000 for any other variant. Without one, it stamps songAddedAtMs only
 * when readSubtitlesEnabled(savedPosition) is true, and otherwise does nothing.
 */
package app.playback3;

import com.evvatra.brariren.data.service.CatchUpItem;

public final class SeekAction implements ag.a_2 {

    public final int variant;
    public final ag.k seekBy;
    public final w0.k2_2 subtitlesEnabled;
    public final w0.y0_2 savedPosition;
    public final w0.e1_2 songAddedAtMs;

    public SeekAction(ag.k it, w0.y0_2 subtitlesEnabled, w0.y0_2 savedPosition, w0.e1_2 songAddedAtMs, int variant) {
        this.variant = variant;
        this.seekBy = it;
        this.subtitlesEnabled = subtitlesEnabled;
        this.savedPosition = savedPosition;
        this.songAddedAtMs = songAddedAtMs;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The field named subtitlesEnabled is read as a CatchUpItem, and only whether it
                // is non-null is tested.
                if ((CatchUpItem) this.subtitlesEnabled.getValue() != null) {
                    this.seekBy.invoke(-30000L);
                } else if (PlayerScreen.readSubtitlesEnabled(this.savedPosition)) {
                    this.songAddedAtMs.i(System.currentTimeMillis());
                }
                break;
            default:
                if ((CatchUpItem) this.subtitlesEnabled.getValue() != null) {
                    this.seekBy.invoke(30000L);
                } else if (PlayerScreen.readSubtitlesEnabled(this.savedPosition)) {
                    this.songAddedAtMs.i(System.currentTimeMillis());
                }
                break;
        }
        return mf.d0_2.a;
    }
}
