/*
 * Builds a table indexed by PlayerTab ordinal for switches: the first constant maps to 1, and
 * every other constant stays 0.
 */
package app.profile;

import app.pip.PlayerTab;

public abstract class StateSwitchMap {

    // maps PlayerTab ordinals to switch cases
    public static final int[] $SwitchMap$app$pip$PlayerTab;

    static {
        int[] is = new int[PlayerTab.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pip$PlayerTab = is;
    }
}
