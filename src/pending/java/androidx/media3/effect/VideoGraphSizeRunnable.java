/*
 * Runnable that passes a width and height to the frame processor listener of a video graph:
 * graphType 0 expects the multiple-input graph's listener, any other value the single-input
 * graph's.
 */
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessor;

public final class VideoGraphSizeRunnable implements Runnable {
    public final int graphType;
    public final VideoFrameProcessor.Listener listener;
    public final int width;
    public final int height;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.graphType) {
            case 0:
                MultipleInputVideoGraph$1.d((MultipleInputVideoGraph$1) this.listener, this.width, this.height);
                return;
            default:
                SingleInputVideoGraph$1.d((SingleInputVideoGraph$1) this.listener, this.width, this.height);
                return;
        }
    }

    /**
     * Parameter order is listener, width, height, graphType; swapped width and height would not be
     * detected here.
     */
    public VideoGraphSizeRunnable(VideoFrameProcessor.Listener listener, int width, int height, int graphType) {
        this.graphType = graphType;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }
}
