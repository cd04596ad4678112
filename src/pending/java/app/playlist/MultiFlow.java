/*
 * Picks a downstream wrapper by mode on each collect and lets the upstream flow push values
 * through it. The fields first and second are untyped and are cast to whatever types each mode
 * needs.
 */
package app.playlist;

import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.core.Unit;
import app.flow.Flow;
import app.flow.FlowCollector;
import app.pip.PlayerFlowOperator;
import epg2.EpgListMapper;
import epg2.ProgrammeRepositoryImpl;
import java.util.List;

/**
 * Collects an upstream flow through a collector chosen by [mode]:
 * 0 wraps it in a [ChannelFilter] over two lists, 1 and other values in an [EpgListMapper].
 */
public final class MultiFlow implements Flow {

   // Fields
   public final Object first;
   public final int mode;
   public final Object second;
   public final Flow upstream;

   /**
    * Arguments arrive in a different order from the fields: upstream, first, second, then mode.
    */
   public MultiFlow(Flow upstream, Object first, Object second, int mode) {
          this.mode = mode;
          this.first = first;
          this.upstream = upstream;
          this.second = second;
   }

   @Override
   public Object collect(FlowCollector flowCollector, Continuation continuation) {
          switch (this.mode) {
                 case 0:
                        // Mode 0 needs first and second to be Lists, or the cast throws
                        // ClassCastException; the trailing 1 is passed to ChannelFilter as is.
                        ChannelFilter filter = new ChannelFilter(flowCollector, (List)this.first, (List)this.second, 1);
                        Object collected = this.upstream.collect(filter, continuation);
                        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                 case 1:
                        // Modes other than 0 need first to be a ProgrammeRepositoryImpl, second a
                        // String and upstream a PlayerFlowOperator. Mode 1 passes 0 as the last
                        // argument, and every other mode passes 1.
                        EpgListMapper mapper = new EpgListMapper(flowCollector, (ProgrammeRepositoryImpl)this.first, (String)this.second, 0);
                        Object collected_1 = ((PlayerFlowOperator)this.upstream).collect(mapper, continuation);
                        return collected_1 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected_1 : Unit.INSTANCE;
                 default:
                        EpgListMapper mapper_1 = new EpgListMapper(flowCollector, (ProgrammeRepositoryImpl)this.first, (String)this.second, 1);
                        Object collected_2 = ((PlayerFlowOperator)this.upstream).collect(mapper_1, continuation);
                        return collected_2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected_2 : Unit.INSTANCE;
          }
   }
}
