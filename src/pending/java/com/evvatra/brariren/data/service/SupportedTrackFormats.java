package com.evvatra.brariren.data.service;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mf.d0_2;

import readonlycollections.a0_2;

/**
 * Maps each track type, in first-seen order, to the formats of its supported tracks; text types
 * drop image-based subtitles.
 */
public final class SupportedTrackFormats extends sf.i_2 implements ag.n_2 {
    public Object trackGroups;

    public SupportedTrackFormats(int arity, qf.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        // Each invocation gets a fresh instance holding its own list.
        SupportedTrackFormats supportedTrackFormats = new SupportedTrackFormats(2, continuation);
        supportedTrackFormats.trackGroups = obj;
        return supportedTrackFormats;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SupportedTrackFormats) create((List) obj, (qf.c_2) continuation)).invokeSuspend(d0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mf.a_2.f(obj);
        Iterable<Tracks.Group> groups = (List) this.trackGroups;
        // LinkedHashMap keeps types in first-seen order, e.g. groups of types 2, 1, 2 yield keys 2
        // then 1.
        LinkedHashMap groupedByType = new LinkedHashMap();
        for (Tracks.Group group : groups) {
            Integer trackType = new Integer(group.getType());
            Object sameType = groupedByType.get(trackType);
            if (sameType == null) {
                sameType = new ArrayList();
                groupedByType.put(trackType, sameType);
            }
            ((List) sameType).add(group);
        }
        LinkedHashMap formatsByType = new LinkedHashMap(a0_2.W(groupedByType.size()));
        Iterator it = groupedByType.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            int type = ((Number) entry.getKey()).intValue();
            Iterable typeGroups = (List) entry.getValue();
            ArrayList supportedFormats = new ArrayList();
            Iterator groupIterator = typeGroups.iterator();
            while (true) {
                if (!groupIterator.hasNext()) {
                    break;
                }
                Tracks.Group trackGroup = (Tracks.Group) groupIterator.next();
                ArrayList formats = new ArrayList(trackGroup.length);
                int i = 0;
                while (true) {
                    if (i < trackGroup.length) {
                        // Unsupported tracks are stored as null so each slot stays aligned with
                        // its track index.
                        formats.add(trackGroup.isTrackSupported(i) ? trackGroup.getTrackFormat(i) : null);
                        i++;
                    } else {
                        nf.s_2.b0(nf.n_2.p0(formats), supportedFormats);
                        break;
                    }
                }
            }
            // Text tracks: leave out image-based subtitle formats
            if (type == 3) {
                ArrayList textFormats = new ArrayList();
                for (Object element : supportedFormats) {
                    String sampleMimeType = ((Format) element).sampleMimeType;
                    // Locale.ROOT keeps matching independent of the device locale; formats with no
                    // MIME type pass the filter.
                    String lowerCase = sampleMimeType != null ? sampleMimeType.toLowerCase(Locale.ROOT) : "";
                    // Substring match, not equality: application/pgs contains pgs and is dropped,
                    // while text/vtt is kept.
                    if (!mg.p_2.z0(lowerCase, "pgs", false) && !mg.p_2.z0(lowerCase, "image", false) && !mg.p_2.z0(lowerCase, "dvb", false)) {
                        textFormats.add(element);
                    }
                }
                supportedFormats = textFormats;
            }
            formatsByType.put(key, supportedFormats);
        }
        return formatsByType;
    }
}
