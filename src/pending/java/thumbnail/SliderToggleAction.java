/*
 * Passes delta to the slider's h and then flips the toggle flag. SeekBar builds it with its
 * current value and runs it from a KeyEventHandler.
 */
package thumbnail;

import he.Function0;
import sd.Unit;
import w0.MutableFloatState;
import w0.MutableState;
import w0.d1_2;

public final class SliderToggleAction implements Function0 {
    public final float delta;
    public final MutableFloatState slider;
    public final MutableState toggle;

    public SliderToggleAction(float delta, MutableFloatState slider, MutableState toggle) {
        this.delta = delta;
        this.slider = slider;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        ((d1_2) this.slider).h(this.delta);
        MutableState mutableState = this.toggle;
        // The toggle must hold a Boolean; it is inverted, not set to a fixed value.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
