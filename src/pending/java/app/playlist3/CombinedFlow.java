/*
 * Implements Flow with collect behaviour picked by classId. Case 0 collects the upstream through a
 * FilteringCollector built from two lists. Cases 1 and 2 collect a ForwardingFlow through a
 * BatchEmitter given an EpgRepository and a String, and differ only in the emitter's final
 * argument. Any other value hands both flows and a wrapped transform to a helper that collects
 * them together. Each branch returns the suspension marker or Unit.
 */
package app.playlist3;

import ag.o_2;

import app.epg3.BatchEmitter;
import app.epg3.EpgRepository;
import app.playback.ForwardingFlow;

import java.util.List;

import mf.Unit;

import qf.Continuation;

import rf.CoroutineSingletons;

import kotlin.coroutines.jvm.i_2;

import sg.Flow;
import sg.FlowCollector;
import sg.a1_2;
import sg.y0_2;

// classId selects which of the four flow shapes this instance implements
public final class CombinedFlow implements Flow {

    public final int classId;

    public final Flow flow;
    public final Object flow2;
    public final Object transform;

    /**
     * Fixes classId to 3, so collect takes the default branch. flow2 must be a Flow and transform
     * an o_2, or the casts there throw.
     */
    public CombinedFlow(Flow flow, Flow flow2, o_2 transform) {
        this.classId = 3;
        this.flow = flow;
        this.flow2 = flow2;
        this.transform = (i_2) transform;
    }

    /**
     * classId must agree with the field types. For 0, collect casts flow2 and transform to two
     * Lists; for 1 and 2, to EpgRepository and String; otherwise, to Flow and o_2.
     */
    public CombinedFlow(Flow flow, Object flow2, Object transform, int classId) {
        this.classId = classId;
        this.flow = flow;
        this.flow2 = flow2;
        this.transform = transform;
    }

    @Override // sg.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (classId) {
            case 0:
                Object collect = this.flow.collect(new FilteringCollector(flowCollector, (List) flow2, (List) transform, 1), continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too. Any other
                // result means collection completed and is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = ((ForwardingFlow) flow).collect(new BatchEmitter(flowCollector, (EpgRepository) flow2, (String) transform, 0), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = ((ForwardingFlow) flow).collect(new BatchEmitter(flowCollector, (EpgRepository) flow2, (String) transform, 1), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Flow[] flows = {flow, (Flow) flow2};
                y0_2 combineTransform = new y0_2((o_2) transform, null);
                Object combine = tg.c_2.a(a1_2.c, combineTransform, continuation, flowCollector, flows);
                return combine == CoroutineSingletons.COROUTINE_SUSPENDED ? combine : Unit.INSTANCE;
        }
    }
}
