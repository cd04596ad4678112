/*
 * Converts XtreamSeriesInfo objects to and from a three-element structure: seasons (a List), info
 * (an XtreamSeriesDetail) and episodes (a Map). The serializers for seasons and episodes are
 * fetched through getValue() on XtreamSeriesInfo.childSerializers at each use, while info always
 * uses XtreamSeriesDetailSerializer. info is the only element registered with false, the only one
 * read with decodeSerializableElement and the only one written without a null check.
 */
package app.xtream;

import java.util.List;
import java.util.Map;

public final class XtreamSeriesInfoSerializer implements ph.c0_2 {

	public static final XtreamSeriesInfoSerializer INSTANCE = new XtreamSeriesInfoSerializer();

	private static final nh.e_2 descriptor;

	static {
		ph.b1_2 pluginDescriptor = new ph.b1_2("com.evvatra.brariren.data.parser.xtream.XtreamSeriesInfo", INSTANCE, 3);
		pluginDescriptor.j("seasons", true);
		pluginDescriptor.j("info", false);
		pluginDescriptor.j("episodes", true);
		descriptor = pluginDescriptor;
	}

	@Override
	public nh.e_2 getDescriptor() {
		return descriptor;
	}

	@Override
	public Object deserialize(oh.d_2 decoder) {
		nh.e_2 serialDescriptor = descriptor;
		oh.b_2 beginStructure = decoder.beginStructure(serialDescriptor);
		// Only slots 0 and 2 of this array are used here, and slot 1 is never read.
		mf.j_2[] lazySerializers = XtreamSeriesInfo.childSerializers;
		boolean decodeSequentially = beginStructure.decodeSequentially();
		List list = null;
		XtreamSeriesDetail backdrops = null;
		Map map = null;
		// Bit n of the mask is set when element n was read.
		int i = 0;
		if (decodeSequentially) {
			list = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (lh.b_2) lazySerializers[0].getValue(), null);
			backdrops = (XtreamSeriesDetail) beginStructure.decodeSerializableElement(serialDescriptor, 1, XtreamSeriesDetailSerializer.INSTANCE, null);
			map = (Map) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, (lh.b_2) lazySerializers[2].getValue(), null);
			// 7 is binary 111, marking all three elements as read.
			i = 7;
		}
		else {
			boolean z = true;
			while (z) {
				int i2 = beginStructure.decodeElementIndex(serialDescriptor);
				switch (i2) {
					case -1:
						z = false;
						break;
					case 0:
						// Each case sets its own bit, so a structure carrying only info and
						// episodes leaves a mask of 2 + 4 = 6.
						list = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (lh.b_2) lazySerializers[0].getValue(), list);
						i |= 1;
						break;
					case 1:
						backdrops = (XtreamSeriesDetail) beginStructure.decodeSerializableElement(serialDescriptor, 1, XtreamSeriesDetailSerializer.INSTANCE, backdrops);
						i |= 2;
						break;
					case 2:
						map = (Map) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, (lh.b_2) lazySerializers[2].getValue(), map);
						i |= 4;
						break;
					default:
						// An unknown index goes to h6.m_2.c, and the method then returns null.
						h6.m_2.c(i2);
						return null;
				}
			}
		}
		beginStructure.endStructure(serialDescriptor);
		return new XtreamSeriesInfo(i, list, backdrops, map);
	}

	@Override
	public void serialize(oh.e_2 encoder, Object obj) {
		XtreamSeriesInfo xtreamSeriesInfo = (XtreamSeriesInfo) obj;
		List list = xtreamSeriesInfo.seasons;
		nh.e_2 serialDescriptor = descriptor;
		oh.c_2 beginStructure = encoder.beginStructure(serialDescriptor);
		mf.j_2[] lazySerializers = XtreamSeriesInfo.childSerializers;
		if (beginStructure.j(serialDescriptor) || list != null) {
			beginStructure.d(serialDescriptor, 0, (lh.c_2) lazySerializers[0].getValue(), list);
		}
		// info is written on every call, through the cast to rh.e0_2 and its v method. seasons and
		// episodes are written only when j returns true or when they are non-null.
		XtreamSeriesDetail xtreamSeriesDetail = xtreamSeriesInfo.info;
		Map map = xtreamSeriesInfo.episodes;
		((rh.e0_2) beginStructure).v(serialDescriptor, 1, XtreamSeriesDetailSerializer.INSTANCE, xtreamSeriesDetail);
		if (beginStructure.j(serialDescriptor) || map != null) {
			beginStructure.d(serialDescriptor, 2, (lh.c_2) lazySerializers[2].getValue(), map);
		}
		beginStructure.endStructure(serialDescriptor);
	}

	@Override
	public lh.c_2[] childSerializers() {
		mf.j_2[] lazySerializers = XtreamSeriesInfo.childSerializers;
		// Seasons and episodes are passed through di.l_2.y, but info is returned as is, matching
		// how it is read and written.
		lh.c_2 seasonsSerializer = di.l_2.y((lh.c_2) lazySerializers[0].getValue());
		lh.c_2 episodesSerializer = di.l_2.y((lh.c_2) lazySerializers[2].getValue());
		return new lh.c_2[]{
				seasonsSerializer,
				XtreamSeriesDetailSerializer.INSTANCE,
				episodesSerializer
		};
	}

	@Override
	public lh.c_2[] typeParametersSerializers() {
		return ph.z0_2.b;
	}
}
