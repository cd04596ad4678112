/*
 * A no-argument action that hands a fixed channel to a stored callback when invoked, or the
 * channel's id instead for variant 1, and returns Unit.
 */
package app.playback2;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelClickAction implements Function0 {

    public final int variant;

    public final Function1 callback;

    public final Channel channel;

    public ChannelClickAction(Function1 function1, Channel channel, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 1 passes the whole channel, so 0 and unknown values behave alike;
        // the callback must accept whatever the chosen variant sends.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.channel);
                break;
            case 1:
                Integer id = this.channel.getId();
                this.callback.invoke(id);
                break;
            default:
                this.callback.invoke(this.channel);
                break;
        }
        return Unit.INSTANCE;
    }
}
