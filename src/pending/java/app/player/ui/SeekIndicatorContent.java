/*
 * Picks the seek overlay for a SeekState by its ordinal. Skip states draw
 * ChannelComposables.SeekButton, hold states draw SeekIndicator, and NONE and THUMBNAIL_BROWSE
 * draw nothing.
 */
package app.player.ui;

public final class SeekIndicatorContent implements ag.o_2 {
    public final SeekState state;
    public final int iconSize;
    public final int tint;
    public final int holdSize;

    public SeekIndicatorContent(SeekState state, int iconSize, int tint, int holdSize) {
        this.state = state;
        this.iconSize = iconSize;
        this.tint = tint;
        this.holdSize = holdSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Integer) obj3).intValue();
        w0.l_2 composer = (w0.l_2) obj2;
        // The case numbers follow SeekState's declaration order, from 0 for NONE to 5 for
        // THUMBNAIL_BROWSE, so reordering or inserting constants there changes which branch runs.
        switch (this.state.ordinal()) {
            case 0:
                ((w0.o_2) composer).Y(-1796758693);
                ((w0.o_2) composer).p(false);
                break;
            // Both skip states share this branch: the boolean is true only for SKIP_FORWARD, and
            // tint fills SeekButton's second int slot.
            case 1:
            case 2:
                ((w0.o_2) composer).Y(-1797296047);
                ChannelComposables.SeekButton(this.iconSize, this.tint, this.state == SeekState.SKIP_FORWARD, (w0.o_2) composer, 0);
                ((w0.o_2) composer).p(false);
                break;
            case 3:
            case 4:
                ((w0.o_2) composer).Y(-1796988992);
                ChannelComposables.SeekIndicator(this.holdSize, this.state == SeekState.HOLD_FORWARD, (w0.o_2) composer, 0);
                ((w0.o_2) composer).p(false);
                break;
            case 5:
                ((w0.o_2) composer).Y(-1796758693);
                ((w0.o_2) composer).p(false);
                break;
            // Every branch opens with Y and closes with p(false). This case, matched by no current
            // constant, calls kotlin.reflect.jvm.internal.a_2.b() and returns null instead of
            // mf.d0_2.a.
            default:
                ((w0.o_2) composer).Y(911852188);
                ((w0.o_2) composer).p(false);
                kotlin.reflect.jvm.internal.a_2.b();
                return null;
        }
        return mf.d0_2.a;
    }
}
