/*
 * Holds eighteen shared constants, each built once when the class loads from a fixed int key, one
 * content object and false, so callers reuse the same instance instead of building a new one on
 * each use. Fourteen entries wrap ComposeScope and four wrap ScreenContent, and each content
 * object is chosen by a small int argument.
 */
package app.onboarding2;

import app.ui.ScreenContent;

/**
 * Composable lambdas that are created once and shared.
 */
public abstract class ComposableSingletons {

    /**
     * Both flag constants are zero, so a caller that passes either one passes no bits.
     */
    public static final int emptyFlags = 0;
    public static final int defaultFlags = 0;

    /**
     * Each entry has its own int key, and no key repeats among the eighteen, so each shared
     * instance is told apart by its key and its content argument.
     */
    public static final e1.g_2 lambda0 = new e1.g_2(
        415596490,
        new ComposeScope(0),
        false
    );

    /**
     * lambda1 takes ComposeScope argument 13, out of step with its neighbours, so past lambda0 the
     * field index no longer equals the ComposeScope argument; across all entries the arguments 0
     * to 13 each appear once.
     */
    public static final e1.g_2 lambda1 = new e1.g_2(
        -1389906805,
        new ComposeScope(13),
        false
    );

    public static final e1.g_2 lambda2 = new e1.g_2(
        -1362747819,
        new ComposeScope(1),
        false
    );

    public static final e1.g_2 lambda3 = new e1.g_2(
        -1566991786,
        new ComposeScope(2),
        false
    );

    public static final e1.g_2 lambda4 = new e1.g_2(
        -31702854,
        new ComposeScope(3),
        false
    );

    public static final e1.g_2 lambda5 = new e1.g_2(
        -1292510981,
        new ComposeScope(4),
        false
    );

    /**
     * ScreenContent entries use arguments 20, 21 and 22 here, and 23 at lambda11, each once.
     */
    public static final e1.g_2 lambda6 = new e1.g_2(
        -708464340,
        new ScreenContent(20),
        false
    );

    public static final e1.g_2 lambda7 = new e1.g_2(
        398170286,
        new ScreenContent(21),
        false
    );

    public static final e1.g_2 lambda8 = new e1.g_2(
        501465893,
        new ScreenContent(22),
        false
    );

    public static final e1.g_2 lambda9 = new e1.g_2(
        -2023645197,
        new ComposeScope(5),
        false
    );

    public static final e1.g_2 lambda10 = new e1.g_2(
        -526199086,
        new ComposeScope(6),
        false
    );

    public static final e1.g_2 lambda11 = new e1.g_2(
        336815036,
        new ScreenContent(23),
        false
    );

    public static final e1.g_2 lambda12 = new e1.g_2(
        914659766,
        new ComposeScope(7),
        false
    );

    public static final e1.g_2 lambda13 = new e1.g_2(
        584212279,
        new ComposeScope(8),
        false
    );

    public static final e1.g_2 lambda14 = new e1.g_2(
        1454361823,
        new ComposeScope(9),
        false
    );

    public static final e1.g_2 lambda15 = new e1.g_2(
        1721906720,
        new ComposeScope(10),
        false
    );

    public static final e1.g_2 lambda16 = new e1.g_2(
        61428414,
        new ComposeScope(11),
        false
    );

    public static final e1.g_2 lambda17 = new e1.g_2(
        328973311,
        new ComposeScope(12),
        false
    );
}
