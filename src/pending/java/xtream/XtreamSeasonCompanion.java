/*
 * Exposes the shared XtreamSeasonSerializer instance through a serializer() accessor.
 */
package xtream;

public final class XtreamSeasonCompanion {
    public final tf.c_2 serializer() {
        return XtreamSeasonSerializer.INSTANCE;
    }
}
