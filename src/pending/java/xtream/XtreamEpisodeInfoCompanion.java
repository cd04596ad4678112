/*
 * Exposes the shared XtreamEpisodeInfoSerializer instance through a serializer() accessor.
 */
package xtream;

public final class XtreamEpisodeInfoCompanion {
    public final tf.c_2 serializer() {
        return XtreamEpisodeInfoSerializer.INSTANCE;
    }
}
