package app.sync2;

/**
 * Suspension state for one SyncRepository.loadIds call; it keeps only the result and label.
 */
public final class SyncRepoFlushContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final SyncRepository repository;

    public SyncRepoFlushContinuation(SyncRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering loadIds with this object as the continuation.
        return this.repository.loadIds(this);
    }
}
