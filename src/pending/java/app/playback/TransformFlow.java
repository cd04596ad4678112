/*
 * Flow that collects an upstream source through a MappingFlowCollector wrapped around the
 * downstream collector. The kind field chooses the collector's mode.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import sg.d1_2;

public final class TransformFlow implements Flow {
    public final int kind;
    public final d1_2 upstream;

    public TransformFlow(d1_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    // Collecting the upstream never returns normally, so suspension is always reported.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            // Kind 0 uses mode 2 and any other kind uses mode 12. The value returned by the
            // upstream collect is discarded.
            case 0:
                this.upstream.collect(new MappingFlowCollector(collector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.upstream.collect(new MappingFlowCollector(collector, 12), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
