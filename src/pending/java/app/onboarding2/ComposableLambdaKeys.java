/*
 * Holds eighteen shared ComposableLambda instances, built once in the static initializer. Each is
 * built from an int key and a body object, with false as its third argument. The body is a
 * ScreenLambda or a ComposeContentLambda, chosen by the int passed to its constructor. Because the
 * fields are static finals, every reader gets the same objects, and no new lambda is allocated per
 * use.
 */
package app.onboarding2;

import app.common.ComposableLambda;
import app.continuewatching.ScreenLambda;
import app.home.ComposeContentLambda;

/**
 * The class is abstract and has only static members, so it works as a holder, not something to
 * instantiate.
 */
public abstract class ComposableLambdaKeys {
    public static final ComposableLambda composableKey0;
    public static final ComposableLambda composableKey1;
    /**
     * Fields are declared in name order, so composableKey10 to 17 sit between 1 and 2. The static
     * block assigns them in numeric order.
     */
    public static final ComposableLambda composableKey10;
    public static final ComposableLambda composableKey11;
    public static final ComposableLambda composableKey12;
    public static final ComposableLambda composableKey13;
    public static final ComposableLambda composableKey14;
    public static final ComposableLambda composableKey15;
    public static final ComposableLambda composableKey16;
    public static final ComposableLambda composableKey17;
    public static final ComposableLambda composableKey2;
    public static final ComposableLambda composableKey3;
    public static final ComposableLambda composableKey4;
    public static final ComposableLambda composableKey5;
    public static final ComposableLambda composableKey6;
    public static final ComposableLambda composableKey7;
    public static final ComposableLambda composableKey8;
    public static final ComposableLambda composableKey9;

    static {
        // The static block runs once, when the class is first initialized. Each line pairs a fixed
        // int key with a newly built body, so changing a key or a selector changes only that one
        // field.
        ScreenLambda screenLambda = new ScreenLambda(13);
        composableKey0 = new ComposableLambda(415596490, screenLambda, false);
        // ScreenLambda selectors do not follow key order. Key 0 takes 13, key 1 takes 26 and key 2
        // takes 14. Keys 3 to 5 take 15 to 17, and keys 9, 10 and 12 to 17 take 18 to 25.
        ScreenLambda screenLambda2 = new ScreenLambda(26);
        composableKey1 = new ComposableLambda(-1389906805, screenLambda2, false);
        ScreenLambda screenLambda3 = new ScreenLambda(14);
        composableKey2 = new ComposableLambda(-1362747819, screenLambda3, false);
        ScreenLambda screenLambda4 = new ScreenLambda(15);
        composableKey3 = new ComposableLambda(-1566991786, screenLambda4, false);
        ScreenLambda screenLambda5 = new ScreenLambda(16);
        composableKey4 = new ComposableLambda(-31702854, screenLambda5, false);
        ScreenLambda screenLambda6 = new ScreenLambda(17);
        composableKey5 = new ComposableLambda(-1292510981, screenLambda6, false);
        // ComposeContentLambda fills keys 6, 7, 8 and 11 with selectors 23 to 26. The same numbers
        // also appear for ScreenLambda, but they are passed to a different class here.
        ComposeContentLambda composeContentLambda = new ComposeContentLambda(23);
        composableKey6 = new ComposableLambda(-708464340, composeContentLambda, false);
        ComposeContentLambda composeContentLambda2 = new ComposeContentLambda(24);
        composableKey7 = new ComposableLambda(398170286, composeContentLambda2, false);
        ComposeContentLambda composeContentLambda3 = new ComposeContentLambda(25);
        composableKey8 = new ComposableLambda(501465893, composeContentLambda3, false);
        ScreenLambda screenLambda7 = new ScreenLambda(18);
        composableKey9 = new ComposableLambda(-2023645197, screenLambda7, false);
        ScreenLambda screenLambda8 = new ScreenLambda(19);
        composableKey10 = new ComposableLambda(-526199086, screenLambda8, false);
        ComposeContentLambda composeContentLambda4 = new ComposeContentLambda(26);
        composableKey11 = new ComposableLambda(336815036, composeContentLambda4, false);
        ScreenLambda screenLambda9 = new ScreenLambda(20);
        composableKey12 = new ComposableLambda(914659766, screenLambda9, false);
        ScreenLambda screenLambda10 = new ScreenLambda(21);
        composableKey13 = new ComposableLambda(584212279, screenLambda10, false);
        ScreenLambda screenLambda11 = new ScreenLambda(22);
        composableKey14 = new ComposableLambda(1454361823, screenLambda11, false);
        ScreenLambda screenLambda12 = new ScreenLambda(23);
        composableKey15 = new ComposableLambda(1721906720, screenLambda12, false);
        ScreenLambda screenLambda13 = new ScreenLambda(24);
        composableKey16 = new ComposableLambda(61428414, screenLambda13, false);
        ScreenLambda screenLambda14 = new ScreenLambda(25);
        composableKey17 = new ComposableLambda(328973311, screenLambda14, false);
    }
}
