/*
 * Draws a seek bar with a buffered fill, a played fill and, when focused, a thumb. While isPlaying
 * is true and the duration is positive, it also shows a time label above the bar that follows
 * scrubFraction. BoxWithConstraints supplies the width in pixels. The label text is measured
 * first, so its padded box can be centred on the scrub point and clamped inside that width. The
 * bar takes pausedModifier or playingModifier from isPlaying, and that choice is made again
 * whenever the state changes.
 */
package thumbnail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration

@Composable
fun SeekTimeOverlay(
    density: Density,
    labelSpacing: Dp,
    barHeight: State<Dp>,
    duration: Duration,
    textMeasurer: TextMeasurer,
    playingModifier: Modifier,
    pausedModifier: Modifier,
    interactionSource: MutableInteractionSource,
    bufferedFraction: Float,
    thumbRadiusPx: Float,
    isFocused: Boolean,
    progress: State<Float>,
    isPlaying: MutableState<Boolean>,
    scrubFraction: MutableFloatState
) {
    // The width is turned into pixels so it can be multiplied by scrubFraction when placing the
    // label.
    BoxWithConstraints {
        val widthPx = with(density) { maxWidth.toPx() }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight.value + labelSpacing + 8.dp)
        ) {
            // Time label above the seek bar, following the scrub position
            if (isPlaying.value && duration > Duration.ZERO) {
                // The fraction scales the whole duration, so 0.25 of a one-hour video gives 15
                // minutes.
                val seekTime = duration * scrubFraction.floatValue.toDouble()
                // Hours appear, unpadded, only when nonzero, and minutes and seconds are padded to
                // two digits. For example, 3725 s gives "1:02:05" and 65 s gives "01:05". The
                // sub-second part is dropped.
                val timeText = seekTime.toComponents { hours, minutes, seconds, _ ->
                    if (hours > 0) {
                        "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                    } else {
                        "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
                    }
                }

                // The text is measured with the same size and weight as the Text below, so the
                // computed width matches the label as drawn.
                val labelLayout = textMeasurer.measure(
                    text = timeText,
                    style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
                val labelWidthPx = labelLayout.size.width.toFloat()
                val horizontalPaddingPx = with(density) { 8.dp.toPx() }
                val verticalPaddingPx = with(density) { 4.dp.toPx() }
                // The box width adds the 8 dp horizontal padding on both sides, matching the
                // padding applied to the label box.
                val labelBoxWidthPx = labelWidthPx + horizontalPaddingPx * 2

                // Center the label on the scrub position, kept inside the bar width
                val labelStartPx = scrubFraction.floatValue * widthPx - labelBoxWidthPx / 2
                val labelOffset = with(density) {
                    // The upper bound is floored at 0, so a label wider than the bar gets the
                    // range 0..0 and coerceIn does not throw. For a 1000 px bar and an 80 px box,
                    // fraction 0.02 gives -20, which clamps to 0. Fraction 0.99 gives 950, which
                    // clamps to 920.
                    labelStartPx.coerceIn(0f, (widthPx - labelBoxWidthPx).coerceAtLeast(0f)).toDp()
                }

                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(x = labelOffset)
                ) {
                    Box(
                        modifier = Modifier
                            .background(timeLabelBackground, RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = timeText,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Seek bar
            Canvas(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(barHeight.value)
                    .then(if (!isPlaying.value) pausedModifier else playingModifier)
                    .focusable(interactionSource = interactionSource)
            ) {
                val barWidth = size.width
                // The buffered fill is drawn first so the played fill paints over it. Both start
                // at the left edge and scale the canvas width by their fraction.
                drawRect(color = Color.Gray, size = Size(barWidth * bufferedFraction, size.height))
                drawRect(color = Color.White, size = Size(barWidth * progress.value, size.height))
                if (isFocused) {
                    // The thumb sits at the end of the played fill, centred vertically, and
                    // appears only while the bar has focus.
                    drawCircle(
                        color = Color.White,
                        radius = thumbRadiusPx,
                        center = Offset(barWidth * progress.value, size.height / 2)
                    )
                }
            }
        }
    }
}

/** The time label's background over the video. */
private val timeLabelBackground = Color.Black.copy(alpha = 0.7f)
