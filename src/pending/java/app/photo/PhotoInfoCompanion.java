/*
 * Gives callers the single PhotoUploadImageSerializer instance as a KSerializer.
 */
package app.photo;

import app.serialization.KSerializer;

public final class PhotoInfoCompanion {
    public final KSerializer serializer() {
        return PhotoUploadImageSerializer.INSTANCE;
    }
}
