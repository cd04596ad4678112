/*
 * Reads a String from JSON leniently and writes it back as a string or as JSON null. Any JSON
 * primitive is accepted, numbers included, while objects and arrays give null. Outside JSON the
 * value is read as a plain string. Exceptions thrown while reading are caught and give null.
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

public final class FlexibleStringSerializer implements KSerializer<String> {
  public static final FlexibleStringSerializer INSTANCE = new FlexibleStringSerializer();

  /**
   * This primitive string descriptor named FlexibleString makes formats expect text for this
   * value.
   */
  public static final SerialDescriptor descriptor =
      SerialDescriptorsKt.PrimitiveSerialDescriptor("FlexibleString", PrimitiveKind.STRING.INSTANCE);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  // Integer primitives are written back as their decimal text, other primitives as their content.
  @Override
  public String deserialize(Decoder decoder) {
    try {
      JsonDecoder jsonDecoder = (decoder instanceof JsonDecoder) ? (JsonDecoder) decoder : null;
      if (jsonDecoder == null) {
        return decoder.decodeString();
      }
      JsonElement element = jsonDecoder.decodeJsonElement();

      if (element instanceof JsonPrimitive) {
        JsonPrimitive p = (JsonPrimitive) element;
        // An int-readable primitive such as 42 becomes "42". A value such as 12.5 fails the int
        // read and keeps its content "12.5".
        Integer aVoid = JsonElementKt.getIntOrNull(p);
        return aVoid != null ? aVoid.toString() : p.getContent();
      }
      return null;
    }
    catch (Exception e) { return null; }
  }

  @Override
  public void serialize(Encoder encoder, String value) {
    if (value != null) {
      encoder.encodeString(value);
    }
    else {
      encoder.encodeNull();
    }
  }

}
