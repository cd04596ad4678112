/*
 * Collects the held MappedFlowCollector into a k1_2 that wraps the caller's collector with the
 * movie flag, guid-to-id map, unmatched set and matched map from construction; a
 * COROUTINE_SUSPENDED result is returned as is, anything else as mf.d0_2.a.
 */
package app.playlist3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.room.k1_2;

public final class CombinedFlowCollector implements sg.h_2 {
    public final MappedFlowCollector this$0;
    public final HashMap $guidToIdMap;
    public final boolean $isMovie;
    public final Set $unmatchedImported;
    /**
     * Typed as Object but only ever assigned the constructor's Map, so the cast to Map in collect
     * holds.
     */
    public final Object $matchedGuids;

    public CombinedFlowCollector(
            MappedFlowCollector mappedFlowCollector, boolean z, HashMap hashMap, Set set, Map map) {
        this.this$0 = mappedFlowCollector;
        this.$isMovie = z;
        this.$guidToIdMap = hashMap;
        this.$unmatchedImported = set;
        this.$matchedGuids = map;
    }

    @Override
    public final Object collect(sg.i_2 flowCollector, qf.c_2 continuation) {
        k1_2 collector =
            new k1_2(
                flowCollector, this.$isMovie, this.$guidToIdMap, this.$unmatchedImported, (Map) this.$matchedGuids);
        Object o = this.this$0.collect(collector, continuation);
        return o == rf.a_2.COROUTINE_SUSPENDED ? o : mf.d0_2.a;
    }
}
