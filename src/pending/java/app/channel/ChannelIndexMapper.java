/*
 * Maps a channel and its position to a Pair, as a three-argument suspend lambda. Calling invoke
 * never changes the receiver. It builds a fresh instance of the same variant, stores the channel
 * and index on it, and runs invokeSuspend right away. All five variants take identical paths, so
 * the variant number only decides which branch runs.
 */
package app.channel;

import com.evvatra.brariren.data.database.model.Channel;

import he.Function3;

import j5.q0;

import sd.Pair;
import sd.Unit;

import app.coroutines.Continuation;

import zd.SuspendLambda;

public final class ChannelIndexMapper extends SuspendLambda implements Function3 {
    /**
     * Set only on the copies that invoke creates; the receiver used as the entry point keeps
     * whatever it had.
     */
    public Channel channel;
    public int index;
    /**
     * Picks the switch branch. Values 0 to 3 are kept in copies, and any other value becomes 4,
     * which also falls to the default branch.
     */
    public final int variant;

    /**
     * The arity goes to SuspendLambda; every copy made by invoke passes 3.
     */
    public ChannelIndexMapper(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int variant = this.variant;
        Channel channel = (Channel) first;
        // Any Number is accepted and cut down with intValue, so a Double of 2.7 becomes index 2.
        int index = ((Number) second).intValue();
        Continuation continuation = (Continuation) third;
        switch (variant) {
            case 0:
                {
                    // A new object per call keeps each call's channel and index apart from the
                    // others, even when the same receiver is reused.
                    ChannelIndexMapper mapper = new ChannelIndexMapper(3, 0, continuation);
                    mapper.channel = channel;
                    mapper.index = index;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            case 1:
                {
                    ChannelIndexMapper mapper = new ChannelIndexMapper(3, 1, continuation);
                    mapper.channel = channel;
                    mapper.index = index;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            case 2:
                {
                    ChannelIndexMapper mapper = new ChannelIndexMapper(3, 2, continuation);
                    mapper.channel = channel;
                    mapper.index = index;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            case 3:
                {
                    ChannelIndexMapper mapper = new ChannelIndexMapper(3, 3, continuation);
                    mapper.channel = channel;
                    mapper.index = index;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            // For example, a receiver with variant 7 creates a copy with variant 4, and that copy
            // runs the default branch of invokeSuspend.
            default:
                {
                    ChannelIndexMapper mapper = new ChannelIndexMapper(3, 4, continuation);
                    mapper.channel = channel;
                    mapper.index = index;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    // Every variant pairs the channel with its index.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                {
                    Channel channel = this.channel;
                    int index = this.index;
                    q0.T(result);
                    // The index is boxed, so channel c at position 5 yields Pair(c, 5).
                    Integer integer = new Integer(index);
                    return new Pair(channel, integer);
                }
            case 1:
                {
                    Channel channel = this.channel;
                    int index = this.index;
                    q0.T(result);
                    Integer integer = new Integer(index);
                    return new Pair(channel, integer);
                }
            case 2:
                {
                    Channel channel = this.channel;
                    int index = this.index;
                    q0.T(result);
                    Integer integer = new Integer(index);
                    return new Pair(channel, integer);
                }
            case 3:
                {
                    Channel channel = this.channel;
                    int index = this.index;
                    q0.T(result);
                    Integer integer = new Integer(index);
                    return new Pair(channel, integer);
                }
            default:
                {
                    Channel channel = this.channel;
                    int index = this.index;
                    q0.T(result);
                    Integer integer = new Integer(index);
                    return new Pair(channel, integer);
                }
        }
    }
}
