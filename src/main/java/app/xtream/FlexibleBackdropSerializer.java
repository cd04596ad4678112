/*
 * Reads a string from JSON that may arrive as a plain value or as an array, and writes it back as
 * a plain string or as JSON null. For an array only the first element's content is kept. Any
 * exception while reading gives null rather than propagating, including one from an array whose
 * first element is not a primitive.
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

import java.util.List;

public final class FlexibleBackdropSerializer implements KSerializer<String> {
  public static final FlexibleBackdropSerializer INSTANCE = new FlexibleBackdropSerializer();

  /**
   * The descriptor is a primitive string named FlexibleBackdrop, so formats see a string even
   * though arrays are accepted when reading.
   */
  public static final SerialDescriptor descriptor =
      SerialDescriptorsKt.PrimitiveSerialDescriptor("FlexibleBackdrop", PrimitiveKind.STRING.INSTANCE);

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  // Accepts a JSON primitive or an array whose element is taken as the value.
  @Override
  public String deserialize(Decoder decoder) {
    try {
      JsonDecoder jsonDecoder = (decoder instanceof JsonDecoder) ? (JsonDecoder) decoder : null;
      if (jsonDecoder == null) {
        // Outside JSON there is no element tree to inspect, so the value must already be a plain
        // string.
        return decoder.decodeString();
      }
      JsonElement element = jsonDecoder.decodeJsonElement();

      if (element instanceof JsonPrimitive) {
        return JsonElementKt.getContentOrNull((JsonPrimitive) element);
      }
      if (element instanceof JsonArray) {
        List<JsonElement> a = (JsonArray) element;
        JsonElement first = a.isEmpty() ? null : a.get(0);
        // For example ["a.jpg","b.jpg"] gives a.jpg, while [] gives null.
        return first != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(first)) : null;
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
