/*
 * Suspension frame for the emit method of l_2: its fields keep the collector, channel map,
 * iterator, cache, current channel and counters alive across suspensions. invokeSuspend records
 * the resumed value, sets the top bit of label to mark a resumption, and calls emit again with
 * this frame.
 */
package app.channel.flow;

import androidx.room.l_2;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.Iterator;
import java.util.Map;

import coroutines.Continuation;

import flow.FlowCollector;

import suspend.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public FlowCollector collector;
   public Map channelMap;
   public Iterator iterator;
   public Map cache;
   public Channel channel;
   public int total;
   public int position;
   public int size;
   public int index;
   public int count;
   public final l_2 flow;

   public ChannelFlowContinuation(l_2 flowsCollect, Continuation continuation) {
      super(continuation);
      this.flow = flowsCollect;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
