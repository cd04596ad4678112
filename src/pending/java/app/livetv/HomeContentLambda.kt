/*
 * Renders one of two row layouts inside a BoxScope, chosen by the integer kind. Kind 0 draws a
 * channel entry with its position number, cover image, title, category and a favorite badge. Any
 * other kind draws a "Customize Home" entry whose colors follow a shared boolean selection state.
 * The index is the shown position in the first layout and a visible-section count in the second.
 * The untyped data must match the kind (a Channel for 0, a MutableState<Boolean> otherwise), or
 * the cast in invoke throws; the scope argument is not read.
 */
package app.livetv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Dashboard
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import app.flow.mapping.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.ui.theme.NeonBlue
import com.evvatra.brariren.ui.theme.SecondaryAccent
import util.TrailingArrowIcon
import util.isFavorite

/**
 * Holds only its three constructor values, so any change on screen after construction has to come
 * through state carried inside data.
 */
class HomeContentLambda(
    private val index: Int,
    private val data: Any?,
    private val kind: Int,
) {
    /**
     * Declared as an operator so an instance can be called like a function with a BoxScope, for
     * example from inside a Box content lambda.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Only 0 is special: every other value, including negatives, falls through to the
        // customize row.
        when (kind) {
            0 -> {
                // Unchecked against kind; a null or non-Channel data throws here during
                // composition.
                val channel = data as Channel
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.fillMaxSize().padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The index is right-aligned in a fixed 22dp column so numbers of different
                    // lengths line up with the images after them.
                    androidx.compose.material3.Text(
                        index.toString(),
                        Modifier.width(22.dp),
                        Color.Gray,
                        fontSize = 11.sp,
                        textAlign = TextAlign.End
                    )
                    androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
                    AsyncImage(
                        model = channel.cover,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop
                    )
                    androidx.compose.foundation.layout.Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the text column all width left after the number, image and
                    // spacers, so the favorite badge stays at the right edge.
                    androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                        androidx.compose.material3.Text(
                            channel.displayTitle,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        androidx.compose.material3.Text(
                            channel.category,
                            color = Color.White.copy(alpha = 0.7f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The badge is added only for favorites; otherwise the text column extends to
                    // the row's end.
                    if (channel.isFavorite) {
                        androidx.compose.material3.Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = Color.Red
                        ) {
                            Icon(Icons.Rounded.Favorite, contentDescription = null)
                        }
                    }
                }
            }

            else -> {
                // Reading selected.value during composition subscribes this row to that state, so
                // toggling it elsewhere recomposes these colors.
                val selected = data as MutableState<Boolean>
                val contentColor = if (selected.value) NeonBlue else Color.White
                // Precedence is selection first, then a positive index, then the fallback color;
                // for example index 3 unselected gives SecondaryAccent with "3 sections visible",
                // and index 0 unselected gives the fallback with the prompt text.
                val subtitleColor = if (selected.value) {
                    NeonBlue.copy(alpha = 0.7f)
                } else if (index > 0) {
                    SecondaryAccent
                } else {
                    Color(0xFF888888)
                }
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Rounded.Dashboard,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = contentColor
                    )
                    androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                        androidx.tv.material3.Text(
                            "Customize Home",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = contentColor,
                                fontWeight = FontWeight.Medium
                            )
                        )
                        // A zero or negative index shows the generic prompt instead of a count,
                        // and one line with ellipsis keeps the row height fixed.
                        androidx.tv.material3.Text(
                            if (index > 0) "$index sections visible" else "Arrange your home page sections",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall.copy(color = subtitleColor)
                        )
                    }
                    // The trailing arrow uses the same selection rule as the leading icon, with
                    // its own unselected tint.
                    Icon(
                        TrailingArrowIcon,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (selected.value) NeonBlue else Color(0xFF666666)
                    )
                }
            }
        }
    }
}
