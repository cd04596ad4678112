/*
 * Returns the shared XtreamEpisodeSerializer instance as the episode serializer.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpisodeCompanion {
    public final KSerializer serializer() {
        return XtreamEpisodeSerializer.INSTANCE;
    }
}
