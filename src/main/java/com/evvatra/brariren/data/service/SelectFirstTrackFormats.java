/*
 * Runs as a two-argument suspend lambda over a media3 track-group list. invoke builds a fresh
 * instance through create, which stores the list in trackGroups, and then calls invokeSuspend
 * straight away. invokeSuspend never suspends, so the finished map is returned directly to the
 * caller.
 */
package com.evvatra.brariren.data.service;

import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * Groups track groups by type in first-seen order, then maps each type to the format of its first
 * selected track (none when nothing of that type plays).
 */
public final class SelectFirstTrackFormats extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument captured by create and read once in invokeSuspend; it must be a List of
     * Tracks.Group or the casts there throw ClassCastException.
     */
    public Object trackGroups;

    public SelectFirstTrackFormats(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object trackGroups, Continuation continuation) {
        // A new instance per call keeps each invocation's argument in its own object instead of
        // sharing one trackGroups field.
        SelectFirstTrackFormats selectFirstTrackFormats = new SelectFirstTrackFormats(2, continuation);
        selectFirstTrackFormats.trackGroups = trackGroups;
        return selectFirstTrackFormats;
    }

    @Override
    public final Object invoke(Object trackGroups, Object continuation) {
        return ((SelectFirstTrackFormats) create((List) trackGroups, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure; invoke always passes Unit, so on this path
        // nothing is thrown.
        ResultKt.throwOnFailure(result);
        Iterable groups = (List) this.trackGroups;
        // LinkedHashMap keeps the types in the order their first group appears, so the result map
        // follows the input track order.
        LinkedHashMap groupedByType = new LinkedHashMap();
        for (Object element : groups) {
            Integer trackType = new Integer(((Tracks.Group) element).getType());
            Object value = groupedByType.get(trackType);
            if (value == null) {
                value = new ArrayList();
                groupedByType.put(trackType, value);
            }
            ((List) value).add(element);
        }
        LinkedHashMap firstTrackFormats = new LinkedHashMap();
        Iterator it = groupedByType.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Picks the first group of the type that has a selected track; for example text groups
            // [none selected, track 1 selected] map the text type to the second group's track 1
            // format, and with none selected the key still appears with a null value.
            firstTrackFormats.put(entry.getKey(), SequencesKt.firstOrNull(SequencesKt.mapNotNull(CollectionsKt.asSequence((List<Tracks.Group>) entry.getValue()), SelectFirstTrackFormats::selectedFormat)));
        }
        return firstTrackFormats;
    }

    /** The format of the group's first selected track, or null when none of its tracks plays. */
    private static Format selectedFormat(Tracks.Group group) {
        for (int i = 0; i < group.length; i++) {
            if (group.isTrackSelected(i)) {
                return group.getTrackFormat(i);
            }
        }
        return null;
    }
}
