package app.sync2;

/**
 * Suspension state for one ContentRepository.updateProfile call; the typed fields keep its values
 * while it is suspended.
 */
public final class SyncBooleanContinuation extends sf.c_2 {
    public int I$0;
    public String L$0;
    public Boolean L$1;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SyncBooleanContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering updateProfile with this object as the continuation.
        return this.repository.updateProfile(0, null, null, null, this);
    }
}
