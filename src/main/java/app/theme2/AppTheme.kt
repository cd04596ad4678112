/*
 * Builds the app theme from one primary color. It derives a contrasting on-primary color, builds a
 * TV dark color scheme and a Material 3 dark color scheme from shared palette constants, and nests
 * MaterialTheme outside TvMaterialTheme so components from both libraries get matching colors,
 * shapes and text styles. Both color schemes are remembered with primary as the key, so they are
 * rebuilt only when the primary color changes. The primary color itself is exposed to descendants
 * through LocalAppTheme.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.Shapes
import app.theme.AppTypography
import androidx.tv.material3.MaterialTheme as TvMaterialTheme
import androidx.tv.material3.darkColorScheme as tvDarkColorScheme

/**
 * Outside AppTheme this reads Color.Unspecified. Because it is a static local, a new primary
 * recomposes the whole content subtree rather than only the readers.
 */
val LocalAppTheme = staticCompositionLocalOf { Color.Unspecified }

// Applies both the Material 3 and the TV Material 3 theme, derived from one primary color.
@Composable
fun AppTheme(
    primary: Color,
    content: @Composable () -> Unit,
) {
    // The result is used as onPrimary and also as onPrimaryContainer in the TV scheme below.
    val onPrimary = remember(primary) { onColorFor(primary) }

    // primaryContainer is set to primary itself, so container-styled TV components look the same
    // as primary ones. The TV scheme sets many more roles than the Material scheme.
    val tvColorScheme = remember(primary) {
        tvDarkColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primary,
            onPrimaryContainer = onPrimary,
            secondary = SecondaryColor,
            onSecondary = BackgroundColor,
            secondaryContainer = SecondaryContainerColor,
            onSecondaryContainer = TextColor,
            background = BackgroundColor,
            onBackground = TextColor,
            surface = SurfaceColor,
            onSurface = TextColor,
            surfaceVariant = SurfaceColor,
            onSurfaceVariant = SecondaryColor,
            inverseSurface = TextColor,
            inverseOnSurface = BackgroundColor,
            error = ErrorColor,
            onError = BackgroundColor,
            border = OutlineColor,
            borderVariant = OutlineColor,
            scrim = ScrimColor,
        )
    }

    // Roles not passed here, such as primaryContainer or tertiary, keep darkColorScheme's
    // defaults, so Material components using them will not follow the app palette.
    val materialColorScheme = remember(primary) {
        darkColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            secondary = SecondaryColor,
            background = BackgroundColor,
            onBackground = TextColor,
            surface = SurfaceColor,
            onSurface = TextColor,
            surfaceVariant = SurfaceColor,
            onSurfaceVariant = SecondaryColor,
            error = ErrorColor,
            outline = OutlineColor,
        )
    }

    // This has no key, so it is built once and kept for the life of this composition. It copies
    // each AppTypography style into Material's Typography so both libraries render text alike.
    val materialTypography = remember {
        Typography(
            displayLarge = AppTypography.displayLarge,
            displayMedium = AppTypography.displayMedium,
            displaySmall = AppTypography.displaySmall,
            headlineLarge = AppTypography.headlineLarge,
            headlineMedium = AppTypography.headlineMedium,
            headlineSmall = AppTypography.headlineSmall,
            titleLarge = AppTypography.titleLarge,
            titleMedium = AppTypography.titleMedium,
            titleSmall = AppTypography.titleSmall,
            bodyLarge = AppTypography.bodyLarge,
            bodyMedium = AppTypography.bodyMedium,
            bodySmall = AppTypography.bodySmall,
            labelLarge = AppTypography.labelLarge,
            labelMedium = AppTypography.labelMedium,
            labelSmall = AppTypography.labelSmall,
        )
    }

    // This is not remembered and is rebuilt on every recomposition. extraLarge reuses LargeShape.
    val shapes = Shapes(
        extraSmall = ExtraSmallShape,
        small = SmallShape,
        medium = MediumShape,
        large = LargeShape,
        extraLarge = LargeShape,
    )

    // Each library reads its own theme locals, so both wrappers are needed. Content inside both
    // sees the Material colors and the TV colors together.
    MaterialTheme(
        colorScheme = materialColorScheme,
        typography = materialTypography,
    ) {
        TvMaterialTheme(
            colorScheme = tvColorScheme,
            shapes = shapes,
            typography = AppTypography,
        ) {
            CompositionLocalProvider(LocalAppTheme provides primary, content = content)
        }
    }
}
