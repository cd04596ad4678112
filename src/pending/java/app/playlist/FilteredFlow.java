/*
 * Adapts a ChannelFlow to the Flow interface by filtering on collection. Each collect call wraps
 * the downstream collector in a new FilteredChannelCollector and lets the upstream drive it.
 */
package app.playlist;

import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.core.Unit;
import app.flow.Flow;
import app.flow.FlowCollector;
import java.util.Set;

/**
 * Flow that collects the upstream [ChannelFlow] through a [FilteredChannelCollector]
 * configured with the given flag and key sets.
 */
public final class FilteredFlow implements Flow {

   // Fields
   public final ChannelFlow upstream;
   public final Set keys;
   public final boolean enabled;
   /**
    * Declared as Object even though the constructor only accepts a Set; collect casts it back to
    * Set.
    */
   public final Object excluded;

   public FilteredFlow(ChannelFlow upstream, boolean enabled, Set keys, Set excluded) {
      this.upstream = upstream;
      this.enabled = enabled;
      this.keys = keys;
      this.excluded = excluded;
   }

   @Override
   public Object collect(FlowCollector flowCollector, Continuation continuation) {
          ChannelFlow upstream = this.upstream;
          Set set = this.keys;
          Object excluded = this.excluded;
          boolean enabled = this.enabled;
          // A new collector is built on every call, so separate collections never share one.
          FilteredChannelCollector collector = new FilteredChannelCollector(flowCollector, enabled, set, (Set) excluded);
          Object collected = upstream.collect(collector, continuation);
          // The suspension marker is passed through unchanged; any other upstream result is
          // replaced by Unit.INSTANCE.
          return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
   }
}
