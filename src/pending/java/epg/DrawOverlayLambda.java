/*
 * Holds one scale factor and applies it in one of two ways chosen by classId. With 0 it draws a
 * strip in ThemeColors.primary along the bottom of the drawing area, with the strip's width
 * scaled. With any other value it passes the factor to b on an o0.
 */
package epg;

import ag.Function1;

import mf.Unit;

import p1.o0;
import p1.y_2;

import ui.draw.e_2;

import theme.ThemeColors;

public final class DrawOverlayLambda implements Function1 {

    public final int classId;

    public final float scale;

    public DrawOverlayLambda(float scale, int classId) {
        this.classId = classId;
        this.scale = scale;
    }

    @Override // ag.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0: {
                e_2 drawScope = (e_2) obj;
                drawScope.getClass();
                float thickness = drawScope.b0(2);
                long color = ThemeColors.primary;
                // The low half of a() minus the thickness gives the strip's top, so the strip ends
                // at the bottom edge; for example, 100f - 4f = 96f. x stays at 0.
                float top = Float.intBitsToFloat((int) (drawScope.a() & 4294967295L)) - thickness;
                long left = Float.floatToRawIntBits(0.0f);
                // Offset and size are packed as two float bit patterns (x in the high half, y in the low half)
                long topLeft = (Float.floatToRawIntBits(top) & 4294967295L) | (left << 32);
                // The width is the high half of a() times scale; for example, 200f * 0.5f = 100f.
                // The low half of the packed size is the thickness.
                long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.a() >> 32)) * this.scale);
                e_2.s(drawScope, color, topLeft, (4294967295L & Float.floatToRawIntBits(thickness)) | (widthBits << 32), 0.0f, null, 120);
                break;
            }
            default: {
                y_2 layerScope = (y_2) obj;
                layerScope.getClass();
                ((o0) layerScope).b(this.scale);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
