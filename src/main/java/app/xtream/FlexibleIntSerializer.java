/*
 * Reads an Integer from JSON leniently and writes it back as an int or as JSON null. In JSON, a
 * primitive whose content reads as an int gives that int. Text such as "abc", objects, arrays and
 * any thrown exception give null.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class FlexibleIntSerializer implements KSerializer<Integer> {
  public static final FlexibleIntSerializer INSTANCE = new FlexibleIntSerializer();

  /**
   * This primitive int descriptor named FlexibleInt is returned by getDescriptor for every use of
   * this serializer.
   */
  public static final SerialDescriptor descriptor =
      SerialDescriptorsKt.PrimitiveSerialDescriptor("FlexibleInt", PrimitiveKind.INT.INSTANCE);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public Integer deserialize(Decoder decoder) {
    try {
      JsonDecoder jsonDecoder = (decoder instanceof JsonDecoder) ? (JsonDecoder) decoder : null;
      if (jsonDecoder == null) {
        // Non-JSON decoders get a plain int read, and its failures are also caught and turned into
        // null.
        return decoder.decodeInt();
      }
      JsonElement element = jsonDecoder.decodeJsonElement();

      if (element instanceof JsonPrimitive) {
        return JsonElementKt.getIntOrNull((JsonPrimitive) element);
      }
      return null;
    }
    catch (Exception e) { return null; }
  }

  @Override
  public void serialize(Encoder encoder, Integer value) {
    if (value != null) {
      encoder.encodeInt(value);
    }
    else {
      encoder.encodeNull();
    }
  }

}
