/*
 * Returns the ImageInfoSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class ImageInfoCompanion {
    public final KSerializer serializer() {
        return ImageInfoSerializer.INSTANCE;
    }
}
