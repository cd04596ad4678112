/*
 * Click handler for channel stepping that first checks the shared condition state through
 * readControlsVisible. When that is true it only stamps timeHolder with
 * System.currentTimeMillis(). Otherwise it asks PlayerScreenKt to change channel, to the previous
 * one for any kind other than 0 and to the next one for kind 0. Every held state is passed through
 * to that call.
 */
package app.player2;

import function.ClickAction;

import lang.Unit;

import app.channel2.NextEpisodeViewModel;

import runtime.MutableIntState;
import runtime.MutableState;
import runtime.PositionHolder;

public final class PlaybackStateEffect implements ClickAction {
    public final int kind;
    public final MutableState condition;
    public final PositionHolder timeHolder;
    public final NextEpisodeViewModel state;
    public final MutableState playerRef;
    public final MutableState channelRef;
    public final PositionHolder clock;
    public final MutableState flag;
    public final MutableIntState stateHolder;

    public PlaybackStateEffect(MutableState condition, PositionHolder timeHolder, NextEpisodeViewModel state, MutableState playerRef, MutableState channelRef, PositionHolder clock, MutableState flag, MutableIntState stateHolder, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.timeHolder = timeHolder;
        this.state = state;
        this.playerRef = playerRef;
        this.channelRef = channelRef;
        this.clock = clock;
        this.flag = flag;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default: {
                // this.condition is read here and is also passed as one of the
                // moveToPreviousChannel arguments below.
                boolean condition = PlayerScreenKt.readControlsVisible(this.condition);
                if (condition) {
                    // Controls that are showing turn the press into a timestamp refresh, so no
                    // channel change happens on that click.
                    timeHolder.setMillis(System.currentTimeMillis());
                } else {
                    PlayerScreenKt.moveToPreviousChannel(state, playerRef, channelRef, this.condition, clock, flag, stateHolder);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                boolean condition = PlayerScreenKt.readControlsVisible(this.condition);
                if (condition) {
                    timeHolder.setMillis(System.currentTimeMillis());
                } else {
                    // Argument order matches moveToPreviousChannel exactly; only the target method
                    // differs.
                    PlayerScreenKt.moveToNextChannel(state, playerRef, channelRef, this.condition, clock, flag, stateHolder);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
