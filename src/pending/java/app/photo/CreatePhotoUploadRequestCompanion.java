/*
 * Hands out the single shared serializer for CreatePhotoUploadRequest values.
 */
package app.photo;

import app.serialization.KSerializer;

public final class CreatePhotoUploadRequestCompanion {
    public final KSerializer serializer() {
        return CreatePhotoUploadRequestSerializer.INSTANCE;
    }
}
