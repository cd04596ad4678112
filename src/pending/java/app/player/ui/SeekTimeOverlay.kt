/*
 * Draws a seek bar on a Canvas and, while the user is seeking media of known length, a time bubble
 * above it. The caller owns all state: seekProgress places the bubble and sets its label, while
 * bufferedProgress sets how far the accent track and thumb reach. The label is measured before
 * layout so the bubble can be centred on the seek point yet kept inside maxWidth. The Canvas takes
 * idleModifier or seekingModifier by isSeeking and stays focusable through interactionSource.
 */
package app.player.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAccentColor
import kotlin.time.Duration

@Composable
internal fun BoxWithConstraintsScope.SeekTimeOverlay(
    density: Density,
    bubbleSpacing: Dp,
    sliderHeight: State<Dp>,
    duration: Duration,
    textMeasurer: TextMeasurer,
    seekingModifier: Modifier,
    idleModifier: Modifier,
    interactionSource: MutableInteractionSource,
    trackHeightPx: Float,
    thumbRadiusPx: Float,
    showThumb: Boolean,
    bufferedProgress: State<Float>,
    isSeeking: State<Boolean>,
    seekProgress: FloatState,
) {
    // maxWidth comes from the BoxWithConstraints scope; the outer Box fills that width, so the
    // bubble clamp uses the same bounds.
    val widthPx = with(density) { maxWidth.toPx() }
    // Tall enough for the slider plus bubbleSpacing and 8 dp, so the bubble at TopStart sits above
    // the Canvas aligned to BottomCenter.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sliderHeight.value + bubbleSpacing + 8.dp)
    ) {
        // A zero or negative duration hides the bubble, since no preview time can be derived from
        // it.
        if (isSeeking.value && duration > Duration.ZERO) {
            // Progress is a fraction of the duration; 0.25 of a 2 h duration gives 30 min.
            val previewPosition = duration * seekProgress.floatValue.toDouble()
            // Hours appear only when nonzero: 3725 s reads 1:02:05, while 125 s reads 02:05.
            // Nanoseconds are dropped, not rounded.
            val timeText = previewPosition.toComponents { hours, minutes, seconds, _ ->
                if (hours > 0L) {
                    "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                } else {
                    "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                }
            }
            val textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // Measuring with the same style as the Text below gives the bubble width in this pass,
            // before the Text is laid out.
            val textWidth = textMeasurer.measure(timeText, style = textStyle).size.width.toFloat()
            val horizontalPaddingPx = with(density) { 8.dp.toPx() }
            val verticalPaddingPx = with(density) { 4.dp.toPx() }
            // Matches the 8 dp horizontal padding applied to the bubble Box.
            val bubbleWidth = horizontalPaddingPx * 2 + textWidth
            // Centre the bubble on the seek position but keep it inside the slider bounds.
            val centeredOffset = seekProgress.floatValue * widthPx - bubbleWidth / 2
            val maxOffset = widthPx - bubbleWidth
            val offsetX = with(density) {
                // Width 1000 px, bubble 80 px, progress 0.98 gives 940, clamped to 920. A bubble
                // wider than the slider makes maxOffset negative, so the offset pins to 0 instead
                // of letting coerceIn throw on an inverted range.
                centeredOffset.coerceIn(0f, if (maxOffset < 0f) 0f else maxOffset).toDp()
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = offsetX)
            ) {
                Box(
                    modifier = Modifier
                        .background(SeekBubbleBackground, RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = timeText,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        val accentColor = LocalAccentColor.current
        // The draw lambda is rebuilt only when a key changes; bufferedProgress is keyed as the
        // State object and read inside the lambda, so its value changes trigger a redraw rather
        // than a new lambda.
        val drawSeekBar = remember<DrawScope.() -> Unit>(
            trackHeightPx,
            thumbRadiusPx,
            accentColor,
            showThumb,
            bufferedProgress
        ) {
            {
                val centerY = size.height / 2f
                // The buffered fraction, not seekProgress, sets both the filled length and the
                // thumb position.
                val progressX = size.width * bufferedProgress.value
                // Full-width track at 30% alpha first, so the solid filled segment drawn next
                // covers its left part.
                drawLine(
                    color = accentColor.copy(alpha = 0.3f),
                    start = Offset(0f, centerY),
                    end = Offset(size.width, centerY),
                    strokeWidth = trackHeightPx
                )
                drawLine(
                    color = accentColor,
                    start = Offset(0f, centerY),
                    end = Offset(progressX, centerY),
                    strokeWidth = trackHeightPx
                )
                if (showThumb) {
                    drawCircle(color = accentColor, radius = thumbRadiusPx, center = Offset(progressX, centerY))
                }
            }
        }
        Canvas(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(sliderHeight.value)
                .then(if (!isSeeking.value) idleModifier else seekingModifier)
                .focusable(interactionSource = interactionSource),
            onDraw = drawSeekBar
        )
    }
}
