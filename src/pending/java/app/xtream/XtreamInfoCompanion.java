/*
 * Returns the shared XtreamChannelInfoSerializer instance as the info serializer.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamInfoCompanion {
    public final KSerializer serializer() {
        return XtreamChannelInfoSerializer.INSTANCE;
    }
}
