/*
 * Reads and writes an Item whose single property, attributes, is a nullable nested object handled
 * by AttributesSerializer.instance. deserialize sets bit 0 of seen1 when attributes appears and
 * builds the Item from the mask and the value. serialize leaves out a null attributes unless
 * j(descriptor) returns true.
 */
package subtitles;

import errors.CoroutineErrors;

import ph.b1_2;
import ph.c0_2;
import ph.z0_2;

public final class ItemSerializer implements c0_2 {
  private static final nh.e_2 descriptor;

  public static final ItemSerializer INSTANCE = new ItemSerializer();

  @Override
  public lh.c_2[] childSerializers() {
    return new lh.c_2[] {
      di.l_2.y(AttributesSerializer.instance),
    };
  }

  @Override
  public Object deserialize(oh.d_2 decoder) {
    Attributes attributes;
    attributes = null;
    int seen1;
    seen1 = 0;

    nh.e_2 descriptor;
    descriptor = ItemSerializer.descriptor;
    oh.b_2 beginStructure = decoder.beginStructure(descriptor);
    // In sequential mode, index 0 is read once and marked as seen.
    if (beginStructure.decodeSequentially()) {
      attributes =
          (Attributes)
              beginStructure.decodeNullableSerializableElement(
                  descriptor, 0, AttributesSerializer.instance, null);
      seen1 = 1;
    } else {
      boolean z = true;
      while (z) {
        int elementIndex = beginStructure.decodeElementIndex(descriptor);
        if (elementIndex == -1) {
          z = false;
        } else {
          // Index -1 ends the loop. Any other index except 0 goes to throwUnknownIndex, and null
          // is returned only if that call returns.
          if (elementIndex != 0) {
            CoroutineErrors.throwUnknownIndex(elementIndex);
            return null;
          }
          attributes =
              (Attributes)
                  beginStructure.decodeNullableSerializableElement(
                      descriptor, 0, AttributesSerializer.instance, attributes);
          // An Item without attributes keeps mask 0 and a null value.
          seen1 = 1;
        }
      }
    }
    beginStructure.endStructure(descriptor);
    return new Item(seen1, attributes);
  }

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(oh.e_2 encoder, Object obj) {
    Item value;
    value = (Item) obj;
    value.getClass();
    Attributes attributes;
    attributes = value.attributes;
    nh.e_2 descriptor;
    descriptor = ItemSerializer.descriptor;
    oh.c_2 beginStructure = encoder.beginStructure(descriptor);

    // Keeps the output free of a null attributes unless j(descriptor) returns true.
    if (beginStructure.j(descriptor) || attributes != null) {
      beginStructure.d(descriptor, 0, AttributesSerializer.instance, attributes);
    }
    beginStructure.endStructure(descriptor);
  }

  @Override
  public lh.c_2[] typeParametersSerializers() {
    return z0_2.b;
  }

  static {
    b1_2 pluginDescriptor;
    // The static block runs after INSTANCE is assigned, so INSTANCE is non-null here; the count 1
    // matches the single element added below.
    pluginDescriptor = new b1_2(
        "com.evvatra.brariren.data.service.subtitles.OpenSubtitlesClient.Item",
        INSTANCE, 1);
    pluginDescriptor.j("attributes", true);
    descriptor = pluginDescriptor;
  }
}
