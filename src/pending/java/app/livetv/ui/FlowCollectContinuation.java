/*
 * Suspension frame for MappingFlowCollector.emit: invokeSuspend saves the resumed value, sets the
 * top bit of label to flag a resumption, then re-enters emit with a null value and this frame.
 */
package app.livetv.ui;

import app.playback.MappingFlowCollector;

import coroutines.Continuation;

import suspend.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final MappingFlowCollector collector;

   public FlowCollectContinuation(MappingFlowCollector flowsCollect, Continuation continuation) {
      super(continuation);
      this.collector = flowsCollect;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
