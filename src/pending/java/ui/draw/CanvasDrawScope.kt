/*
 * Draws lines, rectangles, ovals, arcs, circles, images and paths onto the canvas held in
 * drawParams, reusing two lazily created paints: one for fill and one for stroke. Each draw method
 * unpacks its packed Long coordinates into floats where needed. It then gets a paint from
 * selectPaint through configureColorPaint or configurePaint, and hands both to the canvas. The
 * configure steps touch a paint property only when its current value differs from the requested
 * one. Because the same paint objects are shared between calls, a call sees whatever state the
 * previous one left unless it sets that state again.
 */
package ui.draw

import android.graphics.Paint
import android.support.v4.media.session.s_2
import androidx.core.app.i_2
import ui.graphics.ChannelViewModel
import ui.graphics.ColorFilter
import ui.graphics.ColorHelpers
import ui.graphics.EpgFetchBlock
import ui.graphics.EventSerializer
import ui.graphics.IntPairCallable
import ui.graphics.PlaylistHeaderContent
import ui.graphics.StringListQuery
import ui.metrics.LayoutDirection

class CanvasDrawScope : LayoutBox {
    /**
     * Null until selectPaint first sees the fill style. It is then created with p(0) and reused.
     */
    var fillPaint: i_2? = null

    /**
     * Created on first use by drawLine or by a stroke style in selectPaint, whichever comes first.
     * Both create it with p(1).
     */
    var strokePaint: i_2? = null

    /**
     * Starts with the default density, left-to-right layout, an empty canvas and size 0.
     */
    val drawParams = DrawParams().apply {
        density = DefaultDensity.instance
        layoutDirection = LayoutDirection.Ltr
        canvas = EmptyCanvas.instance
        size = 0L
    }

    override val drawContext = s_2(this)

    companion object {
        // Fits the paint for style to a solid color. When alpha is not 1, the color's own alpha is
        // multiplied by it, e.g. alpha 0.5 on a color with alpha 0.8 gives 0.4. The color,
        // colorFilter and blendMode calls run only when the stored value differs. If selectPaint
        // returns null for an unknown style, the cast to i_2 throws.
        @JvmStatic
        fun CanvasDrawScope.configureColorPaint(
            color: Long,
            style: EmptyFlowLambda,
            alpha: Float,
            colorFilter: ColorFilter?,
            blendMode: Int
        ): ChannelViewModel {
            val paint = selectPaint(style)
            var tintedColor = color
            if (alpha != 1.0f) {
                tintedColor = ColorHelpers.copyWithAlpha(tintedColor, ColorHelpers.alphaOf(tintedColor) * alpha)
            }
            val wrapper = paint as i_2
            val p = wrapper.f as Paint
            // The paint's int color is converted with IntPairCallable.colorOf before comparison,
            // so both sides are in the same packed form.
            if (!ColorHelpers.isSame(IntPairCallable.colorOf(p.getColor()), tintedColor)) {
                wrapper.i(tintedColor)
            }
            if (wrapper.i != null) {
                wrapper.l(null)
            }
            if (wrapper.n != colorFilter) {
                wrapper.j(colorFilter)
            }
            if (wrapper.c != blendMode) {
                wrapper.h(blendMode)
            }
            // configurePaint treats filterQuality 1 as the bitmap-filter flag being set, and this
            // matches it: k(1) runs only when the flag is off.
            if (p.isFilterBitmap) {
                return paint
            }
            wrapper.k(1)
            return paint
        }
    }

    /**
     * Sets up the shared stroke paint here rather than through selectPaint, with a fixed miter of
     * 4 and f() forced to 0. Where configureColorPaint passes colorFilter it passes null, and
     * where it passes blendMode it uses 3. start and end reach the canvas still packed.
     */
    override fun drawLine(
        strokeWidth: Float,
        cap: Int,
        color: Long,
        start: Long,
        end: Long,
    ) {
        val canvas = drawParams.canvas
        var strokePaint = this.strokePaint
        if (strokePaint == null) {
            strokePaint = IntPairCallable.createPaint()
            strokePaint.p(1)
            this.strokePaint = strokePaint
        }
        val paint = strokePaint.f as Paint
        if (!ColorHelpers.isSame(IntPairCallable.colorOf(paint.getColor()), color)) {
            strokePaint.i(color)
        }
        if (strokePaint.i != null) {
            strokePaint.l(null)
        }
        if (strokePaint.n != null) {
            strokePaint.j(null)
        }
        if (strokePaint.c != 3) {
            strokePaint.h(3)
        }
        if (paint.strokeWidth != strokeWidth) {
            strokePaint.o(strokeWidth)
        }
        // The miter is set on the Android Paint directly, as selectPaint's stroke branch also
        // does.
        if (paint.strokeMiter != 4.0f) {
            paint.strokeMiter = 4.0f
        }
        if (strokePaint.e() != cap) {
            strokePaint.m(cap)
        }
        if (strokePaint.f() != 0) {
            strokePaint.n(0)
        }
        if (!paint.isFilterBitmap) {
            strokePaint.k(1)
        }

        canvas.drawLine(start, end, strokePaint)
    }

    /**
     * Unpacks topLeft and size into edges and cornerRadius into two radii. For example, topLeft
     * (10, 20) with size (30, 40) gives left 10, top 20, right 40 and bottom 60. The paint uses
     * alpha 1, no color filter and blend value 3.
     */
    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: EmptyFlowLambda,
    ) {
        val canvas = drawParams.canvas
        // Packed values keep x / width in the high 32 bits and y / height in the low 32 bits.
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt())
        val bottom = Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt())
        val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
        val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())

        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            radiusX,
            radiusY,
            configureColorPaint(color, style, 1.0f, null, 3),
        )
    }

    /**
     * Uses the fill paint through configurePaint with no brush, so the default color applies with
     * the given alpha, filter and filterQuality. topLeft, size and dstOffset go to the canvas
     * still packed.
     */
    override fun drawImage(
        image: StringListQuery,
        topLeft: Long,
        size: Long,
        dstOffset: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int
    ) {
        val canvas = drawParams.canvas
        canvas.drawImageRect(
            image,
            topLeft,
            size,
            dstOffset,
            configurePaint(
                brush = null,
                style = UpdateUrlsAction.fill,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = 3,
                filterQuality = filterQuality
            )
        )
    }

    /**
     * Read from drawParams on each access, so a new density object assigned there is seen on the
     * next read.
     */
    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val density: Float
        get() = drawParams.density.density

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /**
     * Draws the oval as a rounded rectangle whose radii are half its width and height. For
     * example, size (30, 40) gives radii 15 and 20, so the corner curves meet and trace an
     * ellipse. style is always fill here.
     */
    override fun drawOval(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        val canvas = drawParams.canvas
        canvas.drawRoundRect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()),
            Float.fromBits((size shr 32).toInt()) / 2f,
            Float.fromBits((size and 0xffffffffL).toInt()) / 2f,
            configureColorPaint(
                color = color,
                style = UpdateUrlsAction.fill,
                alpha = alpha,
                colorFilter = colorFilter,
                blendMode = blendMode
            )
        )
    }

    /**
     * Prepares the paint for style from a brush or, when brush is null, from the default color. A
     * brush sets the paint from alpha and size through applyTo. Without a brush, any value held at
     * i is cleared, the default color is set if different, and alpha is applied directly.
     * colorFilter, blendMode and filterQuality are then applied only when they differ from the
     * paint's current values.
     */
    fun configurePaint(
        brush: EventSerializer?,
        style: EmptyFlowLambda,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ): ChannelViewModel {
        val paint = selectPaint(style)

        if (brush != null) {
            brush.applyTo(alpha, size, paint)
        } else {
            val paintWrapper = paint as i_2
            val p = paintWrapper.f as Paint
            if (paintWrapper.i != null) {
                paintWrapper.l(null)
            }
            val color = p.getColor()
            val defaultColor = ColorHelpers.defaultColor
            if (!ColorHelpers.isSame(IntPairCallable.colorOf(color), defaultColor)) {
                paintWrapper.i(defaultColor)
            }
            // Paint alpha is an int from 0 to 255, so it is scaled to 0..1 before comparing. For
            // example, 128 gives about 0.502, which differs from 0.5 and triggers g(alpha).
            if ((p.getAlpha() / 255f) != alpha) {
                paintWrapper.g(alpha)
            }
        }
        // Both branches reach this cast, so a null paint from an unknown style throws here at the
        // latest.
        val _paint = (paint as i_2)
        if (_paint.n != colorFilter) {
            _paint.j(colorFilter)
        }
        if (_paint.c != blendMode) {
            _paint.h(blendMode)
        }

        // Filter quality is held as the paint's bitmap-filter flag: 1 when set, 0 when not.
        if ((if ((_paint.f as Paint).isFilterBitmap) 1 else 0) == filterQuality) {
            return paint
        }
        // Any filterQuality other than the current flag value is passed to k unchanged.
        _paint.k(filterQuality)

        return paint
    }

    /**
     * Arc bounds are unpacked from topLeft and size the same way as in drawRect. The angles pass
     * through unchanged, and the paint uses alpha 1, no color filter and blend value 3.
     */
    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        style: EmptyFlowLambda,
    ) {
        val canvas = drawParams.canvas

        canvas.drawArc(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()),
            startAngle,
            sweepAngle,
            configureColorPaint(color, style, 1.0f, null, 3),
        )
    }

    /**
     * center reaches the canvas still packed; only the color paint is prepared here.
     */
    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: EmptyFlowLambda,
    ) {
        val canvas = drawParams.canvas
        canvas.drawCircle(
            radius,
            center,
            configureColorPaint(
                color = color,
                style = style,
                alpha = 1f,
                colorFilter = null,
                blendMode = 3
            )
        )
    }

    /**
     * Draws with the fill paint in the default color, alpha 1, blend value 3 and filterQuality 1,
     * applying only the given colorFilter.
     */
    fun drawImageInternal(
        image: StringListQuery,
        colorFilter: EpgFetchBlock?
    ) {
        val canvas = drawParams.canvas
        canvas.drawImage(
            image,
            configurePaint(
                brush = null,
                style = UpdateUrlsAction.fill,
                alpha = 1.0f,
                colorFilter = colorFilter,
                blendMode = 3,
                filterQuality = 1
            )
        )
    }

    /**
     * Takes a solid color rather than a brush, so this goes through configureColorPaint with alpha
     * 1 and no color filter.
     */
    override fun drawPath(
        path: PlaylistHeaderContent,
        color: Long,
        style: EmptyFlowLambda,
    ) {
        val canvas = drawParams.canvas
        canvas.drawPath(
            path, configureColorPaint(
                color = color,
                style = style,
                alpha = 1.0f,
                colorFilter = null,
                blendMode = 3
            )
        )
    }

    // Returns the cached fill or stroke paint for the style, creating it on first use.
    fun selectPaint(style: EmptyFlowLambda): ChannelViewModel? {
        when (style) {
            // The fill paint gets p(0) only when it is created, so later fill requests reuse it
            // untouched.
            UpdateUrlsAction.fill -> {
                val fillPaint = this.fillPaint
                return fillPaint
                    ?: IntPairCallable.createPaint()
                        .apply {
                            p(0)
                            this@CanvasDrawScope.fillPaint = this
                        }
            }

            is LambdaFactoryC -> {
                // All stroke styles share one paint, and width, cap, miter and join are copied
                // from the style only when they differ. For example, alternating between styles of
                // width 2 and width 4 rewrites the width on every switch.
                val strokePaint = this.strokePaint
                    ?: IntPairCallable.createPaint()
                        .apply {
                            p(1)
                            this@CanvasDrawScope.strokePaint = this
                        }
                val paint = strokePaint.f as Paint
                if (paint.strokeWidth != style.width) {
                    strokePaint.o(style.width)
                }
                if (strokePaint.e() != style.cap) {
                    strokePaint.m(style.cap)
                }
                if (paint.strokeMiter != style.miter) {
                    paint.strokeMiter = style.miter
                }
                if (strokePaint.f() != style.join) {
                    strokePaint.n(style.join)
                }
                return strokePaint
            }

            else -> {
                // Any style that is neither fill nor LambdaFactoryC yields null after the a_2.b()
                // call, and the callers' casts to i_2 do not accept null.
                kotlin.reflect.jvm.internal.a_2.b()
                return null
            }
        }
    }

    /**
     * Unlike drawPath, takes a brush and alpha and goes through configurePaint with filterQuality
     * 1 and no color filter.
     */
    override fun drawPathWithStyle(
        path: PlaylistHeaderContent,
        brush: EventSerializer?,
        alpha: Float,
        style: EmptyFlowLambda,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        canvas.drawPath(
            path,
            configurePaint(
                brush,
                style,
                alpha,
                null,
                blendMode,
                1
            )
        )

    }

    /**
     * Unpacks the edges the same way as drawRoundRect. The paint is built from brush through
     * configurePaint, so a null brush draws in the default color.
     */
    override fun drawRect(
        brush: EventSerializer?,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: EmptyFlowLambda
    ) {
        val canvas = drawParams.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        val right = Float.fromBits((topLeft shr 32).toInt()) + Float.fromBits((size shr 32).toInt())
        val bottom = Float.fromBits((topLeft and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt())
        canvas.drawRect(
            left,
            top,
            right,
            bottom,
            configurePaint(
                brush = brush,
                style = style,
                alpha = alpha,
                colorFilter =  null,
                blendMode = 3,
                filterQuality = 1,
            )
        )

    }
}
