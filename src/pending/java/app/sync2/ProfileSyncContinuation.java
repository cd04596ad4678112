/*
 * Holds the paused state of ContentRepository.deleteProfile. label marks the resume point, and the
 * I$ and L$ fields hold the profile, photo repository and string that are still needed after the
 * pause. invokeSuspend calls deleteProfile again with a zero argument and this object.
 */
package app.sync2;

import com.evvatra.brariren.data.database.model.Profile;

import app.photo.PhotoUploadRepository;

public final class ProfileSyncContinuation extends sf.c_2 {
    public int I$0;
    public Profile L$0;
    public PhotoUploadRepository L$1;
    public String L$2;
    public Object result;
    public int label;
    /**
     * The receiver on which the suspended deleteProfile call resumes.
     */
    public final ContentRepository repository;

    public ProfileSyncContinuation(ContentRepository repository, sf.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Sign bit marks a resumed call so the suspend method reuses this state
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteProfile(0, this);
    }
}
