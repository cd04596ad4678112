/*
 * A three-argument callback whose three variants behave the same: each returns its Channel
 * argument. invoke casts its arguments, builds a new instance holding the Channel, passes d0_2.a
 * to a_2.f and returns the Channel directly. invokeSuspend returns the stored Channel after
 * passing its result to a_2.f.
 */
package app.channels;

import ag.o_2;

import com.evvatra.brariren.data.database.model.Channel;

import mf.a_2;
import mf.d0_2;

import qf.c_2;

import kotlin.coroutines.jvm.i_2;

public final class ChannelWriter extends i_2 implements o_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Set by invoke on the fresh instance and read back by invokeSuspend.
     */
    public Channel channel;

    /**
     * arity goes to the superclass. variant picks the branch in invoke and invokeSuspend.
     */
    public ChannelWriter(int arity, int variant, c_2 continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override // ag.o_2
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                // p2 must be a Number and p3 the continuation, or the casts throw
                // ClassCastException. A null p1 passes through as null.
                Channel channel = (Channel) p1;
                int intValue = ((Number) p2).intValue();
                c_2 continuation = (c_2) p3;
                ChannelWriter channelWriter = new ChannelWriter(3, 0, continuation);
                channelWriter.channel = channel;
                d0_2 unit = d0_2.a;
                a_2.f(unit);
                return channel;
            case 1:
                Channel channel2 = (Channel) p1;
                int intValue2 = ((Number) p2).intValue();
                c_2 continuation2 = (c_2) p3;
                ChannelWriter channelWriter2 = new ChannelWriter(3, 1, continuation2);
                channelWriter2.channel = channel2;
                d0_2 unit2 = d0_2.a;
                a_2.f(unit2);
                return channel2;
            default:
                Channel channel3 = (Channel) p1;
                int intValue3 = ((Number) p2).intValue();
                c_2 continuation3 = (c_2) p3;
                ChannelWriter channelWriter3 = new ChannelWriter(3, 2, continuation3);
                channelWriter3.channel = channel3;
                d0_2 unit3 = d0_2.a;
                a_2.f(unit3);
                return channel3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                // Every branch returns the stored channel, so the variant does not change the
                // outcome.
                Channel channel = (Channel) this.channel;
                a_2.f(result);
                return channel;
            case 1:
                Channel channel2 = (Channel) this.channel;
                a_2.f(result);
                return channel2;
            default:
                Channel channel3 = (Channel) this.channel;
                a_2.f(result);
                return channel3;
        }
    }
}
