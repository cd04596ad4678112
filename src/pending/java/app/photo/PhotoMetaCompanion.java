/*
 * Gives callers the single PhotoUploadTicketSerializer instance as a KSerializer.
 */
package app.photo;

import app.serialization.KSerializer;

public final class PhotoMetaCompanion {
    public final KSerializer serializer() {
        return PhotoUploadTicketSerializer.INSTANCE;
    }
}
