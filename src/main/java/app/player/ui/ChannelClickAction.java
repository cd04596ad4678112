/*
 * Wraps a one-argument callback and a Channel as a no-argument action. Each invoke calls the
 * callback once and returns Unit, and kind decides what the callback receives.
 */
package app.player.ui;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelClickAction implements Function0 {
    public final int kind;
    public final Function1 onChannelSelected;
    public final Channel channel;

    public ChannelClickAction(Function1 function1, Channel channel, int kind) {
        this.kind = kind;
        this.onChannelSelected = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // Kind 1 passes the channel's Integer id instead of the Channel, so a callback paired with
        // kind 1 must accept an Integer. Kind 0 and any other value pass the Channel itself.
        switch (this.kind) {
            case 0:
                this.onChannelSelected.invoke(this.channel);
                break;
            case 1:
                Integer num = this.channel.getId();
                this.onChannelSelected.invoke(num);
                break;
            default:
                this.onChannelSelected.invoke(this.channel);
                break;
        }
        return Unit.INSTANCE;
    }
}
