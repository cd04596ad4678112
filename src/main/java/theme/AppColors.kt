/*
 * Gives the screens one object of colour constants: a core set taken from the theme2 palette or
 * written out as literals, followed by many alias names that point back at that core set. An
 * object's properties are initialised top to bottom, so every alias reads a property declared
 * above it and must stay below its source.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.BackgroundColor
import app.theme2.ErrorColor
import app.theme2.OutlineColor
import app.theme2.SecondaryColor
import app.theme2.SecondaryContainerColor
import app.theme2.SurfaceColor
import app.theme2.TextColor

/**
 * The app's fixed colours, from the palette AppTheme builds its schemes from. The screens name
 * them in several spellings (TextPrimary, textPrimary...), all kept here; a lower-case spelling
 * beside an upper-case one takes its own JVM name. The accent the user picks is read through
 * app.theme2.LocalAppTheme; Accent here is the one outside that choice.
 */
object AppColors {
    val Background = BackgroundColor
    val Surface = SurfaceColor
    val SurfaceVariant = SecondaryContainerColor
    /**
     * Not taken from the palette, so it does not change with the palette's colours.
     */
    val SurfaceFocused = Color(0xFF4A3636)
    val TextPrimary = TextColor
    val TextSecondary = SecondaryColor
    val TextMuted = OutlineColor
    /**
     * The outline colour at 60% alpha.
     */
    val textDisabled = OutlineColor.copy(alpha = 0.6f)
    /**
     * Fixed to the default accent when AppColors is first initialised; it does not follow the
     * user's pick.
     */
    val Accent = AccentColors.default.color
    val Error = ErrorColor
    /**
     * The error colour at 15% alpha.
     */
    val errorBackground = ErrorColor.copy(alpha = 0.15f)
    val Success = Color(0xFF10B981)
    val Divider = Color(0x1FFFFFFF)
    val focusBorder = Color.White
    val Shimmer = SecondaryContainerColor
    val Gray = Color(0xFF888888)
    val ratingHigh = Color(0xFF4CAF50)
    val ratingMedium = Color(0xFFFF9800)
    val ratingLow = Color(0xFFFF4444)

    // Colour names of the palette.
    val anthracite = Color(0xFF2F2B2B)
    val straw = Color(0xFFE4C97A)
    val parchment = Color(0xFFF1E9D2)

    // The other spellings the screens use.
    @get:JvmName("background")
    val background = Background
    @get:JvmName("surface")
    val surface = Surface
    @get:JvmName("cardBackground")
    val cardBackground = Surface
    val CardBackground = Surface
    val CARD = Surface
    val Sidebar = Surface
    val itemContainer = Surface
    val buttonBackground = SurfaceVariant
    @get:JvmName("surfaceFocused")
    val surfaceFocused = SurfaceFocused
    val focusedSurface = SurfaceFocused
    val CardFocused = SurfaceFocused
    val CARD_FOCUSED = SurfaceFocused
    val itemContainerFocused = SurfaceFocused
    @get:JvmName("textPrimary")
    val textPrimary = TextPrimary
    val textColor = TextPrimary
    val text = TextPrimary
    val onSurface = TextPrimary
    @get:JvmName("textSecondary")
    val textSecondary = TextSecondary
    @get:JvmName("secondaryText")
    val secondaryText = TextSecondary
    val SecondaryText = TextSecondary
    val SECONDARY_TEXT = TextSecondary
    val secondary = TextSecondary
    val onSurfaceVariant = TextSecondary
    val TextTertiary = TextMuted
    @get:JvmName("textTertiary")
    val textTertiary = TextMuted
    @get:JvmName("textMuted")
    val textMuted = TextMuted
    val mutedText = TextMuted
    val Hint = TextMuted
    val PlaceholderText = TextMuted
    val iconSecondary = TextMuted
    val iconInactive = TextMuted
    val iconUnselected = TextMuted
    val arrowUnselected = TextMuted
    val textUnselected = TextMuted
    val inactive = TextMuted
    val neutral = TextMuted
    val trackUnselected = SurfaceVariant
    /**
     * Primary and all its spellings follow Accent, so they keep the fixed default as well.
     */
    val Primary = Accent
    @get:JvmName("primary")
    val primary = Accent
    @get:JvmName("accent")
    val accent = Accent
    val ACCENT = Accent
    val Highlight = Accent
    val focusHighlight = Accent
    @get:JvmName("divider")
    val divider = Divider
    /**
     * These read OutlineColor directly rather than TextMuted; both are the same colour.
     */
    val outline = OutlineColor
    val border = OutlineColor
    val cardBorder = OutlineColor
    @get:JvmName("error")
    val error = Error
    val iconTint = TextMuted
}

/** The screens' other name for [AppColors]. */
typealias ThemeColors = AppColors
