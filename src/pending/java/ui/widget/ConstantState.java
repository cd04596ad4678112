/*
 * MetadataState whose getValue always returns the boxed flag fixed at construction.
 */
package ui.widget;

import state.MetadataState;

public final class ConstantState implements MetadataState {
    public final boolean flag;

    public ConstantState(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(flag);
    }
}
