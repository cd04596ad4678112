package app.sync2;

/**
 * Suspension state for one ContentRepository.removeProgress call; the int and long fields keep its
 * values while it is suspended.
 */
public final class ChannelSyncContinuation extends sf.c_2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public long J$0;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public ChannelSyncContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering removeProgress with this object as the continuation.
        return this.repository.removeProgress(0, null, null, this);
    }
}
