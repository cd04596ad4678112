/*
 * Holds two static values, built once at class load from TokenKeys FOUR and FIVE.
 */
package app.ui.events;

import mf.k;

public abstract class DispatchTokenBase {
    public static final Object tokenA = mf.a_2.c(k.NONE, TokenKeys.FOUR);
    public static final Object tokenB = mf.a_2.c(k.NONE, TokenKeys.FIVE);
}
