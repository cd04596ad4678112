/*
 * Callback with two behaviours chosen by variant, both keyed on whether this channel's id is the
 * one held in the shared CounterState. Variant 0 takes a ChannelSortItem. When its filter is
 * enabled, the channel's id becomes current. When it is disabled and this channel was current,
 * current resets to -1 and isFocused is cleared to null. Any other variant takes a FocusEvent and
 * copies its focus state into isFocused, but only when this channel is current.
 */
package app.ui.channels;

import ag.Function1;
import com.evvatra.brariren.data.database.model.Channel;
import ui.compose.util.FocusEvent;
import ui.compose.util.FocusUtils;
import mf.Unit;
import n1.ChannelFilter;
import n1.ChannelSortItem;
import app.slots.CounterState;
import app.slots.HomeCallbackHolder;
import app.slots.SettableValue;

public final class ChannelFocusLambda implements Function1 {
    public final int variant;
    public final Channel channel;
    public final HomeCallbackHolder focusRequester;
    public final SettableValue isFocused;

    public ChannelFocusLambda(Channel channel, HomeCallbackHolder focusRequester, SettableValue isFocused, int variant) {
        this.variant = variant;
        this.channel = channel;
        this.focusRequester = focusRequester;
        this.isFocused = isFocused;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                ChannelSortItem channelSortItem = (ChannelSortItem) obj;
                channelSortItem.getClass();
                boolean isEnabled = ((ChannelFilter) channelSortItem).isEnabled();
                Channel channel = this.channel;
                HomeCallbackHolder focusRequester = this.focusRequester;
                // Enabling always claims the slot, even if another channel held it. Disabling
                // clears it only when this channel owns it, so one channel switching off cannot
                // wipe another channel's focus. The holder must really be a CounterState, or the
                // cast throws.
                if (isEnabled) {
                    ((CounterState) focusRequester).setCurrent(channel.getId());
                } else if (((CounterState) focusRequester).current() == channel.getId()) {
                    ((CounterState) focusRequester).setCurrent(-1);
                    this.isFocused.setValue(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                FocusEvent focusEvent = (FocusEvent) obj;
                focusEvent.getClass();
                if (this.channel.getId() == ((CounterState) this.focusRequester).current()) {
                    this.isFocused.setValue(FocusUtils.stateOf(focusEvent));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
