/*
 * Focus configuration callback that makes the target focusable only when neither compact nor wide
 * is set; for example, compact false and wide true gives setFocusable(false).
 */
package app.home2;

import core.Unit;

import focus.FocusConfig;

import functions.Function1;

public final class SetLayoutLambda implements Function1 {
    public final boolean compact;
    public final boolean wide;

    public SetLayoutLambda(boolean compact, boolean wide) {
        this.compact = compact;
        this.wide = wide;
    }

    @Override
    public final Object invoke(Object p0) {
        FocusConfig focusConfig = (FocusConfig) p0;
        focusConfig.setFocusable(!(compact || wide));
        return Unit.INSTANCE;
    }
}
