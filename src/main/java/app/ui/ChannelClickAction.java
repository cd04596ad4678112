/*
 * Zero-argument click callback for one channel entry that reports the entry's index and then the
 * channel, with caseId choosing the form. In every form the index callback runs before the channel
 * callback. Forms 0 and 1 allow a null onIndexSelected and pass the Channel object itself, while 2
 * and every other value call onIndexSelected without a check and pass the channel's Integer id.
 */
package app.ui;

import com.evvatra.brariren.data.database.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelClickAction
implements Function0 {
    /**
     * Only 0 and 1 select the null-tolerant form that passes the Channel object; any other number,
     * including a negative one, behaves like 2.
     */
    public final int caseId;
    public final Function1 onIndexSelected;
    public final int index;
    public final Function1 onChannelSelected;
    public final Channel channel;

    public ChannelClickAction(Function1 onIndexSelected, int index, Function1 onChannelSelected, Channel channel, int caseId) {
        this.caseId = caseId;
        this.onIndexSelected = onIndexSelected;
        this.index = index;
        this.onChannelSelected = onChannelSelected;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            default: {
                this.onIndexSelected.invoke(this.index);
                Function1 onChannelSelected = this.onChannelSelected;
                Integer channelId = this.channel.getId();
                onChannelSelected.invoke(channelId);
                return Unit.INSTANCE;
            }
            case 2: {
                this.onIndexSelected.invoke(this.index);
                Function1 onChannelSelected = this.onChannelSelected;
                Integer channelId = this.channel.getId();
                onChannelSelected.invoke(channelId);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onIndexSelected = this.onIndexSelected;
                if (onIndexSelected != null) {
                    onIndexSelected.invoke(this.index);
                }
                this.onChannelSelected.invoke(this.channel);
                return Unit.INSTANCE;
            }
            // Case 0 has no body and falls out of the switch, so it runs the same statements as
            // case 1.
            case 0: 
        }
        Function1 onIndexSelected = this.onIndexSelected;
        if (onIndexSelected != null) {
            onIndexSelected.invoke(this.index);
        }
        this.onChannelSelected.invoke(this.channel);
        return Unit.INSTANCE;
    }
}
