/*
 * Builds a vertical column of two icon buttons for one channel name: one passes the name to the
 * favourite callback and the other to the remove callback. The column is a focus group tied to the
 * given FocusRequester, so callers can move focus into it. The favourite button's colours show
 * whether the name is already in the favourites list.
 */
package app.channel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme

class ChannelActionRow(
    private val focusRequester: FocusRequester,
    private val padding: Float,
    private val favorites: List<String>,
    private val channelName: String,
    private val onFavorite: (String) -> Unit,
    private val onRemove: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .focusGroup()
                .focusRequester(focusRequester)
                .fillMaxHeight()
                .padding(start = 0.dp, top = 0.dp, end = padding.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Membership is an exact string match, so an empty list gives every channel the
            // non-favourite colours.
            val isFavorite = favorites.contains(channelName)

            // Both colours come from the TV Material theme; the unfocused container keeps 80%
            // alpha in either case.
            val backgroundColor = if (isFavorite)
                MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
            else
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.8f)

            val focusedColor = if (isFavorite)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onSurface

            IconButton(
                onClick = { onFavorite(channelName) },
                colors = IconButtonDefaults.colors(
                    containerColor = backgroundColor,
                    focusedContainerColor = focusedColor
                )
            ) {
                // With a null content description, neither button has an accessibility label.
                Icon(imageVector = Icons.Filled.Favorite, contentDescription = null)
            }
            IconButton(
                onClick = { onRemove(channelName) }
            ) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }
    }
}
