package app.sync2;

/**
 * Suspension state for one ContentRepository.getContinueWatchingItems call; it keeps only the
 * result and label.
 */
public final class SyncSettingsContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SyncSettingsContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering getContinueWatchingItems with this object as the continuation.
        return this.repository.getContinueWatchingItems(this);
    }
}
