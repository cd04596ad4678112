/*
 * Returns the shared XtreamActionSerializer instance as XtreamAction's serializer.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamActionCompanion {
    public final KSerializer serializer() {
        return XtreamActionSerializer.INSTANCE;
    }
}
