package app.ui.channels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import kotlinx.coroutines.delay

import com.evvatra.brariren.data.database.model.Channel
import theme.Accent
import theme.CardBackground
import theme.FocusedContentColor
import theme.LocalAccentColor
import theme.LocalOnAccentColor
import theme.SurfaceMuted

abstract class ChannelCardComponents {
    companion object {
        @JvmStatic
        @Composable
        fun TvButton(
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            style: ButtonStyle = ButtonStyle.Primary,
            size: ItemSize = ItemSize.Regular,
            icon: ImageVector? = null,
            text: String? = null,
            autoFocusKey: Boolean = true,
            shape: Shape = RoundedCornerShape(12.dp),
            requestFocus: Boolean = false,
            fillMaxWidth: Boolean = false,
            contentDescription: String? = null
        ) {
            var focused by remember { mutableStateOf(false) }
            val accentColor = LocalAccentColor.current
            val onAccentColor = LocalOnAccentColor.current
            // A button with an icon and no text is drawn as a square.
            val iconOnly = text == null && icon != null
            val buttonHeight = when (size) {
                ItemSize.Regular -> 48.dp
                ItemSize.Small -> 36.dp
            }
            val iconSize = if (iconOnly && size == ItemSize.Regular) {
                24.dp
            } else if (iconOnly && size == ItemSize.Small || size == ItemSize.Regular) {
                20.dp
            } else {
                18.dp
            }
            val textSize = when (size) {
                ItemSize.Regular -> 15.sp
                ItemSize.Small -> 14.sp
            }
            val horizontalPadding = when (size) {
                ItemSize.Regular -> 24.dp
                ItemSize.Small -> 16.dp
            }
            // autoFocusKey also drives `enabled` below. When it is false the button is disabled,
            // muted and drawn with white content, whatever the style.
            val containerColor = if (!autoFocusKey) {
                SurfaceMuted
            } else if (style != ButtonStyle.Primary) {
                // Non-primary buttons have no accent fill. requestFocus only picks the stronger
                // 0.35 white over the faint 0.06 white here.
                if (requestFocus) Color.White.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.06f)
            } else {
                accentColor
            }
            // The focused container is plain white, so content must switch colour while focused or
            // white text would vanish. Disabled buttons never take this branch.
            val contentColor = if (focused && autoFocusKey) {
                FocusedContentColor
            } else if (style != ButtonStyle.Primary || !autoFocusKey) {
                Color.White
            } else {
                onAccentColor
            }
            val baseModifier = if (fillMaxWidth) {
                modifier.fillMaxWidth()
            } else {
                modifier.wrapContentWidth(Alignment.CenterHorizontally)
            }

            Surface(
                onClick = onClick,
                modifier = baseModifier
                    .height(buttonHeight)
                    .then(if (iconOnly) Modifier.size(buttonHeight) else Modifier)
                    .onFocusChanged { focused = it.isFocused },
                enabled = autoFocusKey,
                shape = ClickableSurfaceDefaults.shape(shape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = containerColor,
                    focusedContainerColor = Color.White,
                    pressedContainerColor = Color.White.copy(alpha = 0.85f),
                    disabledContainerColor = SurfaceMuted
                ),
                scale = TvComponentDefaults.buttonScale(),
                border = TvComponentDefaults.buttonBorder(shape)
            ) {
                if (iconOnly) {
                    Box(modifier = Modifier.size(buttonHeight), contentAlignment = Alignment.Center) {
                        icon?.let {
                            Icon(
                                imageVector = it,
                                contentDescription = contentDescription,
                                tint = contentColor,
                                modifier = Modifier.size(iconSize)
                            )
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier.height(buttonHeight).padding(horizontal = horizontalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        icon?.let {
                            Icon(
                                imageVector = it,
                                contentDescription = contentDescription,
                                tint = contentColor,
                                modifier = Modifier.size(iconSize)
                            )
                        }
                        text?.let {
                            Text(text = it, color = contentColor, fontSize = textSize)
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ChannelCard(
            channel: Channel,
            onClick: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Cards have a fixed 100dp height, and focus shows only as a darker fill plus a 2dp
            // white border. There is no scale change.
            Surface(
                onClick = onClick,
                modifier = modifier.fillMaxWidth().height(100.dp),
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = CardBackground,
                    focusedContainerColor = SurfaceMuted
                ),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(12.dp))
                )
            ) {
                ChannelCardContent(channel = channel)
            }
        }


        @JvmStatic
        @Composable
        fun SelectableChip(
            text: String,
            isSelected: Boolean,
            onClick: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            var focused by remember { mutableStateOf(false) }
            val shape = RoundedCornerShape(20.dp)
            val colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) Color.White.copy(alpha = 0.15f) else Color.Transparent,
                focusedContainerColor = Accent,
                pressedContainerColor = Accent.copy(alpha = 0.85f)
            )

            Surface(
                onClick = onClick,
                modifier = modifier.onFocusChanged {
                    focused = it.isFocused
                    // Moving focus onto an unselected chip calls onClick, so D-pad navigation
                    // alone changes the selection. Refocusing a chip that is already selected does
                    // not call it again, and a press still calls onClick as well.
                    if (it.isFocused && !isSelected) {
                        onClick()
                    }
                },
                shape = ClickableSurfaceDefaults.shape(shape),
                colors = colors,
                scale = TvComponentDefaults.clickableSurfaceNoScale()
            ) {
                TvTextContent(text = text, isSelected = isSelected, isFocused = focused)
            }
        }

        @JvmStatic
        @Composable
        fun Indicator(
            modifier: Modifier
        ) {
            // Empty content, so the accent-coloured bar takes its whole size from the caller's
            // modifier.
            M3Surface(
                modifier = modifier,
                shape = RoundedCornerShape(3.dp),
                color = LocalAccentColor.current
            ) {}
        }

    /**
         * Full-area overlay showing a message for 2 seconds then auto-hiding.
         */
        @JvmStatic
        @Composable
        fun TimedMessageBanner(
            message: String,
            modifier: Modifier = Modifier,
            autoHideMs: Long = 2000L
        ) {
            var visible by remember { mutableStateOf(false) }
            var lastMessage by remember { mutableStateOf("") }

            // Keyed on message, so a new message restarts the timer, but repeating the same text
            // does not show the banner again. A blank message shows nothing.
            LaunchedEffect(message) {
                if (message.isNotBlank()) {
                    // The text is copied into local state so the banner keeps its text during the
                    // exit animation.
                    lastMessage = message
                    visible = true
                    delay(autoHideMs)
                    visible = false
                }
            }

            Box(
                modifier = modifier
                    .fillMaxSize()
            ) {
                AnimatedVisibility(
                    visible = visible,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 44.dp, end = 24.dp),
                    enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
                    exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it })
                ) {
                    M3Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                    ) {
                        Text(
                            text = lastMessage,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            maxLines = 4,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                        )
                    }
                }
            }
        }

    }
}
