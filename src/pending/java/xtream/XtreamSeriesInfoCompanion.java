/*
 * Exposes the shared XtreamInfoSerializer instance through a serializer() accessor.
 */
package xtream;

public final class XtreamSeriesInfoCompanion {
    public final tf.c_2 serializer() {
        return XtreamInfoSerializer.INSTANCE;
    }
}
