/*
 * Restart callback that re-enters SliderDefaults.DrawSlider with the min, max, duration, animation
 * callback and onEnd action it captured, so a recomposition repeats the original call.
 */
package app.player.ui;

import functions.Action;
import functions.Function1;
import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

public final class SliderDrawLambda implements Function2
{
    // fields
    public final float min;
    public final float max;
    public final long duration;
    public final Function1 animation;
    public final Action onEnd;
    public final int flags;

    // constructor
    public SliderDrawLambda(final float min, final float max, final long duration, final Function1 animation, final Action onEnd, final int flags)
    {
        this.min = min;
        this.max = max;
        this.duration = duration;
        this.animation = animation;
        this.onEnd = onEnd;
        this.flags = flags;
    }

    // recompose with updated flags
    @Override
    public final Object invoke(final Object composer, final Object o)
    {
        final Composer composer2 = (Composer)composer;
        ((Integer)o).getClass();
        // flags | 1 keeps the original change bits and sets bit 0, which DrawSlider passes as the
        // first argument to shouldExecute and checks before skipping its defaults block.
        final int i = ComposeHelpers.updateChangedFlags(this.flags | 0x1);
        SliderDefaults.DrawSlider(this.min, this.max, this.duration, this.animation, this.onEnd, composer2, i);
        return Unit.INSTANCE;
    }
}
