/*
 * Runs as a suspending block over a list of media3 Tracks.Group objects: invoke stores the list in
 * a fresh instance via create and runs invokeSuspend. That method buckets groups by track type in
 * first-seen order. It turns each group into its per-track formats, with unsupported tracks as
 * null, and gathers each bucket's results through helper calls. Finally it filters the type 3 list
 * by MIME type.
 */
package com.evvatra.brariren.data.service;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import j5.q0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import sd.b0_2;

import td.z_2;

// Groups the track groups by type and collects their supported formats;
// for text tracks (type 3), image-based subtitles are left out.
public final class SupportedTrackCollector extends zd.i_2 implements he.p_2 {
    /**
     * The List<Tracks.Group> handed to create, read once by invokeSuspend.
     */
    public Object tracks;

    public SupportedTrackCollector(int arity, xd.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final xd.c_2 create(Object obj, xd.c_2 continuation) {
        SupportedTrackCollector supportedTrackCollector = new SupportedTrackCollector(2, continuation);
        supportedTrackCollector.tracks = obj;
        return supportedTrackCollector;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((SupportedTrackCollector) create((List) list, (xd.c_2) continuation)).invokeSuspend(b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable<Tracks.Group> iterable = (List) this.tracks;
        q0.T(obj);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<Tracks.Group> it = iterable.iterator();
        while (it.hasNext()) {
            Tracks.Group next = it.next();
            Integer num = new Integer(next.getType());
            Object obj2 = linkedHashMap.get(num);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(num, obj2);
            }
            ((List) obj2).add(next);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(z_2.c0(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            // The boxed key is reused as the output key; its int value selects the text filter.
            int intValue = ((Number) entry.getKey()).intValue();
            Iterable iterable2 = (List) entry.getValue();
            ArrayList arrayList = new ArrayList();
            Iterator<Tracks.Group> it2 = iterable2.iterator();
            while (it2.hasNext()) {
                Tracks.Group next2 = it2.next();
                int i10 = next2.length;
                ArrayList arrayList2 = new ArrayList(i10);
                for (int i11 = 0; i11 < i10; i11++) {
                    // Unsupported tracks keep their slot as null, e.g. a group of three tracks
                    // with track 1 unsupported gives [f0, null, f2].
                    arrayList2.add(next2.isTrackSupported(i11) ? next2.getTrackFormat(i11) : null);
                }
                td.r_2.q0(td.m_2.E0(arrayList2), arrayList);
            }
            if (intValue == 3) {
                ArrayList arrayList3 = new ArrayList();
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    Object next3 = it3.next();
                    String str = ((Format) next3).sampleMimeType;
                    // A missing MIME type becomes an empty string so toLowerCase cannot throw.
                    if (str == null) {
                        str = "";
                    }
                    // Locale.ROOT keeps the lowercasing the same on every device locale.
                    String lowerCase = str.toLowerCase(Locale.ROOT);
                    // A format is dropped if any of the three checks against "pgs", "image" or
                    // "dvb" passes.
                    if (!te.s_2.E0(lowerCase, "pgs", false) && !te.s_2.E0(lowerCase, "image", false) && !te.s_2.E0(lowerCase, "dvb", false)) {
                        arrayList3.add(next3);
                    }
                }
                arrayList = arrayList3;
            }
            // A type 3 bucket whose formats are all filtered out is still present, mapped to an
            // empty list.
            linkedHashMap2.put(key, arrayList);
        }
        // An empty track list returns an empty map.
        return linkedHashMap2;
    }
}
