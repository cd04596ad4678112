/*
 * Repository bound to an Android Context. Building it tags the logger and forms M3U folder paths
 * under the public Pictures and Downloads directories.
 */
package media;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import timber.log.Timber;

public final class MediaRepositoryImpl implements MediaRepository {
    /**
     * Context handed in by the caller and kept for the object's lifetime.
     */
    public final Context context;
    
    public MediaRepositoryImpl(Context context) {
        super();
        this.context = context;
        Timber.Forest.tag("MediaRepositoryImpl");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "M3U");
        File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "M3U");
    }
}
