// Stand-in for androidx.tv:tv-material (not served by the registry): the TV theme, with only the
// members this project calls. Typography and Shapes are Compose Material 3's own; the colour scheme
// keeps the TV names (border, borderVariant) that AppTheme sets.
package androidx.tv.material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api

typealias Shapes = androidx.compose.material3.Shapes

/** The content colour is Material 3's own local, so Material 3 text inside a TV surface reads it too. */
val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor

/**
 * The library's scheme also holds colours such as tertiary, surfaceTint and errorContainer, which
 * this one lacks.
 */
class ColorScheme(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onError: Color,
    val border: Color,
    val borderVariant: Color,
    val scrim: Color,
) {
    /** The colour for content on [background] when it is one of this scheme's colours, else Unspecified. */
    fun contentColorFor(background: Color): Color = when (background) {
        primary -> onPrimary
        primaryContainer -> onPrimaryContainer
        secondary -> onSecondary
        secondaryContainer -> onSecondaryContainer
        this.background -> onBackground
        surface -> onSurface
        surfaceVariant -> onSurfaceVariant
        inverseSurface -> inverseOnSurface
        error -> onError
        else -> Color.Unspecified
    }
}

/**
 * Every colour must be passed here, while the library's darkColorScheme gives each parameter a
 * default.
 */
fun darkColorScheme(
    primary: Color,
    onPrimary: Color,
    primaryContainer: Color,
    onPrimaryContainer: Color,
    secondary: Color,
    onSecondary: Color,
    secondaryContainer: Color,
    onSecondaryContainer: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
    surfaceVariant: Color,
    onSurfaceVariant: Color,
    inverseSurface: Color,
    inverseOnSurface: Color,
    error: Color,
    onError: Color,
    border: Color,
    borderVariant: Color,
    scrim: Color,
): ColorScheme = ColorScheme(
    primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer,
    onSecondaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
    inverseSurface, inverseOnSurface, error, onError, border, borderVariant, scrim,
)

/** The surface tinted with the primary colour, more strongly the higher the elevation. */
fun ColorScheme.surfaceColorAtElevation(elevation: Dp): Color {
    if (elevation == 0.dp) return surface
    val alpha = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
    return primary.copy(alpha = alpha).compositeOver(surface)
}

/** The content colour for [background] in the current scheme, else the current content colour. */
@Composable
@ReadOnlyComposable
internal fun contentColorFor(background: Color): Color =
    MaterialTheme.colorScheme.contentColorFor(background).takeOrElse { LocalContentColor.current }

/**
 * Reading the colour scheme outside a MaterialTheme throws here; the library's local falls back to
 * a default scheme instead.
 */
private val LocalColorScheme = staticCompositionLocalOf<ColorScheme> { error("no TV MaterialTheme") }
private val LocalTypography = staticCompositionLocalOf { androidx.compose.material3.Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val typography: androidx.compose.material3.Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: androidx.compose.material3.Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        LocalTextStyle provides typography.bodyLarge,
        content = content,
    )
}
