/*
 * Player listener that copies each new video size into two states, width first and then height, as
 * boxed Integers. PlayerVideoSizeEffect variant 0 attaches it.
 */
package app.pip;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import w0.z0_2;

public final class VideoSizeListener implements Player.Listener {
    public final z0_2 heightState;
    public final z0_2 widthState;

    public VideoSizeListener(z0_2 widthState, z0_2 heightState) {
        this.widthState = widthState;
        this.heightState = heightState;
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Throws NullPointerException if videoSize is null.
        videoSize.getClass();
        z0_2 target = this.widthState;
        Integer width = Integer.valueOf(videoSize.width);
        target.setValue(width);
        this.heightState.setValue(Integer.valueOf(videoSize.height));
    }
}
