/*
 * Turns key events into slider steps and a confirm. Left and right keys step the shared slider
 * value and call onRepeat; confirm keys flip toggled and report the slider value to onSelect.
 * SeekBar builds it with a step derived from the duration, its onInteraction and onValueChange
 * callbacks, and the slider and active states it also hands to SeekTimeOverlay.
 */
package thumbnail;

import android.view.KeyEvent;
import he.Function0;
import he.Function1;
import w0.MutableFloatState;
import w0.MutableState;
import w0.d1_2;

public final class SeekKeyEventHandler implements Function1 {
    public final float stepSize;
    public final Function0 onRepeat;
    public final Function1 onSelect;
    public final MutableFloatState slider;
    public final MutableState toggled;

    public SeekKeyEventHandler(float stepSize, Function0 onRepeat, Function1 onSelect, MutableFloatState slider, MutableState toggled) {
        this.stepSize = stepSize;
        this.onRepeat = onRepeat;
        this.onSelect = onSelect;
        this.slider = slider;
        this.toggled = toggled;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((z1.b_2) obj).a;
        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // D-pad and system navigation left/right keys step the slider.
        boolean isArrow = keyCode == 21 || keyCode == 22 || keyCode == 282 || keyCode == 283;
        boolean isBack = keyCode == 21 || keyCode == 282;
        MutableFloatState slider = this.slider;
        if (isArrow) {
            // A first key down does nothing but is still consumed. A step happens on release or on
            // each auto-repeated down, so a tap moves once.
            if (action == 1 || (action == 0 && keyEvent.getRepeatCount() >= 1)) {
                int repeatCount = keyEvent.getRepeatCount();
                float value = 1.0f;
                // Longer key holds move in bigger steps.
                float multiplier = repeatCount < 5 ? 1.0f : repeatCount < 15 ? 2.0f : repeatCount < 25 ? 6.0f : 12.0f;
                float step = this.stepSize * multiplier;
                if (isBack) {
                    d1_2 sliderState = (d1_2) slider;
                    float newValue = sliderState.g() - step;
                    if (newValue < 0.0f) {
                        newValue = 0.0f;
                    }
                    sliderState.h(newValue);
                } else {
                    d1_2 sliderState2 = (d1_2) slider;
                    float newValue2 = sliderState2.g() + step;
                    // A sum above 1.0 leaves value at its initial 1.0, capping the forward move,
                    // just as the backward branch floors at 0.0.
                    if (!(newValue2 > 1.0f)) {
                        value = newValue2;
                    }
                    sliderState2.h(value);
                }
                this.onRepeat.invoke();
            }
            return Boolean.TRUE;
        }
        // Center, enter and numpad enter confirm the chosen position.
        if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
            if (action == 1) {
                MutableState mutableState = this.toggled;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                this.onSelect.invoke(Float.valueOf(((d1_2) slider).g()));
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
