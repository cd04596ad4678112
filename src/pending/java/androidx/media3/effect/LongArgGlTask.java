/*
 * Executor task that passes a stored timestamp to a method for its owner, chosen by taskType: 0
 * for a DefaultVideoCompositor, 1 for a DefaultVideoFrameProcessor, and any other value for a
 * FinalShaderProgramWrapper.
 */
package androidx.media3.effect;

import androidx.media3.common.util.GlUtil;

public final class LongArgGlTask implements VideoFrameProcessingTaskExecutor.Task {
    public final int taskType;
    public final Object owner;
    public final long timestampUs;

    @Override // androidx.media3.effect.VideoFrameProcessingTaskExecutor.Task
    public final void run() throws GlUtil.GlException {
        switch (this.taskType) {
            case 0:
                DefaultVideoCompositor.a((DefaultVideoCompositor) this.owner, this.timestampUs);
                return;
            case 1:
                DefaultVideoFrameProcessor.h((DefaultVideoFrameProcessor) this.owner, this.timestampUs);
                return;
            default:
                FinalShaderProgramWrapper.f((FinalShaderProgramWrapper) this.owner, this.timestampUs);
                return;
        }
    }

    /**
     * The owner's type is not checked here; a mismatch with taskType throws ClassCastException
     * only when run executes.
     */
    public LongArgGlTask(Object obj, long j, int i) {
        this.taskType = i;
        this.owner = obj;
        this.timestampUs = j;
    }
}
