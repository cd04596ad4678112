/*
 * Zero-argument callback that passes one fixed list to a one-argument callback each time it is
 * invoked.
 */
package app.playlist.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListDispatcher implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final List items;

    public ListDispatcher(int kind, Function1 callback, List items) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
    }

    public final Object invoke() {
        // Both branches make the same call, so every kind value gives the same result, and the
        // list is passed on as held without any copy made here.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.items);
                break;
            default:
                this.callback.invoke(this.items);
                break;
        }
        return Unit.INSTANCE;
    }
}
