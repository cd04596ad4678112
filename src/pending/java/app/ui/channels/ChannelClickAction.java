/*
 * Click handler that reports a row's index and then its channel to two callbacks, with variant
 * choosing the form. Variants 0 and 1 behave the same: the index callback is optional and skipped
 * when null, then onChannel gets the Channel object itself. Every other variant calls onIndex
 * without a null check and gives onChannel the channel's integer id instead of the channel.
 */
package app.ui.channels;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelClickAction implements ag.a_2 {
    public final int variant;
    public final ag.k onIndex;
    public final int index;
    public final ag.k onChannel;
    public final Channel channel;

    public ChannelClickAction(final ag.k function1, final int i, final ag.k function12, final Channel channel, final int i2) {
        this.variant = i2;
        this.onIndex = function1;
        this.index = i;
        this.onChannel = function12;
        this.channel = channel;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.variant) {
            case 0: {
                ag.k callback = this.onIndex;
                if (callback != null) {
                    callback.invoke(this.index);
                }
                this.onChannel.invoke(this.channel);
                return mf.d0_2.a;
            }
            case 1: {
                ag.k callback = this.onIndex;
                if (callback != null) {
                    callback.invoke(this.index);
                }
                this.onChannel.invoke(this.channel);
                return mf.d0_2.a;
            }
            case 2: {
                // Here a null onIndex would throw, and onChannel receives the Integer from
                // getId(), not the Channel.
                java.lang.Integer position = this.index;
                this.onIndex.invoke(position);
                java.lang.Integer channelId = this.channel.getId();
                this.onChannel.invoke(channelId);
                return mf.d0_2.a;
            }
            default: {
                java.lang.Integer position = this.index;
                this.onIndex.invoke(position);
                java.lang.Integer channelId = this.channel.getId();
                this.onChannel.invoke(channelId);
                return mf.d0_2.a;
            }
        }
    }
}
