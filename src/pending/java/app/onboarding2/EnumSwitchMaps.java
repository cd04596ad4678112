/*
 * Builds two int lookup tables once, at class load. Each table is indexed by an enum constant's
 * position and holds a case number starting at 1.
 */
package app.onboarding2;

public abstract class EnumSwitchMaps {
    /**
     * Position 1 maps to 1, position 2 to 2 and position 0 to 3; any other position stays 0.
     */
    public static final int[] $SwitchMap$app$onboarding2$XtreamProviderGroup;

    static {
        // The array is sized by the enum's constant count, so the fixed indices below must stay
        // within that count.
        int[] providerGroupMap = new int[XtreamProviderGroup.values().length];
        try {
            providerGroupMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerGroupMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            providerGroupMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding2$XtreamProviderGroup = providerGroupMap;
        // Positions 0 to 3 map to 1 to 4 and positions 5 to 7 keep their own numbers, while
        // position 4 is assigned last and gets 8.
        int[] authStatusMap = new int[XtreamAuthStatus.values().length];
        try {
            authStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[7] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            authStatusMap[4] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
