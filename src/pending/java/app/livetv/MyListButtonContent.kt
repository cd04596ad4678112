/*
 * Renders a programme row for kind 0, showing a null label as empty text. For any other kind it
 * renders a my-list action button, but only when isFavorite is false.
 */
package app.livetv

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.SelectableActionButton
import com.evvatra.brariren.data.database.model.Programme

private class MyListButtonContent(
    private val kind: Int,
    private val label: String?,
    private val isFavorite: Boolean,
    private val payload: Programme,
    private val useFilledIcon: Boolean,
    private val enabled: Boolean,
    private val onClick: (() -> Unit)?,
    private val onLongClick: (() -> Unit)?,
) {
    @Composable
    fun Content() {
        if (kind == 0) {
            ProgrammeItem(label ?: "", isFavorite, payload, useFilledIcon, enabled)
        } else if (!isFavorite) {
            // The 16 dp bottom padding separates the button from what follows.
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // useFilledIcon chooses the check icon over the heart. onClick and onLongClick are
                // passed on exactly as given, including null.
                SelectableActionButton(
                    enabled,
                    if (useFilledIcon) checkIcon() else heartIcon(),
                    null,
                    "VideoPlayerControlMyListButton",
                    onClick,
                    onLongClick
                )
            }
        }
    }
}
