package app.sync2;

import java.util.ArrayList;

/**
 * Suspension state for one ContentRepository.getFavorites call; the list field is kept while it is
 * suspended.
 */
public final class ListSyncContinuation extends sf.c_2 {
    public ArrayList L$0;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public ListSyncContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        // Resumes by re-entering getFavorites with this object as the continuation.
        return this.repository.getFavorites(this);
    }
}
