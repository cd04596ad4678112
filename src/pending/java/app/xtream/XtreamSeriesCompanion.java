/*
 * Returns the shared XtreamLiveSerializer instance from its serializer method.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesCompanion {
    public final KSerializer serializer() {
        return XtreamLiveSerializer.INSTANCE;
    }
}
