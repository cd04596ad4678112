/*
 * Maps ContentType ordinals to compact case numbers for switch statements. Ordinals 0, 3, 6 and 4
 * map to cases 1 to 4, and every other slot stays 0, so those values reach a switch's default
 * branch.
 */
package app.home3;

import app.media2.ContentType;

public abstract class ContentTypeSwitchMap {
    // Switch case labels indexed by ContentType ordinal
    public static final int[] $SwitchMap$app$media2$ContentType;

    static {
        // The array is sized from the enum, so it has one slot per constant.
        int[] map = new int[ContentType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$media2$ContentType = map;
    }
}
