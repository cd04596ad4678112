/*
 * Converts XtreamLive objects to and from a twelve-element structure. The static block registers
 * the element names in index order, and deserialize, serialize and childSerializers all rely on
 * that same order. Index 1 (category_id) goes through FlexibleIntSerializer, the Integer elements
 * 6, 8, 10 and 11 go through ph.k0_2.a, and the rest are strings. Reading collects the values plus
 * a bitmask of the elements seen and passes both to the XtreamLive constructor. Writing emits a
 * field when it is non-null or when the encoder's j check returns true.
 */
package app.xtream;

public final class XtreamLiveSerializer implements ph.c0_2 {

	public static final XtreamLiveSerializer INSTANCE = new XtreamLiveSerializer();

	private static final nh.e_2 descriptor;

	static {
		// Twelve elements are declared and each j call adds one name. A new field therefore needs
		// a changed count, a name here and matching entries in all three methods.
		ph.b1_2 pluginDescriptor = new ph.b1_2("com.evvatra.brariren.data.parser.xtream.XtreamLive", INSTANCE, 12);
		pluginDescriptor.j("added", true);
		pluginDescriptor.j("category_id", true);
		pluginDescriptor.j("custom_sid", true);
		pluginDescriptor.j("direct_source", true);
		pluginDescriptor.j("epg_channel_id", true);
		pluginDescriptor.j("name", true);
		pluginDescriptor.j("num", true);
		pluginDescriptor.j("stream_icon", true);
		pluginDescriptor.j("stream_id", true);
		pluginDescriptor.j("stream_type", true);
		pluginDescriptor.j("tv_archive", true);
		pluginDescriptor.j("tv_archive_duration", true);
		descriptor = pluginDescriptor;
	}

	@Override
	public nh.e_2 getDescriptor() {
		return descriptor;
	}

	@Override
	public Object deserialize(oh.d_2 decoder) {
		// The same static descriptor is used for beginStructure, every element call and
		// endStructure.
		nh.e_2 serialDescriptor = descriptor;
		oh.b_2 beginStructure = decoder.beginStructure(serialDescriptor);
		// Sequential mode reads every index in order without asking which comes next. Otherwise
		// the decoder reports indexes one at a time until it returns -1.
		boolean decodeSequentially = beginStructure.decodeSequentially();
		String str = null;
		Integer num = null;
		String str2 = null;
		String str3 = null;
		String str4 = null;
		String str5 = null;
		Integer num2 = null;
		String str6 = null;
		Integer num3 = null;
		String str7 = null;
		Integer num4 = null;
		Integer num5 = null;
		// Bit n of the mask is set when element n was read.
		int i = 0;
		if (decodeSequentially) {
			str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, ph.n1_2.a, null);
			num = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, FlexibleIntSerializer.INSTANCE, null);
			str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, ph.n1_2.a, null);
			str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, ph.n1_2.a, null);
			str4 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, ph.n1_2.a, null);
			str5 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, ph.n1_2.a, null);
			num2 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, ph.k0_2.a, null);
			str6 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, ph.n1_2.a, null);
			num3 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, ph.k0_2.a, null);
			str7 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, ph.n1_2.a, null);
			num4 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, ph.k0_2.a, null);
			num5 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 11, ph.k0_2.a, null);
			// 4095 is twelve one-bits in binary, marking all elements as read.
			i = 4095;
		}
		else {
			boolean z = true;
			while (z) {
				// Each case passes the value read so far as its last argument and sets the bit for
				// that index. If only name and stream_id arrive, indexes 5 and 8 give a mask of 32
				// + 256 = 288.
				int i2 = beginStructure.decodeElementIndex(serialDescriptor);
				switch (i2) {
					case -1:
						z = false;
						break;
					case 0:
						str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, ph.n1_2.a, str);
						i |= 1;
						break;
					case 1:
						num = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, FlexibleIntSerializer.INSTANCE, num);
						i |= 2;
						break;
					case 2:
						str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, ph.n1_2.a, str2);
						i |= 4;
						break;
					case 3:
						str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, ph.n1_2.a, str3);
						i |= 8;
						break;
					case 4:
						str4 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, ph.n1_2.a, str4);
						i |= 16;
						break;
					case 5:
						str5 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, ph.n1_2.a, str5);
						i |= 32;
						break;
					case 6:
						num2 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, ph.k0_2.a, num2);
						i |= 64;
						break;
					case 7:
						str6 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, ph.n1_2.a, str6);
						i |= 128;
						break;
					case 8:
						num3 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, ph.k0_2.a, num3);
						i |= 256;
						break;
					case 9:
						str7 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, ph.n1_2.a, str7);
						i |= 512;
						break;
					case 10:
						num4 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, ph.k0_2.a, num4);
						i |= 1024;
						break;
					case 11:
						num5 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 11, ph.k0_2.a, num5);
						i |= 2048;
						break;
					default:
						// An index outside 0 to 11 is passed to h6.m_2.c, after which deserialize
						// returns null.
						h6.m_2.c(i2);
						return null;
				}
			}
		}
		// Both paths reach endStructure, once the index loop sees -1 or once the sequential reads
		// finish.
		beginStructure.endStructure(serialDescriptor);
		// The arguments follow the element indexes: the mask first, then added, category_id,
		// custom_sid and so on up to tv_archive_duration. Each value is null when its element was
		// absent.
		return new XtreamLive(i, str, num, str2, str3, str4, str5, num2, str6, num3, str7, num4, num5);
	}

	@Override
	public void serialize(oh.e_2 encoder, Object obj) {
		XtreamLive xtreamLive = (XtreamLive) obj;
		// The fields are read into locals in reverse order, but the writes below go by index from
		// 0 (added) to 11 (tvArchiveDuration).
		Integer num = xtreamLive.tvArchiveDuration;
		Integer num2 = xtreamLive.tvArchive;
		String str = xtreamLive.streamType;
		Integer num3 = xtreamLive.streamId;
		String str2 = xtreamLive.streamIcon;
		Integer num4 = xtreamLive.num;
		String str3 = xtreamLive.name;
		String str4 = xtreamLive.epgChannelId;
		String str5 = xtreamLive.directSource;
		String str6 = xtreamLive.customSid;
		Integer num5 = xtreamLive.categoryId;
		String str7 = xtreamLive.added;
		nh.e_2 serialDescriptor = descriptor;
		oh.c_2 beginStructure = encoder.beginStructure(serialDescriptor);
		// An element is written when j returns true for the descriptor or when its value is
		// non-null. Otherwise it is omitted, so an object with only name set, where j returns
		// false, writes index 5 alone.
		if (beginStructure.j(serialDescriptor) || str7 != null) {
			beginStructure.d(serialDescriptor, 0, ph.n1_2.a, str7);
		}
		if (beginStructure.j(serialDescriptor) || num5 != null) {
			// category_id is written with FlexibleIntSerializer, the same serializer used to read
			// it.
			beginStructure.d(serialDescriptor, 1, FlexibleIntSerializer.INSTANCE, num5);
		}
		if (beginStructure.j(serialDescriptor) || str6 != null) {
			beginStructure.d(serialDescriptor, 2, ph.n1_2.a, str6);
		}
		if (beginStructure.j(serialDescriptor) || str5 != null) {
			beginStructure.d(serialDescriptor, 3, ph.n1_2.a, str5);
		}
		if (beginStructure.j(serialDescriptor) || str4 != null) {
			beginStructure.d(serialDescriptor, 4, ph.n1_2.a, str4);
		}
		if (beginStructure.j(serialDescriptor) || str3 != null) {
			beginStructure.d(serialDescriptor, 5, ph.n1_2.a, str3);
		}
		if (beginStructure.j(serialDescriptor) || num4 != null) {
			beginStructure.d(serialDescriptor, 6, ph.k0_2.a, num4);
		}
		if (beginStructure.j(serialDescriptor) || str2 != null) {
			beginStructure.d(serialDescriptor, 7, ph.n1_2.a, str2);
		}
		if (beginStructure.j(serialDescriptor) || num3 != null) {
			beginStructure.d(serialDescriptor, 8, ph.k0_2.a, num3);
		}
		if (beginStructure.j(serialDescriptor) || str != null) {
			beginStructure.d(serialDescriptor, 9, ph.n1_2.a, str);
		}
		if (beginStructure.j(serialDescriptor) || num2 != null) {
			beginStructure.d(serialDescriptor, 10, ph.k0_2.a, num2);
		}
		if (beginStructure.j(serialDescriptor) || num != null) {
			beginStructure.d(serialDescriptor, 11, ph.k0_2.a, num);
		}
		beginStructure.endStructure(serialDescriptor);
	}

	@Override
	public lh.c_2[] childSerializers() {
		ph.n1_2 stringSerializer = ph.n1_2.a;
		ph.k0_2 intSerializer = ph.k0_2.a;
		// The entries are in index order and each one is passed through di.l_2.y. Position 1 must
		// stay FlexibleIntSerializer to match the read and write paths.
		return new lh.c_2[]{
				di.l_2.y(stringSerializer),
				di.l_2.y(FlexibleIntSerializer.INSTANCE),
				di.l_2.y(stringSerializer),
				di.l_2.y(stringSerializer),
				di.l_2.y(stringSerializer),
				di.l_2.y(stringSerializer),
				di.l_2.y(intSerializer),
				di.l_2.y(stringSerializer),
				di.l_2.y(intSerializer),
				di.l_2.y(stringSerializer),
				di.l_2.y(intSerializer),
				di.l_2.y(intSerializer)
		};
	}

	@Override
	public lh.c_2[] typeParametersSerializers() {
		return ph.z0_2.b;
	}
}
