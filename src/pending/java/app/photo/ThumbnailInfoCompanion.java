/*
 * Gives callers the shared PhotoUploadStatusSerializer instance as a KSerializer.
 */
package app.photo;

import app.serialization.KSerializer;

public final class ThumbnailInfoCompanion {
    public final KSerializer serializer() {
        return PhotoUploadStatusSerializer.instance;
    }
}
