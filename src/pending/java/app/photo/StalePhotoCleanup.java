/*
 * Deletes old files from the profile_photos folder under the app's files directory and returns how
 * many it removed, as an Integer. A file goes only when its name, after mg.p_2.X0 with ".webp", is
 * absent from keepNames, its age exceeds maxAge, and delete succeeds. The age is cutoffTime minus
 * the file's lastModified, and the work never suspends.
 */
package app.photo;

import ag.Function2;
import android.content.Context;
import app.tools.ProfilePhotos;
import mf.ResultKt;
import mf.Unit;
import pg.CoroutineScope;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

import java.io.File;
import java.util.Set;

public final class StalePhotoCleanup extends SuspendLambda implements Function2 {
    public final long cutoffTime;
    public final Set keepNames;
    public final long maxAge;
    public final PhotoUploadRepository service;

    public StalePhotoCleanup(PhotoUploadRepository service, Set keepNames, long cutoffTime, long maxAge, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.keepNames = keepNames;
        this.cutoffTime = cutoffTime;
        this.maxAge = maxAge;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StalePhotoCleanup(service, keepNames, cutoffTime, maxAge, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StalePhotoCleanup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        mg.n_2 filter = ProfilePhotos.hashPattern;
        Context context = service.context;
        context.getClass();
        File[] listFiles = new File(context.getApplicationContext().getFilesDir(), "profile_photos").listFiles();
        // listFiles gives null when the folder is missing or unreadable; that case counts as empty
        // and returns 0.
        File[] files = listFiles == null ? new File[0] : listFiles;
        int deleted = 0;
        for (File file : files) {
            String name = file.getName();
            name.getClass();
            String stripped = mg.p_2.X0(name, ".webp");
            if (!(keepNames.contains(stripped))) {
                long lastModified = file.lastModified();
                // cutoffTime must be in epoch milliseconds like lastModified, and maxAge in
                // milliseconds. With cutoffTime 10,000, lastModified 4,000 and maxAge 5,000, the
                // age of 6,000 is over the limit, while an age of exactly maxAge keeps the file.
                long age = cutoffTime - lastModified;
                if (age > maxAge && file.delete()) {
                    deleted++;
                }
            }
        }
        return new Integer(deleted);
    }
}
