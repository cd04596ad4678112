/*
 * A Flow that forwards the collection of a source flow through a SwitchingFlowCollector built from
 * the downstream collector and the stored argument. caseIndex picks the type the source must have,
 * the type of the argument and the mode number given to that collector. The mode number does not
 * always equal caseIndex: cases 4 to 9 and the default pass 8, 10, 17, 18, 19, 20 and 21. Each
 * call to collect builds a new wrapping collector.
 */
package app.filter;

import app.channels3.ChannelListViewModel;
import app.channels3.ChannelListViewModel2;
import app.channels3.ChannelsViewModel;
import app.coroutine.FlowTransform;
import app.coroutines.Continuation;
import app.home2.HomeViewModel;

import channel.ChannelViewModel;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.service.EpisodeKey;

import app.functions.Function1;

import app.core.Unit;

import app.coroutines.intrinsics.CoroutineSingletons;

import app.flow.Flow;
import app.flow.FlowCollector;
import app.flow.HotStateFlow;
import app.flow.MappedFlow;
import app.flow.ProfileFlow;

public final class FlowCollectorAdapter implements Flow {
    /**
     * source and arg are cast only inside collect. A mismatch between caseIndex and their runtime
     * types therefore shows up as ClassCastException at collection time, not at construction.
     */
    public final int caseIndex;
    public final Flow source;
    public final Object arg;

    public FlowCollectorAdapter(Flow flow, Object obj, int i) {
        this.caseIndex = i;
        this.source = flow;
        this.arg = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                ((ProfileFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (EntrySetView) this.arg, 0), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                // Cases 1, 7, 8 and 9 accept any Flow as the source. The remaining cases require a
                // ProfileFlow, MappedFlow, FlowTransform or HotStateFlow.
                SwitchingFlowCollector switchingFlowCollector = new SwitchingFlowCollector(flowCollector, (String[]) this.arg, 1);
                Object collect = this.source.collect(switchingFlowCollector, continuation);
                // The suspension marker is passed through unchanged; any other result is reported
                // as completion with Unit.INSTANCE.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 2:
                Object collect2 = ((MappedFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (EpisodeKey) this.arg, 2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 3:
                Object collect3 = ((MappedFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (Channel) this.arg, 3), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 4:
                Object collect4 = ((MappedFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (Function1) this.arg, 8), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 5:
                Object collect5 = ((FlowTransform) this.source).collect(new SwitchingFlowCollector(flowCollector, (HomeViewModel) this.arg, 10), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 6:
                ((HotStateFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (ChannelViewModel) this.arg, 17), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                SwitchingFlowCollector switchingFlowCollector2 = new SwitchingFlowCollector(flowCollector, (ChannelListViewModel2) this.arg, 18);
                Object collect6 = this.source.collect(switchingFlowCollector2, continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
            case 8:
                SwitchingFlowCollector switchingFlowCollector3 = new SwitchingFlowCollector(flowCollector, (ChannelsViewModel) this.arg, 19);
                Object collect7 = this.source.collect(switchingFlowCollector3, continuation);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;
            case 9:
                SwitchingFlowCollector switchingFlowCollector4 = new SwitchingFlowCollector(flowCollector, (ChannelListViewModel) this.arg, 20);
                Object collect8 = this.source.collect(switchingFlowCollector4, continuation);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.INSTANCE;
            default:
                ((ProfileFlow) this.source).collect(new SwitchingFlowCollector(flowCollector, (app.channels4.HomeViewModel) this.arg, 21), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
