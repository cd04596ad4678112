/*
 * Exposes the shared TmdbResultSerializer instance through serializer(), so callers never build
 * one.
 */
package api;

public final class TmdbResultCompanion {
    public final tf.KSerializer serializer() {
        return TmdbResultSerializer.instance;
    }
}
