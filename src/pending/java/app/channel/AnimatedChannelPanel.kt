/*
 * Shows the channel action row only while the selected state is true. It enters with a horizontal
 * expansion and a fade delayed by 400 ms, and exits with a fade followed by a shrink delayed by
 * 400 ms.
 */
package app.channel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

class AnimatedChannelPanel(
    private val selectedState: State<Boolean>,
    private val focusRequester: FocusRequester,
    private val offset: Float,
    private val channels: List<String>,
    private val selectedName: String,
    private val onEnter: (String) -> Unit,
    private val onExit: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val selected = selectedState.value
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn(animationSpec = tween(delayMillis = 400)) + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally(animationSpec = tween(delayMillis = 400))
        ) {
            // The offset becomes the row's end padding, and the channel list is what the row
            // checks favourite status against.
            ChannelActionRow(
                focusRequester, offset, channels, selectedName, onEnter, onExit
            )(this)
        }
    }
}
