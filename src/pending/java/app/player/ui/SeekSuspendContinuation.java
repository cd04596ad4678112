/*
 * Resumes ThumbnailExtractor.awaitPlayerReady. Each invokeSuspend stores the delivered value in
 * result, sets label's top bit while keeping its lower bits, and calls awaitPlayerReady again with
 * owner, null, 0L and itself.
 */
package app.player.ui;

public final class SeekSuspendContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final ThumbnailExtractor owner;

    public SeekSuspendContinuation(ThumbnailExtractor thumbnailExtractor, sf.c_2 completion) {
        super(completion);
        this.owner = thumbnailExtractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result = ThumbnailExtractor.awaitPlayerReady(this.owner, null, 0L, this);
        return result;
    }
}
