/*
 * Creates a MapEntryDisposable when invoked with a scope, forwarding its map, key and list state
 * and passing its own kind on. Kinds 0 to 2 keep their number and any other value becomes 3. The
 * scope is only checked through getClass, which throws NullPointerException on null; nothing else
 * reads it.
 */
package app.home;

import java.util.Map;

public final class DisposableFactory implements ag.k {
    public final int kind;
    public final Map values;
    public final String key;
    public final c0.d0_2 state;

    public DisposableFactory(Map map, String str, c0.d0_2 listState, int i) {
        this.kind = i;
        this.values = map;
        this.key = str;
        this.state = listState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                w0.f0_2 disposableEffectScope = (w0.f0_2) obj;
                disposableEffectScope.getClass();
                return new MapEntryDisposable(this.values, this.key, this.state, 0);
            case 1:
                w0.f0_2 disposableEffectScope2 = (w0.f0_2) obj;
                disposableEffectScope2.getClass();
                return new MapEntryDisposable(this.values, this.key, this.state, 1);
            case 2:
                w0.f0_2 disposableEffectScope3 = (w0.f0_2) obj;
                disposableEffectScope3.getClass();
                return new MapEntryDisposable(this.values, this.key, this.state, 2);
            default:
                w0.f0_2 disposableEffectScope4 = (w0.f0_2) obj;
                disposableEffectScope4.getClass();
                return new MapEntryDisposable(this.values, this.key, this.state, 3);
        }
    }
}
