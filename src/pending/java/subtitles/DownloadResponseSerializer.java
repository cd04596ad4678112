/*
 * Reads and writes the download reply, whose only property is the nullable string link, through
 * kotlinx.serialization's structure encoder and decoder. deserialize records in a bit mask whether
 * link appeared and passes the mask with the value to the DownloadResponse constructor. serialize
 * writes link only when it is non-null or beginStructure.j(descriptor) returns true.
 */
package subtitles;

import errors.CoroutineErrors;

import ph.b1_2;
import ph.c0_2;
import ph.n1_2;
import ph.z0_2;

public final class DownloadResponseSerializer implements c0_2 {
  private static final nh.e_2 descriptor;

  public static final DownloadResponseSerializer INSTANCE = new DownloadResponseSerializer();

  @Override
  public lh.c_2[] childSerializers() {
    // The one child serializer is paired with index 0, the link element.
    return new lh.c_2[] {
      di.l_2.y(n1_2.a),
    };
  }

  @Override
  public Object deserialize(oh.d_2 decoder) {
    String link;
    link = null;
    int seen1;
    seen1 = 0;

    nh.e_2 descriptor;
    descriptor = DownloadResponseSerializer.descriptor;
    oh.b_2 beginStructure = decoder.beginStructure(descriptor);
    // In sequential mode the single element is read directly, without asking for indices.
    if (beginStructure.decodeSequentially()) {
      link =
          (String)
              beginStructure.decodeNullableSerializableElement(
                  descriptor, 0, n1_2.a, null);
      seen1 = 1;
    } else {
      boolean z = true;
      while (z) {
        int elementIndex = beginStructure.decodeElementIndex(descriptor);
        // -1 marks the end of the object. Any index other than 0 goes to throwUnknownIndex, and
        // null is returned only if that call returns.
        if (elementIndex == -1) {
          z = false;
        } else {
          if (elementIndex != 0) {
            CoroutineErrors.throwUnknownIndex(elementIndex);
            return null;
          }
          link =
              (String)
                  beginStructure.decodeNullableSerializableElement(
                      descriptor, 0, n1_2.a, link);
          // seen1 bit 0 records that link appeared; a reply without the key leaves the mask at 0.
          seen1 = 1;
        }
      }
    }
    beginStructure.endStructure(descriptor);
    return new DownloadResponse(seen1, link);
  }

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(oh.e_2 encoder, Object obj) {
    DownloadResponse value;
    value = (DownloadResponse) obj;
    value.getClass();
    String link;
    link = value.link;
    nh.e_2 descriptor;
    descriptor = DownloadResponseSerializer.descriptor;
    oh.c_2 beginStructure = encoder.beginStructure(descriptor);

    if (beginStructure.j(descriptor) || link != null) {
      beginStructure.d(descriptor, 0, n1_2.a,
          link);
    }
    beginStructure.endStructure(descriptor);
  }

  @Override
  public lh.c_2[] typeParametersSerializers() {
    return z0_2.b;
  }

  static {
    b1_2 pluginDescriptor;
    // The descriptor is built in the static block after INSTANCE is set, because it takes INSTANCE
    // as an argument; the count 1 matches the one element added below.
    pluginDescriptor = new b1_2(
        "com.evvatra.brariren.data.service.subtitles.OpenSubtitlesClient.DownloadResponse",
        INSTANCE, 1);
    pluginDescriptor.j("link", true);
    descriptor = pluginDescriptor;
  }
}
