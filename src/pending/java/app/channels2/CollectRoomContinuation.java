/*
 * Continuation frame for a suspending emit on androidx.room.l_2. When resumed it records the
 * result, sets the label flag and re-enters that collector's emit with a null value and this
 * frame.
 */
package app.channels2;

import java.util.Collection;
import java.util.Iterator;
import qf.Continuation;
import kotlin.coroutines.jvm.ContinuationImpl;
import sg.FlowCollector;

public final class CollectRoomContinuation extends ContinuationImpl {
    public int label;
    /**
     * The collection, iterator, collector and int slots are declared here but are never read or
     * written by this class.
     */
    public Collection L$1;
    public Iterator L$2;
    public final androidx.room.l_2 this$0;
    public Object result;
    public FlowCollector L$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;

    public CollectRoomContinuation(androidx.room.l_2 collector, Continuation frame) {
        super(frame);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption for the state machine in emit
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
