/*
 * Hands callers the single shared XtreamEpisodeInfoSerializer instance to use.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpisodeInfoCompanion {
    public final KSerializer serializer() {
        return XtreamEpisodeInfoSerializer.INSTANCE;
    }
}
