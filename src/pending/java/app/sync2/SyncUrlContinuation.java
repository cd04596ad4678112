/*
 * Holds the paused state of ContentRepository.updateProfilePhoto. The int, the three strings and
 * the photo repository keep locals alive across the pause, and label marks where to continue.
 * invokeSuspend calls updateProfilePhoto again with zero and null arguments plus this object.
 */
package app.sync2;

import app.photo.PhotoUploadRepository;

public final class SyncUrlContinuation extends sf.c_2 {
    public int I$0;
    public String L$0;
    public String L$1;
    public PhotoUploadRepository L$2;
    public String L$3;
    public Object result;
    public int label;
    public final ContentRepository repository;

    public SyncUrlContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        // Stored first so the resumed method can read the outcome of its awaited call.
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateProfilePhoto(0, null, this);
    }
}
