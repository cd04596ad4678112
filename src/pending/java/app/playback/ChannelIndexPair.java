/*
 * Three-argument suspend lambda that packs a Channel and an int index into a kotlin Pair. invoke
 * builds a fresh instance of the same kind that carries the arguments and runs its body at once.
 * The body never suspends, so the Pair is returned directly. The kind field selects a branch, yet
 * every branch does the same work.
 */
package app.playback;

import com.evvatra.brariren.data.database.model.Channel;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ChannelIndexPair extends SuspendLambda implements Function3 {
    public Channel channel;
    public int index;
    /**
     * Kinds 0 to 3 are kept as given, and invoke maps any other value to 4. invokeSuspend handles
     * 4 through its default branch.
     */
    public final int kind;

    public ChannelIndexPair(int argumentCount, int kind, Continuation completion) {
        super(argumentCount, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object channelValue, Object indexValue, Object completionValue) {
        int kind = this.kind;
        Channel channel = (Channel) channelValue;
        // The index must be a Number: a Long is accepted and narrowed by intValue, and a
        // non-Number throws ClassCastException.
        int index = ((Number) indexValue).intValue();
        Continuation completion = (Continuation) completionValue;
        switch (kind) {
            case 0: {
                ChannelIndexPair lambda = new ChannelIndexPair(3, 0, completion);
                lambda.channel = channel;
                lambda.index = index;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ChannelIndexPair lambda = new ChannelIndexPair(3, 1, completion);
                lambda.channel = channel;
                lambda.index = index;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                ChannelIndexPair lambda = new ChannelIndexPair(3, 2, completion);
                lambda.channel = channel;
                lambda.index = index;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                ChannelIndexPair lambda = new ChannelIndexPair(3, 3, completion);
                lambda.channel = channel;
                lambda.index = index;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ChannelIndexPair lambda = new ChannelIndexPair(3, 4, completion);
                lambda.channel = channel;
                lambda.index = index;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                Channel channel = this.channel;
                int index = this.index;
                // throwOnFailure rethrows when obj is a failed Result. invoke always passes Unit,
                // so this path returns Pair(channel, index) with the index boxed.
                ResultKt.throwOnFailure(obj);
                return new Pair(channel, new Integer(index));
            }
            case 1: {
                Channel channel = this.channel;
                int index = this.index;
                ResultKt.throwOnFailure(obj);
                return new Pair(channel, new Integer(index));
            }
            case 2: {
                Channel channel = this.channel;
                int index = this.index;
                ResultKt.throwOnFailure(obj);
                return new Pair(channel, new Integer(index));
            }
            case 3: {
                Channel channel = this.channel;
                int index = this.index;
                ResultKt.throwOnFailure(obj);
                return new Pair(channel, new Integer(index));
            }
            default: {
                Channel channel = this.channel;
                int index = this.index;
                ResultKt.throwOnFailure(obj);
                return new Pair(channel, new Integer(index));
            }
        }
    }
}
