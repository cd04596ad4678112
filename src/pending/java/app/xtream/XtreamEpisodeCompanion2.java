/*
 * Returns the single shared XtreamEpisodeSerializer2 instance, which encodes and decodes
 * XtreamEpisode.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpisodeCompanion2 {
    public final KSerializer serializer() {
        return XtreamEpisodeSerializer2.INSTANCE;
    }
}
