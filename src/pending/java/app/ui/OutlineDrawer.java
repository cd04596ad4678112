/*
 * Draws a half-transparent rounded outline slightly larger than the drawn area, but only while the
 * shared visible state holds true. The flag is read on each call, so the outline follows its
 * current value.
 */
package app.ui;

import he.Function1;
import p1.Colors;
import r1.DrawContext;
import r1.DrawScope;
import r1.StrokeStyle;
import sd.Unit;
import w0.MutableState;

public final class OutlineDrawer implements Function1 {

    public final float strokeWidth;
    public final MutableState visible;

    public OutlineDrawer(MutableState mutableState, float f) {
        this.strokeWidth = f;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        h2.DrawScopeImpl drawScopeImpl = (h2.DrawScopeImpl) drawScope;
        DrawContext drawContext = drawScopeImpl.drawContext;
        drawScopeImpl.prepare();
        if (((Boolean) this.visible.getValue()).booleanValue()) {
            float pX = drawScopeImpl.toPx(this.strokeWidth);
            // The packed size holds the width in the high 32 bits and the height in the low 32 bits
            float fIntBitsToFloat = Float.intBitsToFloat((int)(drawContext.packedSize() >> 32)) * 0.047618985f / (float) 2;
            // Each side extends outward by half of the scaled size: for a 420 px wide area, 420 ×
            // 0.047618985 ≈ 20, giving 10 px per side.
            float fIntBitsToFloat2 = Float.intBitsToFloat((int)(drawContext.packedSize() & 4294967295L)) * 0.047618985f / (float) 2;
            float pX2 = drawScopeImpl.toPx(3);
            float f = pX2 / (float) 2;
            long jC = Colors.withAlpha(Colors.DEFAULT, 0.5f);
            // Top-left moves out by that extension and back in by half the stroke; with a 3 px
            // stroke, x = -10 + 1.5 = -8.5.
            long jB = Float.floatToRawIntBits(-fIntBitsToFloat2 + f) & 4294967295L | ((long) Float.floatToRawIntBits(-fIntBitsToFloat + f) << 32);
            // The size grows by twice the extension minus one stroke width: 420 + 20 - 3 = 437 px
            // wide.
            long jB2 = (long) Float.floatToRawIntBits((float) 2 * fIntBitsToFloat2 + Float.intBitsToFloat((int)(drawContext.packedSize() & 4294967295L)) - pX2) & 4294967295L | ((long) Float.floatToRawIntBits((float) 2 * fIntBitsToFloat + Float.intBitsToFloat((int)(drawContext.packedSize() >> 32)) - pX2) << 32);
            // The stored strokeWidth value serves as the corner radius on both axes, while the
            // outline itself uses the fixed width of 3.
            long jB3 = (long) Float.floatToRawIntBits(pX) << 32 | Float.floatToRawIntBits(pX) & 4294967295L;
            DrawContext.drawRoundRect(drawScope, jC, jB, jB2, jB3, new StrokeStyle(0, 0, pX2, 0.0f, 30), 224);
        }
        return Unit.INSTANCE;
    }
}
