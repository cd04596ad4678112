/*
 * Flow wrapper that, when collected, collects its upstream flow through an intermediate collector
 * picked by variant, and hands that collector the downstream one. Variants 0 to 11 use a
 * MappingCollector. Variants 12 to 17, and every other value, use a MappingFlowCollector. Each
 * wrapper gets its own mode number. Nothing runs until collect is called, and every collect builds
 * a new wrapper, so one operator can be collected many times.
 */
package app.pip;

import app.filter.MappingCollector;

import app.flow.mapping.MappingFlowCollector;

import app.coroutines.c_2;

import ze.g_2;
import ze.h_2;

import yd.a_2;

import sd.b0_2;

public final class PlayerFlowOperator implements g_2 {
    public final int variant;
    public final g_2 upstream;

    public PlayerFlowOperator(g_2 flow, int variant) {
        this.variant = variant;
        this.upstream = flow;
    }

    public final Object collect(h_2 flowCollector, c_2 continuation) {
        Object collect;
        // Mode table for MappingCollector: variant 0 gives 4, 1 gives 9, 2 gives 10, 3 gives 13, 4
        // gives 17, 5 gives 19, 6 gives 20, 7 gives 21, 8 gives 23, 9 gives 26, 10 gives 27 and 11
        // gives 29. For MappingFlowCollector, 12 to 17 give 0, 1, 4, 5, 6 and 7, and anything else
        // gives 8. For example, variant 3 collects through MappingCollector(flowCollector, 13).
        switch (this.variant) {
            case 0:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 4), continuation);
                // A COROUTINE_SUSPENDED result is passed up unchanged, so the caller suspends too;
                // any other result means collection finished and becomes b0_2.a. Every case
                // repeats this.
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 1:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 9), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 2:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 10), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 3:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 13), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 4:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 17), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 5:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 19), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 6:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 20), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 7:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 21), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 8:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 23), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 9:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 26), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 10:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 27), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 11:
                collect = this.upstream.collect(new MappingCollector(flowCollector, 29), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 12:
                // From here the upstream is wrapped in a MappingFlowCollector instead. Its mode
                // numbers overlap those of MappingCollector (4 appears in both), but they are read
                // by a different class.
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 0), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 13:
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 1), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 14:
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 4), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 15:
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 5), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 16:
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 6), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            case 17:
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 7), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
            default:
                // The default also catches variant 18 and any out-of-range or negative value, so a
                // bad variant does not throw here and simply gets mode 8.
                collect = this.upstream.collect(new MappingFlowCollector(flowCollector, 8), continuation);
                return collect == a_2.COROUTINE_SUSPENDED ? collect : b0_2.a;
        }
    }
}
