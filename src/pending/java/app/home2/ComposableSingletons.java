/*
 * Holds nine static composable holders, built once when the class is first loaded. Each wraps a
 * ScreenContent with its own kind, 6 through 14 in field order, together with a fixed int key and
 * false. So composable1 carries kind 6 and composable9 kind 14. Because the fields are static
 * final, every read of a field returns the same instance, and the field-to-kind mapping is fixed
 * by this block.
 */
package app.home2;

import app.ui.ScreenContent;

import e1.g_2;

public abstract class ComposableSingletons {
    public static final g_2 composable1;
    public static final g_2 composable2;
    public static final g_2 composable3;
    public static final g_2 composable4;
    public static final g_2 composable5;
    public static final g_2 composable6;
    public static final g_2 composable7;
    public static final g_2 composable8;
    public static final g_2 composable9;
    public static final int flagA = 0;
    public static final int flagB = 0;

    static {
        ScreenContent composableLambda = new ScreenContent(6);
        composable1 = new g_2(1650516770, composableLambda, false);
        ScreenContent composableLambda2 = new ScreenContent(7);
        composable2 = new g_2(871463406, composableLambda2, false);
        ScreenContent composableLambda3 = new ScreenContent(8);
        composable3 = new g_2(-1100830788, composableLambda3, false);
        ScreenContent composableLambda4 = new ScreenContent(9);
        composable4 = new g_2(511917418, composableLambda4, false);
        ScreenContent composableLambda5 = new ScreenContent(10);
        composable5 = new g_2(-1733039393, composableLambda5, false);
        ScreenContent composableLambda6 = new ScreenContent(11);
        composable6 = new g_2(1718504334, composableLambda6, false);
        ScreenContent composableLambda7 = new ScreenContent(12);
        composable7 = new g_2(-176692937, composableLambda7, false);
        ScreenContent composableLambda8 = new ScreenContent(13);
        composable8 = new g_2(-1830630442, composableLambda8, false);
        ScreenContent composableLambda9 = new ScreenContent(14);
        composable9 = new g_2(-2124195306, composableLambda9, false);
    }
}
