/*
 * Suspend lambda over media3 track groups that returns, for each track type in first-seen order,
 * the formats of every track marked supported. invoke builds a fresh instance through create
 * holding the list and runs invokeSuspend at once, which never suspends. Groups are first bucketed
 * by type, then each bucket's supported formats are flattened into one list, and the text type
 * gets one further filtering pass before being stored.
 */
package com.evvatra.brariren.data.service;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SupportedTrackFormats extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and read once in invokeSuspend; it must be a List of Tracks.Group, or the
     * casts throw.
     */
    public Object trackGroups;

    public SupportedTrackFormats(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object trackGroups, Continuation continuation) {
        SupportedTrackFormats supportedTrackFormats = new SupportedTrackFormats(2, continuation);
        supportedTrackFormats.trackGroups = trackGroups;
        return supportedTrackFormats;
    }

    @Override
    public final Object invoke(Object trackGroups, Object continuation) {
        return ((SupportedTrackFormats) create((List) trackGroups, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumption value; invoke passes Unit, so on that path nothing is
        // thrown.
        ResultKt.throwOnFailure(result);
        Iterable<Tracks.Group> groups = (List) this.trackGroups;
        // LinkedHashMap keeps types in the order their first group appears, which is the order of
        // the result map.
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
        LinkedHashMap formatsByType = new LinkedHashMap();
        Iterator it = groupedByType.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // The original boxed key is reused so the result map has the same keys as the grouping
            // map.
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
                // Holds one slot per track, null where a track is unsupported, and filterNotNull
                // then drops those; for example a three-track group with only index 1 supported
                // adds one format.
                ArrayList formats = new ArrayList(trackGroup.length);
                int i = 0;
                while (true) {
                    if (i < trackGroup.length) {
                        formats.add(trackGroup.isTrackSupported(i) ? trackGroup.getTrackFormat(i) : null);
                        i++;
                    } else {
                        supportedFormats.addAll(CollectionsKt.filterNotNull(formats));
                        break;
                    }
                }
            }
            // Text tracks: leave out image-based subtitle formats
            if (type == 3) {
                ArrayList textFormats = new ArrayList();
                for (Object element : supportedFormats) {
                    String sampleMimeType = ((Format) element).sampleMimeType;
                    // A null MIME type becomes empty text, which contains none of the markers, so
                    // such a format is kept; Locale.ROOT keeps the lowercasing independent of the
                    // device language.
                    String mimeType = sampleMimeType != null ? sampleMimeType.toLowerCase(Locale.ROOT) : "";
                    // Plain substring matching: for example application/pgs is dropped while
                    // text/vtt is kept.
                    if (!mimeType.contains("pgs") && !mimeType.contains("image") && !mimeType.contains("dvb")) {
                        textFormats.add(element);
                    }
                }
                supportedFormats = textFormats;
            }
            // A type whose groups have no supported tracks still gets an entry, holding an empty
            // list.
            formatsByType.put(key, supportedFormats);
        }
        return formatsByType;
    }
}
