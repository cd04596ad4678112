/*
 * Draws a narrow on-screen keyboard column for remote navigation: a voice key, clear and backspace
 * keys, a space key, then a six-by-six grid of letters and digits. Each editing key builds a new
 * string from currentValue and passes it to onChange, so the caller owns the text and must
 * recompose with the updated value for the next key press to build on it. A focus target of the
 * form "label-number" picks which grid key receives focus. ImageKey and LetterKey share one
 * styling pattern, tracking focus locally to switch their content between white and black.
 */
package app.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.rounded.Clear
import app.ui.CardStyles
import com.evvatra.brariren.tv.R

/**
 * Six rows of six single-character labels; the order here is the on-screen grid order, and each
 * label also keys a focus requester, so labels must stay unique.
 */
internal val keyRows = listOf(
    listOf("a", "b", "c", "d", "e", "f"),
    listOf("g", "h", "i", "j", "k", "l"),
    listOf("m", "n", "o", "p", "q", "r"),
    listOf("s", "t", "u", "v", "w", "x"),
    listOf("y", "z", "1", "2", "3", "4"),
    listOf("5", "6", "7", "8", "9", "0"),
)
/**
 * Flattened labels, used only to create one FocusRequester per key.
 */
private val allKeys = keyRows.flatten()

@Composable
internal fun Keyboard(
    currentValue: String,
    onChange: (String) -> Unit,
    onSpeechResult: () -> Unit,
    modifier: Modifier,
    focusedKey: String?
) {
    // Remembered so the same requesters survive recomposition and stay attached to the same grid
    // keys.
    val keyFocusRequesters = remember {
        allKeys.associateWith { FocusRequester() }
    }

    // The number after the last "-" of the focus target restarts the focus request.
    val focusRequestId = focusedKey?.substringAfterLast("-")?.toIntOrNull() ?: 0

    // Keyed only on the numeric suffix, so "a-3" followed by "a-4" refocuses "a", while "a-3"
    // followed by "b-3" does not rerun. A null target gives 0, and a target without "-" such as
    // "a" also gives 0 but still focuses "a" on the first launch.
    LaunchedEffect(focusRequestId) {
        // The label before the last "-" is looked up; a label not in the grid, or a null target,
        // yields null and no focus request is made.
        focusedKey?.substringBeforeLast("-")?.let { keyFocusRequesters[it] }?.requestFocus()
    }

    Column(
        modifier = modifier
            .width(240.dp)
            .fillMaxHeight()
            .background(Color(0xFF0A0505))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Full-width voice key with the grey container; its click is handed straight to
        // onSpeechResult without touching the text.
        ImageKey(
            text = "",
            icon = Icons.Rounded.Mic,
            contentDescription = stringResource(R.string.ui_voice),
            onClick = onSpeechResult,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            isTrue = true,
            color = false,
        )

        // Extra 4.dp on top of the column's 6.dp spacing separates the voice key from the editing
        // keys.
        Spacer(modifier = Modifier.height(4.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clear key uses the reddish container (color = true) and replaces the whole value
            // with an empty string.
            ImageKey(
                text = "",
                icon = Icons.Rounded.Clear,
                contentDescription = stringResource(R.string.ui_clear),
                onClick = {
                    onChange("")
                },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                isTrue = false,
                color = true,
            )
            // Backspace removes the last character; on an empty value dropLast(1) returns an empty
            // string, so the value stays empty.
            ImageKey(
                text = "",
                icon = Icons.AutoMirrored.Rounded.Backspace,
                contentDescription = stringResource(R.string.ui_keyboard_delete),
                onClick = {
                    onChange(currentValue.dropLast(1))
                },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                isTrue = false,
                color = false,
            )
        }
        // Space key passes a null icon, so ImageKey shows its text label; the empty
        // contentDescription is not used on that path.
        ImageKey(
            text = stringResource(R.string.ui_space),
            icon = null,
            contentDescription = "",
            onClick = {
                onChange("$currentValue ")
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            isTrue = false,
            color = false,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Each row divides the width into equal weights, and LetterKey's aspectRatio makes every
        // cell square.
        keyRows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                row.forEach { key ->
                    val keyFocusRequester = keyFocusRequesters[key]
                    // Appends the label to the current value, so "ab" followed by "c" becomes
                    // "abc".
                    LetterKey(
                        key = key,
                        onClick = {
                            onChange("$currentValue$key")
                        },
                        modifier = Modifier.weight(1f).then(
                            if (keyFocusRequester != null) {
                                // Every label in keyRows has a requester, so this branch is taken
                                // for all grid keys.
                                Modifier.focusRequester(keyFocusRequester)
                            } else {
                                Modifier
                            }
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Renders a rounded clickable key that shows an icon when one is given and the text otherwise;
 * color selects a reddish rather than grey resting container.
 */
@Composable
private fun ImageKey(
    text: String,
    icon: ImageVector?,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isTrue: Boolean = false,
    color: Boolean = false,
) {
    // Local focus flag drives the content colour, because the content must switch to black when
    // the focused container turns white.
    val isFocused = remember { mutableStateOf(false) }
    val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp))
    val colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(if (color) 0xFF3A2020 else 0xFF2A2A2A),
        focusedContainerColor = Color.White,
        pressedContainerColor = Color.White.copy(alpha = 0.85f),
    )
    val scale = CardStyles.clickableSurfaceScale()
    val border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(10.dp))

    // onFocusChanged is added after the caller's modifier, so focus changes from the sized key
    // update the flag.
    Surface(
        onClick = onClick,
        modifier = modifier.onFocusChanged { isFocused.value = it.isFocused },
        shape = shape,
        colors = colors,
        scale = scale,
        border = border
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Black on the white focused container, white on the dark resting one.
            val contentColor = if (isFocused.value) Color.Black else Color.White
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = contentDescription,
                    tint = contentColor
                )
            } else {
                Text(text = text, color = contentColor)
            }
        }
    }
}

/**
 * Square grid key showing a single label, with the same focus-driven colour swap as ImageKey and a
 * smaller 8.dp corner radius.
 */
@Composable
private fun LetterKey(
    key: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val isFocused = remember { mutableStateOf(false) }
    val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp))
    val colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(0xFF2A2A2A),
        focusedContainerColor = Color.White,
        pressedContainerColor = Color.White.copy(alpha = 0.85f),
    )
    val scale = CardStyles.clickableSurfaceScale()
    val border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(8.dp))

    // aspectRatio(1f) follows the row weight, so each key's height equals its share of the row
    // width.
    Surface(
        onClick = onClick,
        shape = shape,
        colors = colors,
        scale = scale,
        border = border,
        modifier = modifier
            .aspectRatio(1f)
            .onFocusChanged { isFocused.value = it.isFocused }
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = key,
                color = if (isFocused.value) Color.Black else Color.White
            )
        }
    }
}
