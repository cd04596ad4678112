/*
 * Callback that writes an incoming value into one captured SettableValue, or reads from it, with
 * the variant choosing how. Variant 0 stores a string of at most 20 characters. Variants 1 and 2
 * store a Boolean as given, and variant 3 stores its negation. Variant 4 passes the current value
 * to a BooleanCallback. The remaining variants store whether a ChannelFilter is enabled.
 */
package app.playlist.ui;

import ag.Function1;
import app.slots.SettableValue;
import mf.Unit;
import n1.BooleanCallback;
import n1.ChannelFilter;
import n1.ChannelSortItem;

public final class SettingStateAction implements Function1 {
    public final int variant;
    public final SettableValue $state;

    public SettingStateAction(SettableValue settableValue, int i) {
        this.variant = i;
        this.$state = settableValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String it = (String) obj;
                it.getClass();
                // Input longer than 20 characters is ignored.
                if (it.length() <= 20) {
                    this.$state.setValue(it);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                bool.getClass();
                this.$state.setValue(bool);
                break;
            }
            case 2: {
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                this.$state.setValue(bool2);
                break;
            }
            case 3: {
                // The incoming Boolean is negated before storing, so true is saved as false. A
                // null argument throws NullPointerException on unboxing.
                Boolean valueOf = Boolean.valueOf(!((Boolean) obj).booleanValue());
                this.$state.setValue(valueOf);
                break;
            }
            case 4: {
                BooleanCallback it2 = (BooleanCallback) obj;
                it2.getClass();
                // This is the only read path. The state's current value is cast to Boolean and
                // handed to the callback, and the state itself is not changed.
                it2.accept((Boolean) this.$state.getValue());
                break;
            }
            case 5: {
                ChannelSortItem it3 = (ChannelSortItem) obj;
                it3.getClass();
                // The argument is declared as a ChannelSortItem but cast to ChannelFilter. Any
                // other kind of item throws ClassCastException.
                Boolean enabled = Boolean.valueOf(((ChannelFilter) it3).isEnabled());
                this.$state.setValue(enabled);
                break;
            }
            default: {
                ChannelSortItem it4 = (ChannelSortItem) obj;
                it4.getClass();
                Boolean enabled2 = Boolean.valueOf(((ChannelFilter) it4).isEnabled());
                this.$state.setValue(enabled2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
