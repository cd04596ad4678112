/*
 * On dispose, records the two values read from the list state's d.b and d.c as an mf.n_2 pair in
 * the shared map under key, replacing any pair already there. All four kinds run the same steps,
 * so the kind does not change the result.
 */
package app.home;

import java.util.Map;

public final class MapEntryDisposable implements w0.e0_2 {
    public final int kind;
    public final Map map;
    public final String key;
    public final c0.d0_2 owner;

    public MapEntryDisposable(Map map, String str, c0.d0_2 listState, int i) {
        this.kind = i;
        this.map = map;
        this.key = str;
        this.owner = listState;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                c0.d0_2 listState = this.owner;
                // Both values are read when dispose runs, so the map keeps the list's state from
                // that moment, not from when this object was created.
                Integer valueOf = Integer.valueOf(listState.d.b.h());
                Integer valueOf2 = Integer.valueOf(listState.d.c.h());
                this.map.put(this.key, new mf.n_2(valueOf, valueOf2));
                return;
            case 1:
                c0.d0_2 listState2 = this.owner;
                Integer valueOf3 = Integer.valueOf(listState2.d.b.h());
                Integer valueOf4 = Integer.valueOf(listState2.d.c.h());
                this.map.put(this.key, new mf.n_2(valueOf3, valueOf4));
                return;
            case 2:
                c0.d0_2 listState3 = this.owner;
                Integer valueOf5 = Integer.valueOf(listState3.d.b.h());
                Integer valueOf6 = Integer.valueOf(listState3.d.c.h());
                this.map.put(this.key, new mf.n_2(valueOf5, valueOf6));
                return;
            default:
                c0.d0_2 listState4 = this.owner;
                Integer valueOf7 = Integer.valueOf(listState4.d.b.h());
                Integer valueOf8 = Integer.valueOf(listState4.d.c.h());
                this.map.put(this.key, new mf.n_2(valueOf7, valueOf8));
                return;
        }
    }
}
