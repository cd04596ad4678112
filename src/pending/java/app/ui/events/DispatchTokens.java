/*
 * Holds three static values, each built once at class load from a TokenKeys entry with k.NONE.
 */
package app.ui.events;

import mf.k;

public final class DispatchTokens {
    public static final Object tokenA = mf.a_2.c(k.NONE, TokenKeys.ONE);
    public static final Object tokenB = mf.a_2.c(k.NONE, TokenKeys.TWO);
    public static final Object tokenC = mf.a_2.c(k.NONE, TokenKeys.THREE);
}
