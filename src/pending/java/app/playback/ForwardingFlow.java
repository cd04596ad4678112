/*
 * Collects an upstream flow on behalf of a caller by wrapping the caller's collector in an adapter
 * whose type and variant number depend on a kind fixed at construction. Each collect call builds a
 * fresh adapter and passes it to the upstream flow's collect, so every value the upstream emits
 * reaches the caller through that adapter. The two fields are the only state, and both are set
 * once.
 */
package app.playback;

import app.livetv.FlowTransform;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards upstream through a collector chosen by kind. Kinds 0 to 10 wrap it in a
 * MappingFlowCollector, and kinds 11 and above in a FlowTransform.
 */
public final class ForwardingFlow implements Flow {
    /**
     * The kind is not checked, so any int is accepted. It is read only in collect, where any value
     * outside 0 to 20 falls to the default branch.
     */
    public final int kind;
    /**
     * The upstream flow is collected anew on each call to collect, since nothing here caches or
     * shares a running collection between callers.
     */
    public final Flow upstream;

    /**
     * The arguments come in the order upstream then kind, the reverse of the field order. There is
     * no null check, so a null upstream fails only when collect runs.
     */
    public ForwardingFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    /**
     * MappingFlowCollector variants by kind: 0 uses 2, 1 uses 3, 2 uses 4, 3 uses 5, 4 uses 6, 5
     * uses 15, 6 uses 16, 7 uses 17, 8 uses 18, 9 uses 25 and 10 uses 26.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each branch creates its own adapter around the given collector. Two concurrent
        // collections of this flow therefore never share an adapter instance.
        switch (this.kind) {
            case 0: {
                // The caller's continuation is handed to upstream unchanged, so upstream suspends
                // and resumes within the caller's coroutine rather than in a frame of its own
                // here.
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 2), continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result
                // means collection finished, and Unit is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                // Kinds 0 to 4 follow the rule variant equals kind plus 2. For example, kind 3
                // gives 3 + 2 = 5.
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 5: {
                // From kind 5 the plus-2 rule stops. Kind 5 gives 15, not 7, and kinds 6 to 8 then
                // continue consecutively from there.
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 6: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 16), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 7: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 8: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 9: {
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 25), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 10: {
                // Kind 10 is the last that uses a MappingFlowCollector. Kind 11 switches to
                // FlowTransform even though the return handling stays the same.
                Object result = this.upstream.collect(new MappingFlowCollector(collector, 26), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // FlowTransform variants: kinds 11 to 19 use 0 to 8, and kind 20 uses 11. Variants 9
            // and 10 are never selected here.
            case 11: {
                Object result = this.upstream.collect(new FlowTransform(collector, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 12: {
                Object result = this.upstream.collect(new FlowTransform(collector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 13: {
                // Kinds 11 to 19 use variant kind minus 11. For example, kind 13 gives 13 − 11 =
                // 2.
                Object result = this.upstream.collect(new FlowTransform(collector, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 14: {
                Object result = this.upstream.collect(new FlowTransform(collector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 15: {
                Object result = this.upstream.collect(new FlowTransform(collector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 16: {
                Object result = this.upstream.collect(new FlowTransform(collector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 17: {
                Object result = this.upstream.collect(new FlowTransform(collector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 18: {
                Object result = this.upstream.collect(new FlowTransform(collector, 7), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 19: {
                Object result = this.upstream.collect(new FlowTransform(collector, 8), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 20: {
                // Kind 20 breaks the minus-11 rule. That rule would give 9, but this branch passes
                // 11.
                Object result = this.upstream.collect(new FlowTransform(collector, 11), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Every kind from 21 up, and any negative kind, lands here with FlowTransform variant
            // 12.
            default: {
                Object result = this.upstream.collect(new FlowTransform(collector, 12), continuation);
                // Every branch ends with the same suspended-or-Unit return, so a new kind added to
                // this switch needs the same line to keep the suspension behaviour consistent.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
