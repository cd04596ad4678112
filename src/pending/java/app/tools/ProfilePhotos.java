package app.tools;

public abstract class ProfilePhotos {

    /**
     * Exactly 64 lowercase hex characters, so the accepted hash cannot contain path separators or
     * dots.
     */
    public static final text.CategoryFilter hashPattern = new text.CategoryFilter("^[0-9a-f]{64}$");

    public static final flow.MutableFlow photoVersionState = flow.FlowUtils.create(0L);
    public static final flow.StateHolder photoVersionFlow = new flow.StateHolder(photoVersionState);

    public static java.io.File getProfilePhotoFile(android.content.Context context, String photoHash) {
        context.getClass();
        // Returns null for a missing or malformed hash instead of building a path.
        if (photoHash == null || !hashPattern.matches(photoHash)) {
            return null;
        }
        // Gives filesDir/profile_photos/<hash>.webp; the directory is not created here.
        return new java.io.File(new java.io.File(context.getApplicationContext().getFilesDir(), "profile_photos"), strings.StringConcat.concat(photoHash, ".webp"));
    }

    // Atomically increments the photo version.
    public static void incrementPhotoVersion() {
        flow.MutableFlow mutableFlow;
        Object value;
        // Retry until compareAndSet succeeds, so concurrent increments are never lost.
        do {
            mutableFlow = photoVersionState;
            value = mutableFlow.getValue();
        } while (!mutableFlow.compareAndSet(value, ((Number) value).longValue() + 1));
    }
}
