// Stand-in for androidx.tv:tv-material's Icon (not served): hands on to Compose Material 3's Icon.
// The JVM name is the one the Java callers use.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Only the ImageVector form here; the library also draws a Painter or ImageBitmap.
 */
@Composable
@JvmName("Icon_ww6aTOc_3")
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}
