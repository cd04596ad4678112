/*
 * Gives callers the single request serializer through serializer().
 */
package app.api;

import app.serialization.KSerializer;

public final class DeviceRegistrationRequestSerializerHolder {
   public final KSerializer serializer() {
      return DeviceRegistrationRequestSerializer.INSTANCE;
   }
}
