/*
 * Lookup table indexed by SeekState ordinal for switch dispatch; entry 5 is case 1, and every
 * other entry stays 0.
 */
package app.playback3;

import app.player.ui.SeekState;

public abstract class ThumbnailModeSwitchMap {
    public static final int[] $SwitchMap$app$player$ui$SeekState;

    static {
        int[] is = new int[SeekState.values().length];
        try {
            is[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$player$ui$SeekState = is;
    }
}
