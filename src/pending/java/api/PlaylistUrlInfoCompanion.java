/*
 * Hands out the single shared PlaylistUrlInfoSerializer instance for PlaylistUrlInfo values.
 */
package api;

import tf.KSerializer;

public final class PlaylistUrlInfoCompanion {
   public final KSerializer serializer() {
      return PlaylistUrlInfoSerializer.INSTANCE;
   }
}
