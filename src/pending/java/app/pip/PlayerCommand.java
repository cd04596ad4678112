/*
 * Callback that draws the overlay through PipOverlay.renderPip for its owner view model and
 * source.
 */
package app.pip;

import he.p_2;

import n1.r_2;

import sd.b0_2;

import w0.l_2;
import w0.v_2;

public final class PlayerCommand implements p_2 {
    public final int variant;
    public final StreamViewModel owner;
    public final r_2 source;

    public PlayerCommand(StreamViewModel streamViewModel, r_2 modifier, int flags, int variant) {
        this.variant = variant;
        this.owner = streamViewModel;
        this.source = modifier;
    }

    public final Object invoke(Object composer, Object changed) {
        // Every variant makes the same renderPip call, with the composer cast to l_2 and
        // v_2.G(57). The changed argument is not passed on, and the flags given to the constructor
        // are not kept.
        switch (this.variant) {
            case 0:
                PipOverlay.renderPip(this.owner, this.source, (l_2) composer, v_2.G(57));
                break;
            case 1:
                PipOverlay.renderPip(this.owner, this.source, (l_2) composer, v_2.G(57));
                break;
            default:
                PipOverlay.renderPip(this.owner, this.source, (l_2) composer, v_2.G(57));
                break;
        }
        return b0_2.a;
    }
}
