/*
 * Holds screen state: expanded and loading flags and an anchor, each made through v_2.x, plus an
 * e1_2 that getItems reads.
 */
package app.player;

import w0.e1_2;
import w0.h1_2;
import w0.v_2;

public final class ScreenState {
    public final h1_2 expanded;
    public final h1_2 anchor;
    public final e1_2 items;
    public final h1_2 loading;

    /**
     * expanded and loading start false, anchor starts null and items starts at 0.
     */
    public ScreenState() {
        Boolean bool = Boolean.FALSE;
        h1_2 expanded = v_2.x(bool);
        this.expanded = expanded;
        this.anchor = v_2.x(null);
        this.items = new e1_2(0);
        this.loading = v_2.x(bool);
    }

    public final int getItems() {
        return this.items.g();
    }

    public final boolean isExpanded() {
        return ((Boolean) this.expanded.getValue()).booleanValue();
    }
}
