package thumbnail;

public final class ThumbnailContinuation extends zd.c_2 {

    public final ThumbnailExtractor2 owner;
    public Object result;
    public int label;

    public ThumbnailContinuation(ThumbnailExtractor2 owner, zd.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set the sign bit so the suspend function knows it is being resumed
        label = label | ((-1) - 0x7FFFFFFF);
        return ThumbnailExtractor2.waitForPlaybackReady(owner, null, 0L, this);

    }
}
