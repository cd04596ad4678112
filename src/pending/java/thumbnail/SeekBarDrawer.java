/*
 * Draws a seek bar into a DrawScope: a track, then two filled spans, then an optional thumb, with
 * sizes taken from the packed size returned by a(). Each offset, size and corner pair is packed as
 * two floats in one long before each DrawScope.P or DrawScope.T call. The x or width goes in the
 * high 32 bits, and the y or height in the low 32 bits.
 */
package thumbnail;

import he.Function1;
import j5.q0;
import r1.DrawScope;
import sd.Unit;
import w0.State;

public final class SeekBarDrawer implements Function1 {
    public final float progress;
    public final float bufferedProgress;
    public final boolean showThumb;
    public final State positionState;

    public SeekBarDrawer(float progress, float bufferedProgress, boolean showThumb, State positionState) {
        this.progress = progress;
        this.bufferedProgress = bufferedProgress;
        this.showThumb = showThumb;
        this.positionState = positionState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Size is packed as width in the high and height in the low 32 bits.
        float height = Float.intBitsToFloat((int) (drawScope.a() & 4294967295L));
        // halfHeight fills both halves of the last packed pair; with a height of 8, each half is
        // 4.
        float halfHeight = height / 2;
        DrawScope.P(drawScope, SeekBarKt.colorTrack, ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.a() >> 32))) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), (Float.floatToRawIntBits(halfHeight) & 4294967295L) | ((long) Float.floatToRawIntBits(halfHeight) << 32), null, 240);
        // The span width scales the full width by q0.x of progress with bounds 0 and 1; a width of
        // zero or less skips this span.
        float progressWidth = Float.intBitsToFloat((int) (drawScope.a() >> 32)) * q0.x(this.progress, 0.0f, 1.0f);
        if (progressWidth > 0.0f) {
            DrawScope.P(drawScope, SeekBarKt.colorProgress, ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), ((long) Float.floatToRawIntBits(progressWidth) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), ((long) Float.floatToRawIntBits(halfHeight) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L), null, 240);
        }
        // The second span uses bufferedProgress and colorThumb and is issued after the progress
        // span, from the same origin.
        float bufferedWidth = Float.intBitsToFloat((int) (drawScope.a() >> 32)) * q0.x(this.bufferedProgress, 0.0f, 1.0f);
        if (bufferedWidth > 0.0f) {
            DrawScope.P(drawScope, SeekBarKt.colorThumb, ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), ((long) Float.floatToRawIntBits(bufferedWidth) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), ((long) Float.floatToRawIntBits(halfHeight) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L), null, 240);
        }
        if (this.showThumb) {
            State positionState = this.positionState;
            // The thumb x comes from bufferedWidth, bounded below by b0 of the c field held in
            // positionState and above by the full width minus that amount; its y is halfHeight.
            float thumbX = q0.x(bufferedWidth, drawScope.b0(((e3.f_2) positionState.getValue()).c), Float.intBitsToFloat((int) (drawScope.a() >> 32)) - drawScope.b0(((e3.f_2) positionState.getValue()).c));
            // Three T calls share one centre: first p1.r_2.b adjusted with 0.3 at one b0 unit
            // larger, then colorThumb, then p1.r_2.d with an r1.i_2 built from b0(1.5).
            DrawScope.T(drawScope, p1.r_2.c(p1.r_2.b, 0.3f), drawScope.b0(((e3.f_2) positionState.getValue()).c) + drawScope.b0(1), ((long) Float.floatToRawIntBits(thumbX) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L), null, 120);
            DrawScope.T(drawScope, SeekBarKt.colorThumb, drawScope.b0(((e3.f_2) positionState.getValue()).c), ((long) Float.floatToRawIntBits(thumbX) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L), null, 120);
            DrawScope.T(drawScope, p1.r_2.d, drawScope.b0(((e3.f_2) positionState.getValue()).c), ((long) Float.floatToRawIntBits(thumbX) << 32) | (Float.floatToRawIntBits(halfHeight) & 4294967295L), new r1.i_2(0, 0, drawScope.b0((float) 1.5), 0.0f, 30), 104);
        }
        return Unit.INSTANCE;
    }
}
