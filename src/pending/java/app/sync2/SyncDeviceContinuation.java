package app.sync2;

/**
 * Suspension state for one ContentRepository.getProfiles call; it keeps only the result and label.
 */
public final class SyncDeviceContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SyncDeviceContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering getProfiles with this object as the continuation.
        return this.repository.getProfiles(this);
    }
}
