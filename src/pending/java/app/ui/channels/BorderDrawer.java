/*
 * Draw callback that strokes an outline around the drawn content only while the shared focused
 * value is true; when it is false nothing is drawn. The flag is read on every draw, so changing it
 * alters the next frame without rebuilding this object. The outline reaches past the content box
 * by a fixed fraction of the box size on each side. borderWidth goes through b0, and that result
 * fills both halves of the fourth packed argument to M.
 */
package app.ui.channels;

public final class BorderDrawer implements ag.k {
    public final float borderWidth;
    public final w0.y0_2 focused;

    public BorderDrawer(final w0.y0_2 settableValue, final float f) {
        this.borderWidth = f;
        this.focused = settableValue;
    }

    @Override
    public final java.lang.Object invoke(final java.lang.Object obj) {
        r1.c_2 drawScope = (r1.c_2) obj;
        drawScope.getClass();
        h2.e0_2 drawContext = (h2.e0_2) drawScope;
        r1.e_2 layoutBox = drawContext.c;
        drawContext.b();
        // While focused, outline the content with a translucent black rounded rectangle slightly larger than it
        if (((java.lang.Boolean) this.focused.getValue()).booleanValue()) {
            float pxOrElse = drawContext.b0(this.borderWidth);
            // The box size from a() packs two floats, upper 32 bits then lower 32 bits. Each is
            // scaled by the constant and halved, so half the extra goes on each side: a 210 px
            // wide box gives 210 × 0.047619 ≈ 10, so about 5 px per side.
            float halfExtraWidth = Float.intBitsToFloat((int) (layoutBox.a() >> 32)) * 0.047618985f / 2.0f;
            float halfExtraHeight = Float.intBitsToFloat((int) (layoutBox.a() & 4294967295L)) * 0.047618985f / 2.0f;
            float strokePx = drawContext.b0(3);
            float halfStroke = strokePx / 2.0f;
            long jCopyWithAlpha = p1.q_2.c(p1.q_2.b, 0.5f);
            // The corner moves out by the margin, then back in by half the stroke, so the stroke's
            // outer edge sits on the margin. The size below subtracts one full stroke width for
            // the same reason.
            long left = Float.floatToRawIntBits(-halfExtraWidth + halfStroke);
            long packFloats = (Float.floatToRawIntBits(-halfExtraHeight + halfStroke) & 4294967295L) | (left << 32);
            float width = Float.intBitsToFloat((int) (layoutBox.a() >> 32));
            float two = 2;
            float height = halfExtraHeight * two + Float.intBitsToFloat((int) (layoutBox.a() & 4294967295L)) - strokePx;
            r1.e_2.M(drawScope, jCopyWithAlpha, packFloats,
                    ((long) Float.floatToRawIntBits(halfExtraWidth * two + width - strokePx) << 32)
                            | (Float.floatToRawIntBits(height) & 4294967295L),
                    ((long) Float.floatToRawIntBits(pxOrElse) << 32) | (Float.floatToRawIntBits(pxOrElse) & 4294967295L),
                    new r1.i_2(0, 0, strokePx, 0.0f, 30), 224);
        }
        return mf.d0_2.a;
    }
}
