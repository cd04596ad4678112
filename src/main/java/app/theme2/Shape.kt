/*
 * Rounded-corner shapes in four sizes, with corner radii from 4 dp to 16 dp, for reuse across
 * components.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val ExtraSmallShape = RoundedCornerShape(4.dp)
val SmallShape = RoundedCornerShape(8.dp)
val MediumShape = RoundedCornerShape(12.dp)
val LargeShape = RoundedCornerShape(16.dp)
