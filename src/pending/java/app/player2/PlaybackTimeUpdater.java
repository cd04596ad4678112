/*
 * Click handler that writes the current System.currentTimeMillis() into timeHolder, but only when
 * readControlsVisible reports true for the condition state. Otherwise it does nothing. Both kind
 * branches run the same code, so kind has no effect on behaviour.
 */
package app.player2;

import function.ClickAction;

import lang.Unit;

import runtime.MutableState;
import runtime.PositionHolder;

public final class PlaybackTimeUpdater implements ClickAction {
    public final int kind;
    public final MutableState condition;
    public final PositionHolder timeHolder;

    public PlaybackTimeUpdater(MutableState condition, PositionHolder timeHolder, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.timeHolder = timeHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // The visibility is read at click time, so a click while the controls are hidden
                // leaves timeHolder unchanged.
                boolean visible = PlayerScreenKt.readControlsVisible(this.condition);
                if (visible) {
                    timeHolder.setMillis(System.currentTimeMillis());
                }
                return Unit.INSTANCE;
            }
            case 0: {
                boolean visible = PlayerScreenKt.readControlsVisible(this.condition);
                if (visible) {
                    timeHolder.setMillis(System.currentTimeMillis());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
