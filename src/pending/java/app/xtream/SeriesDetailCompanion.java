/*
 * Hands out the XtreamSerialSerializer singleton through one serializer() accessor.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class SeriesDetailCompanion {
    public final KSerializer serializer() {
        return XtreamSerialSerializer.INSTANCE;
    }
}
