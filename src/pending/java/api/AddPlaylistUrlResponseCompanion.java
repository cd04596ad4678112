/*
 * Exposes the shared AddPlaylistUrlResponseSerializer instance through serializer(), so callers
 * never build one.
 */
package api;

public final class AddPlaylistUrlResponseCompanion {
    public final tf.KSerializer serializer() {
        return AddPlaylistUrlResponseSerializer.instance;
    }
}
