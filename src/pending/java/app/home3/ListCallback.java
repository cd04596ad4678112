/*
 * Hands the whole stored list to callback when invoked. Both variant branches make the same call,
 * so the variant does not change the outcome.
 */
package app.home3;

import java.util.List;

public final class ListCallback implements he.a_2 {
    public final int variant;
    public final he.l_2 callback;
    public final List items;

    public ListCallback(int variant, he.l_2 callback, List items) {
        this.variant = variant;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    callback.invoke(items);
                    break;
                }
            default:
                {
                    callback.invoke(items);
                    break;
                }
        }
        // The callback's return value is dropped.
        return sd.b0_2.a;
    }
}
