/*
 * Re-invokes SeekBar with the arguments it was last called with; SeekBar stores a new instance on
 * the group returned by composerImpl.u().
 */
package thumbnail;

import he.Function0;
import he.Function1;
import he.Function2;
import sd.Unit;
import w0.Composer;
import w0.v_2;

public final class SliderLambda implements Function2 {
    public final float trackWidth;
    public final float thumbWidth;
    public final long position;
    public final Function1 onValueChange;
    public final Function0 onFinished;
    public final int flags;

    public SliderLambda(float trackWidth, float thumbWidth, long position, Function1 onValueChange, Function0 onFinished, int flags) {
        this.trackWidth = trackWidth;
        this.thumbWidth = thumbWidth;
        this.position = position;
        this.onValueChange = onValueChange;
        this.onFinished = onFinished;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 makes SeekBar take its (changed & 1) branch and also feeds the first
        // argument of P.
        int changedFlags = v_2.G(this.flags | 1);
        // trackWidth goes in as SeekBar's value, thumbWidth as secondaryValue, and position as
        // duration.
        SeekBarKt.SeekBar(this.trackWidth, this.thumbWidth, this.position, this.onValueChange, this.onFinished, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
