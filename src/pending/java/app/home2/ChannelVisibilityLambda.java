/*
 * Two small suspend filters share one class, picked by kind. Kind 0 passes on a VersionInfo only
 * when its flag is false and an update is needed but not forced. Kind 1 passes on a channel only
 * when its flag is true. invoke builds a fresh instance for each call, stores the arguments in
 * value and flag, and runs invokeSuspend at once. So the instance that received invoke keeps no
 * per-call state.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import he.Function3;

import j5.q0;

import api.VersionInfo;

import sd.Unit;

import zd.SuspendLambda;

public final class ChannelVisibilityLambda extends SuspendLambda implements Function3 {

    public final int kind;
    public Object value;
    public boolean flag;
    
    public ChannelVisibilityLambda(int i, int kind, app.coroutines.Continuation continuation) {
        // The 3 passed in by invoke matches the three arguments each invoke receives.
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        switch (i) {
            case 0:
                VersionInfo versionInfo = (VersionInfo) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                app.coroutines.Continuation continuation = (app.coroutines.Continuation) obj3;
                ChannelVisibilityLambda channelVisibilityLambda = new ChannelVisibilityLambda(3, 0, continuation);
                channelVisibilityLambda.value = versionInfo;
                channelVisibilityLambda.flag = booleanValue;
                return channelVisibilityLambda.invokeSuspend(Unit.INSTANCE);
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Channel channel = (Channel) obj2;
                ChannelVisibilityLambda channelVisibilityLambda2 = new ChannelVisibilityLambda(3, 1, (app.coroutines.Continuation) obj3);
                channelVisibilityLambda2.flag = booleanValue2;
                channelVisibilityLambda2.value = channel;
                return channelVisibilityLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                VersionInfo versionInfo = (VersionInfo) this.value;
                boolean z = this.flag;
                q0.T(obj);
                // Returns null if any of these holds: the flag is set, there is no version info,
                // needsUpdate is false, or forceUpdate is true. For example, needsUpdate true with
                // forceUpdate true yields null.
                if (z || versionInfo == null || !versionInfo.needsUpdate || versionInfo.forceUpdate) {
                    return null;
                }
                return versionInfo;
            default:
                boolean z2 = this.flag;
                Channel channel = (Channel) this.value;
                q0.T(obj);
                if (z2) {
                    return channel;
                }
                return null;
        }
    }
}
