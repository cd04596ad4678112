package app.errors;

import qh.s_2;

import uh.y_2;

public final class ValuePair {
    public final s_2 first;
    public final y_2 second;

    /**
     * second must be non-null or getClass throws NullPointerException; first is not checked.
     */
    public ValuePair(s_2 first, y_2 second) {
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
