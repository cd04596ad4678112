package app.sync2;

import app.sync4.FavoriteValidator;

/**
 * Suspension state for one ContentRepository.getPlaylistGroups call; the validator is kept while
 * it is suspended.
 */
public final class SyncQueueContinuation extends sf.c_2 {
    public FavoriteValidator L$0;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SyncQueueContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering getPlaylistGroups with this object as the continuation.
        return this.repository.getPlaylistGroups(this);
    }
}
