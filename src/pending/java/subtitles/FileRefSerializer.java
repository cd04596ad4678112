/*
 * Reads and writes a file reference with a long file_id and a nullable file_name through
 * kotlinx.serialization structures. deserialize sets bit 0 of seen1 for the id and bit 1 for the
 * name, then passes the mask and both values to the FileRef constructor. serialize always writes
 * the id and writes the name only when it is non-null or j(descriptor) returns true.
 */
package subtitles;

import errors.CoroutineErrors;

import ph.b1_2;
import ph.c0_2;
import ph.n1_2;
import ph.p0;
import ph.z0_2;

import rh.e0_2;

public final class FileRefSerializer implements c0_2 {
  private static final nh.e_2 descriptor;

  public static final FileRefSerializer INSTANCE = new FileRefSerializer();

  @Override
  public lh.c_2[] childSerializers() {
    lh.c_2 nullable;
    nullable = di.l_2.y(n1_2.a);
    // Order follows the element indices: 0 is the long id and 1 is the nullable name.
    return new lh.c_2[] {p0.a, nullable};
  }

  @Override
  public Object deserialize(oh.d_2 decoder) {
    String fileName;
    long j;
    fileName = null;
    j = 0;
    int seen1;
    seen1 = 0;

    nh.e_2 descriptor;
    descriptor = FileRefSerializer.descriptor;
    oh.b_2 beginStructure = decoder.beginStructure(descriptor);
    if (beginStructure.decodeSequentially()) {
      // Sequential decoding reads index 0 then index 1 and marks both as seen, giving mask 3.
      j = beginStructure.decodeLongElement(descriptor, 0);
      fileName =
          (String)
              beginStructure.decodeNullableSerializableElement(
                  descriptor, 1, n1_2.a, null);
      seen1 = 1 | 2;
    } else {
      boolean z = true;
      while (z) {
        int elementIndex = beginStructure.decodeElementIndex(descriptor);
        // Elements may arrive in any order, and each branch ORs in its bit. An object with only
        // file_name yields mask 2 and leaves j at 0.
        if (elementIndex == -1) {
          z = false;
        } else if (elementIndex != 0) {
          if (elementIndex != 1) {
            // Any index other than 0 or 1 goes to throwUnknownIndex, and null is returned only if
            // that call returns.
            CoroutineErrors.throwUnknownIndex(elementIndex);
            return null;
          }
          fileName =
              (String)
                  beginStructure.decodeNullableSerializableElement(
                      descriptor, 1, n1_2.a, fileName);
          seen1 |= 2;
        } else {
          j = beginStructure.decodeLongElement(descriptor, 0);
          seen1 |= 1;
        }
      }
    }
    beginStructure.endStructure(descriptor);
    return new FileRef(seen1, j, fileName);
  }

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(oh.e_2 encoder, Object obj) {
    FileRef value;
    value = (FileRef) obj;
    value.getClass();
    nh.e_2 descriptor;
    descriptor = FileRefSerializer.descriptor;
    oh.c_2 beginStructure = encoder.beginStructure(descriptor);
    long fileId;
    fileId = value.fileId;
    e0_2 jsonEncoder;
    // The structure encoder is cast to rh.e0_2 to reach u, so any other encoder type fails here
    // with ClassCastException.
    jsonEncoder = (e0_2) beginStructure;
    jsonEncoder.u(descriptor, 0, fileId);

    String fileName;
    fileName = value.fileName;
    if (jsonEncoder.j(descriptor) || fileName != null) {
      jsonEncoder.d(descriptor, 1, n1_2.a,
          fileName);
    }
    beginStructure.endStructure(descriptor);
  }

  @Override
  public lh.c_2[] typeParametersSerializers() {
    return z0_2.b;
  }

  static {
    b1_2 pluginDescriptor;
    // Built after INSTANCE, which it takes as an argument. The count 2 must equal the number of
    // elements added below, in index order.
    pluginDescriptor = new b1_2(
        "com.evvatra.brariren.data.service.subtitles.OpenSubtitlesClient.FileRef",
        INSTANCE, 2);
    pluginDescriptor.j("file_id", false);
    pluginDescriptor.j("file_name", true);
    descriptor = pluginDescriptor;
  }
}
