/*
 * Reads the current value of a SettableValue and hands some form of it to a callback, with kind
 * selecting the form. The two-argument constructor fixes kind at 1. The three-argument one takes
 * kind explicitly and lists its parameters in a different order.
 */
package app.onboarding2;

import app.common.Action;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.common.StringUtils;
import app.slots.BooleanState;

public final class StateValueObserver implements Action {
    public final int kind;
    public final Function1 callback;
    public final SettableValue state;

    /**
     * The state comes before the callback in this constructor, and kind is always 1.
     */
    public StateValueObserver(SettableValue settableValue, Function1 function1) {
        this.kind = 1;
        this.state = settableValue;
        this.callback = function1;
    }

    @Override // app.common.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state must hold a non-null Set. toSet passes a separate copy, so later
                // changes to the state's set do not reach the callback's argument.
                this.callback.invoke(CollectionsKt.toSet((Iterable) ((Set) this.state.getValue())));
                return Unit.INSTANCE;
            case 1:
                DetectedPlaylistInfo detectedPlaylistInfo = (DetectedPlaylistInfo) this.state.getValue();
                // A null DetectedPlaylistInfo skips the callback.
                if (detectedPlaylistInfo != null) {
                    this.callback.invoke(detectedPlaylistInfo);
                }
                return Unit.INSTANCE;
            case 2:
                Pair pair = (Pair) this.state.getValue();
                // The callback fires only when both the Pair and its first element are non-null.
                // The second element is never read.
                if (pair != null) {
                    Channel channel = (Channel) pair.getFirst();
                    if (channel != null) {
                        this.callback.invoke(channel);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                SettableValue settableValue = this.state;
                // A blank string is skipped, and anything else goes to the callback trimmed, so "
                // abc  " arrives as "abc".
                if (!StringUtils.isBlank((String) settableValue.getValue())) {
                    String trimmed = StringUtils.trim((String) settableValue.getValue()).toString();
                    this.callback.invoke(trimmed);
                }
                return Unit.INSTANCE;
            default:
                // Every call wraps the state in a new BooleanState built with the int 4 and passes
                // that wrapper, not the raw value.
                BooleanState booleanState = new BooleanState(this.state, 4);
                this.callback.invoke(booleanState);
                return Unit.INSTANCE;
        }
    }

    public StateValueObserver(Function1 function1, SettableValue settableValue, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = settableValue;
    }
}
