package com.evvatra.brariren.data.service;

import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mf.d0_2;

import readonlycollections.a0_2;

/**
 * Groups track groups by type in first-seen order, then maps each type to a value derived from its
 * list of groups.
 */
public final class SelectFirstTrackFormats extends sf.i_2 implements ag.n_2 {
    public Object trackGroups;

    public SelectFirstTrackFormats(int arity, qf.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        // Each invocation gets a fresh instance holding its own list.
        SelectFirstTrackFormats selectFirstTrackFormats = new SelectFirstTrackFormats(2, continuation);
        selectFirstTrackFormats.trackGroups = obj;
        return selectFirstTrackFormats;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectFirstTrackFormats) create((List) obj, (qf.c_2) continuation)).invokeSuspend(d0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mf.a_2.f(obj);
        Iterable groups = (List) this.trackGroups;
        // LinkedHashMap keeps first-seen order: groups of types 2, 1, 2 give keys 2 then 1.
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
        LinkedHashMap firstTrackFormats = new LinkedHashMap(a0_2.W(groupedByType.size()));
        Iterator it = groupedByType.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            firstTrackFormats.put(entry.getKey(), kg.n_2.a0(kg.n_2.i0(nf.n_2.i0((List) entry.getValue()), new ae.f_2(16))));
        }
        return firstTrackFormats;
    }
}
