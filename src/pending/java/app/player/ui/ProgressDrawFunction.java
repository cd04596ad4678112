/*
 * Draw callback for the slider bar. It paints a full-size rounded track, then a fill up to the
 * clamped value, then a second fill in the caller's colour up to the clamped thumbSize, and
 * optionally a thumb at the end of that second fill. Sizes and offsets are packed into longs as
 * two raw float bit patterns, with x or width in the high 32 bits and y or height in the low 32
 * bits. Half the height serves as both the corner radius and the vertical centre line.
 */
package app.player.ui;

import app.slots.BooleanState;

import functions.Function1;

import graphics.ColorValue;

import lang.Unit;

import numbers.Ranges;

import ui.draw.LayoutBox;
import ui.draw.StrokeStyle;

import units.DpValue;

public final class ProgressDrawFunction implements Function1
{
    public final float value;
    public final float thumbSize;
    public final long color;
    public final boolean drawThumb;
    public final BooleanState thumbState;

    public ProgressDrawFunction(final float value, final float thumbSize, final long color, final boolean drawThumb, final BooleanState thumbState)
    {
        this.value = value;
        this.thumbSize = thumbSize;
        this.color = color;
        this.drawThumb = drawThumb;
        this.thumbState = thumbState;
    }

    @Override
    public final Object invoke(final Object o)
    {
        final LayoutBox drawWithCache = (LayoutBox)o;
        drawWithCache.getClass();
        // The low 32 bits of the packed size hold the height; for example, a 300×8 px box gives
        // height 8 and half-height 4.
        final float intBits = Float.intBitsToFloat((int)(drawWithCache.getSize() & 0xFFFFFFFFL));
        final float width = intBits / 2;

        // draw rounded background track
        final long j = SliderDefaults.primaryColor;
        final long topLeft = (long)Float.floatToRawIntBits(0.0f) << 32 | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL);
        final long size = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(drawWithCache.getSize() >> 32))) << 32 | (Float.floatToRawIntBits(intBits) & 0xFFFFFFFFL);
        final long widthBits = Float.floatToRawIntBits(width);
        LayoutBox.drawRoundRect(drawWithCache, j, topLeft, size, Float.floatToRawIntBits(width) & 0xFFFFFFFFL | widthBits << 32, null, 240);

        // draw first progress fill
        final float intBits2 = Float.intBitsToFloat((int)(drawWithCache.getSize() >> 32));
        // The fill length is the clamped fraction times the width, so value 0.4 on a 300 px track
        // gives 120 px; zero or negative values draw nothing.
        final float n = Ranges.clamp(this.value, 0.0f, 1.0f) * intBits2;
        if (n > 0.0f)
        {
            LayoutBox.drawRoundRect(drawWithCache, SliderDefaults.secondaryColor,
                    (long)Float.floatToRawIntBits(0.0f) << 32 | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL),
                    (long)Float.floatToRawIntBits(n) << 32 | (Float.floatToRawIntBits(intBits) & 0xFFFFFFFFL),
                    (long)Float.floatToRawIntBits(width) << 32 | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL), null, 240);
        }

        // draw filled portion in active color
        final float intBits3 = Float.intBitsToFloat((int)(drawWithCache.getSize() >> 32));
        // This fill is drawn after the first one, so it covers the first fill up to its own
        // length.
        final float n2 = Ranges.clamp(this.thumbSize, 0.0f, 1.0f) * intBits3;
        final long color = this.color;
        if (n2 > 0.0f)
        {
            LayoutBox.drawRoundRect(drawWithCache, color,
                    (long)Float.floatToRawIntBits(0.0f) << 32 | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL),
                    (long)Float.floatToRawIntBits(n2) << 32 | (Float.floatToRawIntBits(intBits) & 0xFFFFFFFFL),
                    (long)Float.floatToRawIntBits(width) << 32 | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL), null, 240);
        }

        // draw thumb when enabled
        if (this.drawThumb)
        {
            final BooleanState thumbState = this.thumbState;
            // The thumb centre follows the end of the second fill but stays at least one thumb
            // radius from each edge. With width 300 and radius 12 px, n2 = 5 moves to 12 and n2 =
            // 295 moves to 288.
            final float q = Ranges.clamp(n2, drawWithCache.toPx(((DpValue)thumbState.getValue()).value), Float.intBitsToFloat((int)(drawWithCache.getSize() >> 32)) - drawWithCache.toPx(((DpValue)thumbState.getValue()).value));

            // translucent circle behind the thumb
            LayoutBox.drawCircle(drawWithCache, ColorValue.withAlpha(ColorValue.OVERLAY, 0.3f), drawWithCache.toPx(((DpValue)thumbState.getValue()).value) + drawWithCache.toPx(1), (long)Float.floatToRawIntBits(q) << 32 | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL), null, 120);

            // thumb circle
            final float b0 = drawWithCache.toPx(((DpValue)thumbState.getValue()).value);
            final long qBits = Float.floatToRawIntBits(q);
            LayoutBox.drawCircle(drawWithCache, color, b0, Float.floatToRawIntBits(width) & 0xFFFFFFFFL | qBits << 32, null, 120);

            // thumb outline stroke, 1.5dp wide
            LayoutBox.drawCircle(drawWithCache, ColorValue.OUTLINE, drawWithCache.toPx(((DpValue)thumbState.getValue()).value), (long)Float.floatToRawIntBits(q) << 32 | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL), new StrokeStyle(0, 0, drawWithCache.toPx((float)1.5), 0.0f, 30), 104);
        }
        return Unit.INSTANCE;
    }
}
