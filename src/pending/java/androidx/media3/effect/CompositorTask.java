/*
 * Task for the video frame processing executor that runs one of three static
 * DefaultVideoCompositor methods on the held compositor. taskType 0 and 1 each pick a method and
 * any other value picks the third; a GlException from that method passes out of run to the
 * executor.
 */
package androidx.media3.effect;

import androidx.media3.common.util.GlUtil;

public final class CompositorTask implements VideoFrameProcessingTaskExecutor.Task {
    public final int taskType;
    public final DefaultVideoCompositor compositor;

    @Override // androidx.media3.effect.VideoFrameProcessingTaskExecutor.Task
    public final void run() throws GlUtil.GlException {
        switch (this.taskType) {
            case 0:
                DefaultVideoCompositor.e(this.compositor);
                return;
            case 1:
                DefaultVideoCompositor.d(this.compositor);
                return;
            default:
                DefaultVideoCompositor.c(this.compositor);
                return;
        }
    }

    public CompositorTask(DefaultVideoCompositor defaultVideoCompositor, int i) {
        this.taskType = i;
        this.compositor = defaultVideoCompositor;
    }
}
