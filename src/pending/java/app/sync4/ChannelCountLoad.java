/*
 * State object for ChannelCountRepository.countChannels, holding the session, egress selection,
 * iterator and timestamp between calls, together with the last result and a label.
 */
package app.sync4;

import channels.ChannelCountRepository;
import java.util.Iterator;

public final class ChannelCountLoad extends sf.c_2 {
   public AccountSession session;
   public EgressSelection selection;
   public Iterator iterator;
   public long timestamp;
   public Object result;
   public int label;
   public final ChannelCountRepository repository;

   public ChannelCountLoad(ChannelCountRepository repository, sf.c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit leaves the low 31 bits of label unchanged; for example, 1 becomes
      // 0x80000001.
      this.label |= Integer.MIN_VALUE;
      // Re-enters countChannels with null and 0L placeholders and this object as the last
      // argument.
      return this.repository.countChannels(null, 0L, null, this);
   }
}
