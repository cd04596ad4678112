/*
 * Runs as a suspending block over a list of media3 Tracks.Group objects: invoke builds a fresh
 * instance through create, which stores the list, then runs invokeSuspend on it. invokeSuspend
 * buckets the groups by track type in first-seen order and passes each bucket through a chain of
 * helper calls, returning one map entry per distinct type.
 */
package com.evvatra.brariren.data.service;

import androidx.media3.common.Tracks;

import j5.q0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sd.b0_2;

import td.z_2;

// Groups the track groups by type and picks one format for each type.
public final class PrimaryTrackSelector extends zd.i_2 implements he.p_2 {
    /**
     * The List<Tracks.Group> handed to create; read once at the start of invokeSuspend.
     */
    public Object tracks;

    public PrimaryTrackSelector(int arity, xd.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final xd.c_2 create(Object obj, xd.c_2 continuation) {
        PrimaryTrackSelector primaryTrackSelector = new PrimaryTrackSelector(2, continuation);
        primaryTrackSelector.tracks = obj;
        return primaryTrackSelector;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((PrimaryTrackSelector) create((List) list, (xd.c_2) continuation)).invokeSuspend(b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable iterable = (List) this.tracks;
        q0.T(obj);
        // Example: groups g1, g2, g3 of types 2, 1, 2 give {2=[g1, g3], 1=[g2]}.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Integer num = new Integer(((Tracks.Group) next).getType());
            Object obj2 = linkedHashMap.get(num);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(num, obj2);
            }
            ((List) obj2).add(next);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(z_2.c0(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            linkedHashMap2.put(entry.getKey(), re.o_2.p0(re.o_2.x0(td.m_2.x0((List) entry.getValue()), new functions.IndexedLambda(18))));
        }
        // An empty track list yields an empty map.
        return linkedHashMap2;
    }
}
