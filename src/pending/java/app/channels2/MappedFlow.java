/*
 * Flow that wraps an upstream sg.x. Each time it is collected, it collects the upstream into a
 * MappingFlowCollector that wraps the downstream collector, with a mode number picked by variant:
 * 0 gives 7, 1 gives 8, 2 gives 19, 3 gives 20, 4 gives 22, and any other value gives 23. All
 * per-value work happens in MappingFlowCollector; this class only forwards collection and adapts
 * the return value.
 */
package app.channels2;

import app.playback.MappingFlowCollector;
import mf.Unit;
import qf.Continuation;
import rf.CoroutineSingletons;
import sg.Flow;
import sg.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    /**
     * Upstream flow, collected once per call to collect, so each downstream collector runs its own
     * upstream collection.
     */
    public final sg.x flow;

    public MappedFlow(sg.x upstream, int i) {
        this.variant = i;
        this.flow = upstream;
    }

    @Override // sg.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // If upstream collection suspends, the suspension marker is handed back so the
                // caller suspends as well; otherwise whatever upstream returned is replaced by
                // Unit.INSTANCE.
                Object collect = this.flow.collect(new MappingFlowCollector(flowCollector, 7), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.flow.collect(new MappingFlowCollector(flowCollector, 8), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.flow.collect(new MappingFlowCollector(flowCollector, 19), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect4 = this.flow.collect(new MappingFlowCollector(flowCollector, 20), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect5 = this.flow.collect(new MappingFlowCollector(flowCollector, 22), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            // Any variant outside 0 to 4, including negative values, lands here and uses mode 23.
            default:
                Object collect6 = this.flow.collect(new MappingFlowCollector(flowCollector, 23), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
        }
    }
}
