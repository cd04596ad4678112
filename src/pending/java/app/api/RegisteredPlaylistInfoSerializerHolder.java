/*
 * Gives callers the single playlist info serializer through serializer().
 */
package app.api;

import app.serialization.KSerializer;

public final class RegisteredPlaylistInfoSerializerHolder {
   public final KSerializer serializer() {
      return RegisteredPlaylistInfoSerializer.INSTANCE;
   }
}
