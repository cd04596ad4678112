/*
 * Holds two three-argument callbacks, selected by variant. Each invoke builds a fresh instance,
 * stores the arguments in its fields and runs invokeSuspend on it, which returns the stored object
 * or null. Variant 0 passes a Channel through only when its flag is true. Variant 1 yields a
 * VersionInfo only for an update that is needed but not forced.
 */
package app.channels;

import ag.o_2;

import com.evvatra.brariren.data.database.model.Channel;

import app.api.VersionInfo;

import mf.a_2;
import mf.d0_2;

import qf.c_2;

import kotlin.coroutines.jvm.i_2;

public final class ChannelFilter extends i_2 implements o_2 {
    /**
     * Holds the Boolean argument in both variants.
     */
    public boolean channel;
    public Object item;
    // Selects which of the merged lambda bodies runs.
    public final int variant;

    public ChannelFilter(int arity, int variant, c_2 continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override // ag.o_2
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                ChannelFilter channelFilter = new ChannelFilter(3, 0, (c_2) p3);
                channelFilter.channel = ((Boolean) p1).booleanValue();
                channelFilter.item = (Channel) p2;
                return channelFilter.invokeSuspend(d0_2.a);
            default:
                // Arguments arrive in the reverse order to variant 0, with the VersionInfo first
                // and the flag second.
                ChannelFilter channelFilter2 = new ChannelFilter(3, 1, (c_2) p3);
                channelFilter2.item = (VersionInfo) p1;
                channelFilter2.channel = ((Boolean) p2).booleanValue();
                return channelFilter2.invokeSuspend(d0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                boolean flag = this.channel;
                Channel channel = (Channel) this.item;
                a_2.f(result);
                return !flag ? null : channel;
            default:
                VersionInfo versionInfo = (VersionInfo) this.item;
                boolean flag2 = this.channel;
                a_2.f(result);
                // Returns versionInfo only when the flag is false, versionInfo is non-null,
                // needsUpdate is true and forceUpdate is false. Any other combination, e.g. a
                // forced update, gives null.
                return (flag2 || versionInfo == null || !versionInfo.needsUpdate || versionInfo.forceUpdate) ? null : versionInfo;
        }
    }
}
