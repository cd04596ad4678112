/*
 * Holds three shared g_2 values, created once when the class loads, that wrap a ScreenContent with
 * variant 2, 3 and 4 in turn.
 */
package app.pip;

import app.ui.ScreenContent;

import e1.g_2;

public abstract class MovieCategory {
    public static final g_2 lambda2;
    public static final g_2 lambda3;
    public static final g_2 lambda4;

    static {
        lambda2 = new g_2(-2006552682, new ScreenContent(2), false);
        lambda3 = new g_2(496000895, new ScreenContent(3), false);
        lambda4 = new g_2(1279550317, new ScreenContent(4), false);
    }
}
