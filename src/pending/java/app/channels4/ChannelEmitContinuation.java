/*
 * Holds the suspended state of SwitchingFlowCollector.emit: label records the step to resume at,
 * result receives the value delivered on resumption, and the typed L$ and I$ fields keep emit's
 * locals across suspension.
 */
package app.channels4;

import app.filter.SwitchingFlowCollector;
import app.flow.FlowSink;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public FlowSink L$0;
    public Map L$1;
    public Iterator L$2;
    public Map L$3;
    public Channel L$4;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int label;
    public Object result;
    public final SwitchingFlowCollector this$0;

    public ChannelEmitContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        // The base class keeps the caller's continuation, which gets emit's final result.
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended emit
        this.label |= Integer.MIN_VALUE;
        // Re-entering emit with this object lets it continue from the step held in label.
        return this.this$0.emit(null, this);
    }
}
