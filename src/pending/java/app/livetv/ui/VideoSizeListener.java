/*
 * Player listener that copies each reported video width and height into two settable values, so
 * anything reading them sees the change; PlayerStateEffect seeds the starting size.
 */
package app.livetv.ui;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import app.slots.SettableValue;

public final class VideoSizeListener implements Player.Listener {
    public final SettableValue width;
    public final SettableValue height;

    public VideoSizeListener(SettableValue settableValue, SettableValue settableValue2) {
        this.width = settableValue;
        this.height = settableValue2;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        videoSize.getClass();
        // Dimensions are boxed into Integers before being stored.
        Integer num = videoSize.width;
        this.width.setValue(num);
        Integer num2 = videoSize.height;
        this.height.setValue(num2);
    }
}
