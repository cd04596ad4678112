/*
 * Resumes ChannelRepository.rebuildIndices: invokeSuspend stores the value it is resumed with in
 * result, ORs Integer.MIN_VALUE into label and calls rebuildIndices again with this object.
 */
package app.channel2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepM extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public ChannelStepM(ChannelRepository channelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.rebuildIndices(this);
    }
}
