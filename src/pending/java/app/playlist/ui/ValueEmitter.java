/*
 * Zero-argument action that wraps its Source and MutableState in a ValueSetter and hands that
 * setter to a callback without running it, so the callback decides when the state changes.
 */
package app.playlist.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueEmitter implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final Source offers;
    public final MutableState state;

    public ValueEmitter(Function1 function1, Source source, MutableState settableValue, int i) {
        this.kind = i;
        this.callback = function1;
        this.offers = source;
        this.state = settableValue;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState selection = this.state;
                Source offerId = this.offers;
                // Kind 0 builds a setter of kind 2, which stores the XtreamGroup's group, so the
                // source must be an XtreamGroup.
                ValueSetter mode = new ValueSetter(offerId, selection, 2);
                this.callback.invoke(mode);
                break;
            default:
                MutableState offerId2 = this.state;
                Source source = this.offers;
                // Any other kind builds a setter of kind 4, which falls to ValueSetter's default
                // and stores a StandaloneSource's playlist.
                ValueSetter valueSetter = new ValueSetter(source, offerId2, 4);
                this.callback.invoke(valueSetter);
                break;
        }
        return Unit.INSTANCE;
    }
}
