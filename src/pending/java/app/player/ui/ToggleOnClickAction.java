/*
 * DrawSlider builds this action with min as sliderValue and wraps it in an ActionKeyHandler for
 * the slider's click modifier.
 */
package app.player.ui;

import functions.Action;

import app.slots.FloatHolder;
import app.slots.StringQuery;
import app.slots.SettableValue;

import lang.Unit;

// click action that sets the slider value and flips the toggle state
public final class ToggleOnClickAction implements Action
{
    public final float sliderValue;
    public final StringQuery sliderState;
    public final SettableValue toggleState;

    public ToggleOnClickAction(final float sliderValue, final StringQuery sliderState, final SettableValue toggleState)
    {
        this.sliderValue = sliderValue;
        this.sliderState = sliderState;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke()
    {
        ((FloatHolder)this.sliderState).setFloat(this.sliderValue);
        final SettableValue toggleState = this.toggleState;
        // The value is stored before the flag flips, so when editing turns on the bar already
        // reads sliderValue; turning editing off also resets the held value.
        toggleState.setValue(!((Boolean)toggleState.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
