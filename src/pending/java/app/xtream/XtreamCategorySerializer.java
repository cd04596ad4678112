/*
 * Reads and writes an XtreamCategory as a three-element structure: category_id, category_name and
 * parent_id. The descriptor fixes the element indices 0 to 2. The childSerializers, deserialize
 * and serialize methods all use the same serializer for each index: FlexibleIntSerializer for the
 * two ids and StringSerializer for the name. Decoding records which elements it read in a bit
 * mask, and that mask goes to the XtreamCategory constructor along with the values.
 */
package app.xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for XtreamCategory; maps its fields to the JSON names.
 */
public final class XtreamCategorySerializer implements GeneratedSerializer {

    public static final XtreamCategorySerializer INSTANCE = new XtreamCategorySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of the addElement calls sets the indices used everywhere below, and the count
        // 3 equals the number of those calls.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamCategory", INSTANCE, 3);
        pluginDescriptor.addElement("category_id", false);
        pluginDescriptor.addElement("category_name", false);
        pluginDescriptor.addElement("parent_id", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element order 0 to 2; keep them aligned with the serializers used per
        // index in deserialize and serialize.
        FlexibleIntSerializer intSerializer = FlexibleIntSerializer.INSTANCE;
        return new KSerializer[]{
                di.l_2.y(intSerializer),
                di.l_2.y(StringSerializer.INSTANCE),
                di.l_2.y(intSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // When the format delivers every element in declaration order, each element is read once
        // by its fixed index and the element loop is skipped.
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        Integer num_id = null;
        Integer parent_id = null;
        String name = null;
        // Bit value 1 marks category_id as read, 2 marks category_name and 4 marks parent_id.
        int bitMask = 0;
        if (decodeSequentially) {
            FlexibleIntSerializer intSerializer = FlexibleIntSerializer.INSTANCE;
            num_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
            name = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
            parent_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, intSerializer, null);
            // Sequential mode has read all three elements, so all three bits are set: 1|2|4 = 7.
            bitMask = 7;
        } else {
            boolean loop = true;
            while (loop) {
                // -1 marks the end of the structure and stops the loop; any other value is an
                // element index in input order, which may differ from declaration order.
                int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex == 2) {
                                parent_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, FlexibleIntSerializer.INSTANCE, parent_id);
                                bitMask |= 4;
                            } else {
                                // An index outside 0 to 2 is handed to h6.m_2.c, and decoding
                                // returns null at once instead of building an XtreamCategory.
                                h6.m_2.c(decodeElementIndex);
                                return null;
                            }
                        } else {
                            name = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                            bitMask |= 2;
                        }
                    } else {
                        num_id = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, FlexibleIntSerializer.INSTANCE, num_id);
                        bitMask |= 1;
                    }
                } else {
                    loop = false;
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        // For example, input that holds only category_name and parent_id leaves num_id null and
        // gives bitMask 2|4 = 6.
        return new XtreamCategory(bitMask, num_id, name, parent_id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        XtreamCategory category = (XtreamCategory) obj;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        FlexibleIntSerializer intSerializer = FlexibleIntSerializer.INSTANCE;
        // All three elements are written even when they are null, in the index order the
        // descriptor declares.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, intSerializer, category.categoryId);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, category.categoryName);
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, intSerializer, category.parentId);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return ph.z0_2.b;
    }
}
