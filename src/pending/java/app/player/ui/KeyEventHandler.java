/*
 * Key handler for the slider's editing mode. Left and right keys nudge a shared FloatHolder within
 * 0..1 by a step that grows the longer the key is held, then run onAction. Select keys flip the
 * selected flag and hand the current value to onSelect. It returns true for the keys it handles
 * and false for all others.
 */
package app.player.ui;

import android.view.KeyEvent;

import app.util.KeyEventWrapper;

import app.slots.FloatHolder;
import app.slots.StringQuery;
import app.slots.SettableValue;

import functions.Action;
import functions.Function1;

public final class KeyEventHandler implements Function1
{
    // fields
    public final float step;
    public final Action onAction;
    public final Function1 onSelect;
    public final StringQuery state;
    public final SettableValue selected;

    // constructor
    public KeyEventHandler(final float step, final Action onAction, final Function1 onSelect, final StringQuery state, final SettableValue selected)
    {
        this.step = step;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.state = state;
        this.selected = selected;
    }

    @Override
    public final Object invoke(final Object o)
    {
        final KeyEvent event = ((KeyEventWrapper)o).event;
        event.getClass();
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        // These are Android key codes: 21/22 are DPAD_LEFT/RIGHT and 282/283 are
        // SYSTEM_NAVIGATION_LEFT/RIGHT; b2 picks the decreasing direction.
        final boolean b = keyCode == 21 || keyCode == 282 || keyCode == 22 || keyCode == 283;
        final boolean b2 = keyCode == 21 || keyCode == 282;
        if (b)
        {
            // The value changes on ACTION_UP or on a repeated ACTION_DOWN, so a single tap changes
            // it once, on release, and the first down event does nothing.
            if (action == 1 || (action == 0 && event.getRepeatCount() >= 1))
            {
                final int repeatCount = event.getRepeatCount();

                // accelerate value change based on held repeat count
                float n = 1.0f;
                float n2;
                // The repeat count sets the multiplier: 0-4 gives ×1, 5-14 ×2, 15-24 ×6 and 25 or
                // more ×12. With step 0.01 and 20 repeats, each event moves the value by 0.06.
                if (repeatCount < 5)
                {
                    n2 = 1.0f;
                }
                else if (repeatCount < 15)
                {
                    n2 = 2.0f;
                }
                else if (repeatCount < 25)
                {
                    n2 = 6.0f;
                }
                else
                {
                    n2 = 12.0f;
                }

                final float n3 = this.step * n2;
                if (b2)
                {
                    final FloatHolder holder = (FloatHolder)this.state; // cast to concrete slider state
                    final float n4 = holder.getFloat() - n3;
                    if (n4 < 0.0f)
                    {
                        n = 0.0f;
                    }
                    else
                    {
                        n = n4;
                    }
                    holder.setFloat(n); // clamp and apply new slider value
                }
                else
                {
                    final FloatHolder holder = (FloatHolder)this.state; // cast to concrete slider state
                    final float n5 = holder.getFloat() + n3;
                    // n still holds its initial 1.0 here, so an overshoot such as 0.97 + 0.06 =
                    // 1.03 stores 1.0.
                    if (!(n5 > 1.0f))
                    {
                        n = n5;
                    }
                    holder.setFloat(n); // clamp and apply new slider value
                }
                this.onAction.invoke();
            }
            // Left and right events are reported as handled even when no step is applied.
            return true;
        }
        final boolean b3 = keyCode == 23 || keyCode == 66 || keyCode == 160;
        if (b3)
        {
            // The select keys (23 DPAD_CENTER, 66 ENTER, 160 NUMPAD_ENTER) act only on release.
            if (action == 1)
            {
                this.selected.setValue(!((Boolean)this.selected.getValue()));
                final Float h = ((FloatHolder)this.state).getFloat(); // read current slider value
                this.onSelect.invoke(h); // forward value to select handler
            }
            return true;
        }
        return false;
    }
}
