/*
 * Resolves a profile photo file from a content hash and keeps a shared counter, exposed as a
 * read-only flow, that only ever increases.
 */
package app.tools;

import kotlin.text.Regex;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ProfilePhotos {

    /** The folder under the app's files folder that holds the profile photos. */
    public static final String PHOTO_DIR = "profile_photos";

    /**
     * Accepts exactly 64 lowercase hex characters. Uppercase, shorter or longer strings fail.
     */
    public static final Regex hashPattern = new Regex("^[0-9a-f]{64}$");

    public static final MutableStateFlow photoVersionState = StateFlowKt.MutableStateFlow(0L);
    public static final StateFlow photoVersionFlow = FlowKt.asStateFlow(photoVersionState);

    public static java.io.File getProfilePhotoFile(android.content.Context context, String photoHash) {
        // Throws NullPointerException when context is null.
        context.getClass();
        // A null or malformed hash yields null instead of a path, so only names made of hex digits
        // reach the File constructor.
        if (photoHash == null || !hashPattern.matches(photoHash)) {
            return null;
        }
        // Resolves to filesDir/profile_photos/<hash>.webp without checking that the file exists.
        return new java.io.File(new java.io.File(context.getApplicationContext().getFilesDir(), PHOTO_DIR), photoHash + ".webp");
    }

    // Atomically increments the photo version.
    public static void incrementPhotoVersion() {
        MutableStateFlow mutableFlow;
        Object value;
        // Reads the value and retries compareAndSet until no other writer changed it in between,
        // so concurrent calls each add exactly one.
        do {
            mutableFlow = photoVersionState;
            value = mutableFlow.getValue();
        } while (!mutableFlow.compareAndSet(value, ((Number) value).longValue() + 1));
    }
}
