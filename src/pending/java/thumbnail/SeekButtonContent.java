/*
 * Chooses which seek label to draw from the SeekState ordinal: one pair of ordinals draws a skip
 * label, another pair draws a hold speed label, and ordinals 0 and 5 draw nothing.
 */
package thumbnail;

public final class SeekButtonContent implements he.q_2 {
    public final SeekState action;
    public final int skipSeconds;
    public final int holdSeconds;
    public final int holdStepSeconds;

    public SeekButtonContent(SeekState action, int skipSeconds, int holdSeconds, int holdStepSeconds) {
        this.action = action;
        this.skipSeconds = skipSeconds;
        this.holdSeconds = holdSeconds;
        this.holdStepSeconds = holdStepSeconds;
    }

    @Override
    public Object invoke(
            Object scope,
            Object composer,
            Object changed) {
        w0.o_2 composer1 = (w0.o_2) composer;
        SeekState seekState = this.action;
        // Each branch calls Y on the composer with its own key and closes with p(false); ordinals
        // 0 and 5 share one key and call nothing between the two.
        switch (seekState.ordinal()) {
            case 1:
            case 2:
                composer1.Y(-1797296047);
                // True only for SKIP_FORWARD, false for the other state that reaches this branch.
                boolean isSkipForward = seekState == SeekState.SKIP_FORWARD;
                ChannelComposablesKt.drawSeekLabel(this.skipSeconds, this.holdSeconds, isSkipForward, composer1, 0);
                composer1.p(false);
                break;
            case 3:
            case 4:
                composer1.Y(-1796988992);
                boolean isHoldForward = seekState == SeekState.HOLD_FORWARD;
                ChannelComposablesKt.SeekSpeedLabel(this.holdStepSeconds, isHoldForward, composer1, 0);
                composer1.p(false);
                break;
            case 5:
                composer1.Y(-1796758693);
                composer1.p(false);
                break;
            case 0:
                composer1.Y(-1796758693);
                composer1.p(false);
                break;
            default:
                // Any ordinal above 5 takes a separate key, calls io.netty.util.a_2.a() and
                // returns null instead of sd.b0_2.a.
                composer1.Y(911852188);
                composer1.p(false);
                io.netty.util.a_2.a();
                return null;
        }
        return sd.b0_2.a;
    }
}
