/*
 * Returns the shared XtreamVodSerializer instance as XtreamVod's serializer.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamVodCompanion {
    public final KSerializer serializer() {
        return XtreamVodSerializer.INSTANCE;
    }
}
