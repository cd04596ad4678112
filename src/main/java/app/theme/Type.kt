package app.theme

import androidx.compose.material3.Typography

/** The text styles of both themes: Material 3's own scale. */
val AppTypography = Typography()
