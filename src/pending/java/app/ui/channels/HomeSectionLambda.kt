/*
 * Builds composable content lambdas for the home channel rows. One fills a "view all" card and the
 * other draws a strip of frame thumbnails. Each function returns a lambda with a receiver, so the
 * caller runs it inside its own ColumnScope or AnimatedVisibilityScope. The card lambda reads
 * hasMore when it composes, so a change to that state recolors the count on the next
 * recomposition.
 */
package app.ui.channels

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.icons.AppIcons
import app.support.thumbnailSpec
import app.theme.Styles
import app.theme2.ColorTokens
import app.ui.frames.FrameThumbnail
import com.evvatra.brariren.tv.R

/**
 * Content of the "view all" card: a centered icon, the label and, when there are any,
 * the number of items.
 */
internal fun homeSectionContent(
    catCount: Int,
    rowColor: Color,
    hasMore: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so its content description is null and the label text below
        // carries the meaning.
        Icon(
            imageVector = AppIcons.arrowForwardIcon,
            contentDescription = null,
            tint = rowColor,
            modifier = Modifier.size(28.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.ui_home_view_all),
            color = rowColor,
            textAlign = TextAlign.Center,
            style = Styles.cardTitle,
        )
        // A count of zero or less shows no number, leaving only the icon and label.
        if (catCount > 0) {
            // Frost is used while hasMore is true and IceBlue otherwise; reading .value here ties
            // the color to the state.
            Text(
                text = catCount.toString(),
                color =
                    if (hasMore.value) {
                        ColorTokens.Frost
                    } else {
                        ColorTokens.IceBlue
                    },
                style = Styles.cardTitle,
            )
        }
    }
}

/**
 * A row of frame thumbnails (timestamp and bitmap pairs); the one at [selectedIndex]
 * is shown as selected.
 */
internal fun frameStripContent(
    frames: List<Pair<Long, Bitmap>>,
    selectedIndex: Int,
    spec: Long,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A frame is marked selected only when its position equals selectedIndex, so an index
        // outside the list, such as -1, leaves every frame unselected; the spec is converted once
        // for each frame.
        frames.forEachIndexed { index, (timeMs, bitmap) ->
            FrameThumbnail(bitmap, timeMs, index == selectedIndex, thumbnailSpec(spec))
        }
    }
}
