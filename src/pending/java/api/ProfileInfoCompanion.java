package api;

import tf.KSerializer;

/**
 * Returns the shared TmdbTvDetailsSerializer instance as this companion's serializer.
 */
public final class ProfileInfoCompanion {
   public final KSerializer serializer() {
      return TmdbTvDetailsSerializer.INSTANCE;
   }
}
