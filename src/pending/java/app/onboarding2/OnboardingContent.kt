/*
 * Renders a form where a URL is typed or pasted, validated through a callback, reported on, and
 * then added, followed by a list of the other playlists with delete buttons. All shared state
 * lives in the MutableState fields passed in, which the caller owns; this code writes urlInput and
 * clears validationMessage and epgUrl on edits, and otherwise only reads isValidating,
 * infoMessage, validationMessage and epgUrl to decide what to show. The add button appears only
 * when epgUrl is non-null. The status line decodes a text prefix on validationMessage. Playlists
 * whose url equals currentUrl are left out of both the list and the count that gates adding.
 */
package app.onboarding2

import android.content.ClipboardManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import components.AppButton
import components.ButtonSize
import components.ButtonVariant
import theme.AppColors
import util.formatUrl

/** Column content for playlist onboarding: URL input, paste button, validation status, action buttons, playlist list. */
class OnboardingContent(
    val onValidate: () -> Unit,
    val textColor: Color,
    val modifier: Modifier,
    val clipboard: ClipboardManager,
    val playlists: List<Playlist>,
    val urlInput: MutableState<String>,
    val validationMessage: MutableState<String?>,
    val isValidating: MutableState<Boolean>,
    val infoMessage: MutableState<String>,
    val onAddEpg: (String) -> Unit,
    val currentUrl: String,
    val epgUrl: MutableState<String?>,
    val onDelete: (Playlist) -> Unit
) {

    /**
     * Each read of a MutableState's value below happens during composition, so any change to these
     * states recomposes this content; the scope argument is not read.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The column takes 85% of the available width, and its children are spaced 8dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.85f)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each edit resets validationMessage and epgUrl to null, so a status or add button
            // from an earlier validation disappears as soon as the URL changes. The Done key runs
            // the same onValidate as the button, and the modifier field is chained only onto this
            // field.
            OutlinedTextField(
                value = urlInput.value,
                onValueChange = {
                    urlInput.value = it
                    validationMessage.value = null
                    epgUrl.value = null
                },
                modifier = Modifier.fillMaxWidth().then(modifier),
                label = urlFieldLabel,
                placeholder = urlFieldPlaceholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onValidate() }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    cursorColor = textColor,
                    focusedBorderColor = Color.White,
                    unfocusedBorderColor = AppColors.border,
                    focusedLabelColor = Color.White,
                    unfocusedLabelColor = AppColors.textSecondary
                )
            )
            // Pasting uses only the first clip item. A missing clip, zero items, null text or
            // blank text leaves the field untouched.
            AppButton(
                onClick = {
                    val clipText = clipboard.primaryClip
                        ?.takeIf { it.itemCount > 0 }
                        ?.getItemAt(0)
                        ?.text
                        ?.toString()
                    if (!clipText.isNullOrBlank()) {
                        // Trimming means a clip of " abc " is stored as "abc". The two resets
                        // below match onValueChange, because assigning urlInput directly does not
                        // go through that handler.
                        urlInput.value = clipText.trim()
                        validationMessage.value = null
                        epgUrl.value = null
                    }
                },
                modifier = Modifier.width(140.dp).height(38.dp),
                variant = ButtonVariant.Secondary,
                size = ButtonSize.Small,
                icon = Icons.Default.ContentPaste,
                text = stringResource(R.string.ui_onboarding_paste)
            )
            // The progress row needs both flags: while validating with an empty infoMessage,
            // nothing is shown here.
            if (isValidating.value && infoMessage.value.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = AppColors.primary,
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = infoMessage.value,
                        color = AppColors.textMuted,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // The status line is hidden during validation, so progress and result never show
            // together.
            if (validationMessage.value != null && !isValidating.value) {
                // The null check in the condition above guarantees a value here.
                val message = validationMessage.value!!
                // The message is prefixed with "valid:" or "warn:"; anything else is an error
                val isValid = message.startsWith("valid:")
                // A message cannot match both prefixes, so isValid and isWarning are exclusive,
                // and a message with neither prefix takes the error branch.
                val isWarning = message.startsWith("warn:")
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One tint per status is picked here and shared by the icon and the text so
                    // they always match.
                    val statusColor = if (isValid) {
                        Color(0xFF4CAF50)
                    } else if (isWarning) {
                        Color(0xFFFF9800)
                    } else {
                        Color(0xFFEF5350)
                    }
                    // Only the valid status gets the check icon; warnings and errors both use the
                    // warning icon and differ only in tint.
                    Icon(
                        imageVector = if (isValid) Icons.Default.CheckCircle else Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = statusColor
                    )
                    // A valid message is stripped of its prefix and passed as the format argument,
                    // so "valid:12" fills the resource with "12". A warning is shown stripped, and
                    // an error is shown verbatim.
                    val text = if (isValid) {
                        stringResource(R.string.ui_onb_epg_valid, message.removePrefix("valid:"))
                    } else if (isWarning) {
                        message.removePrefix("warn:")
                    } else {
                        message
                    }
                    Text(
                        text = text,
                        color = statusColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            // Both buttons in this row use weight(1f), so when both are present they split the
            // width equally.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The validate button is omitted for blank input and disabled and relabelled while
                // validation runs, which stops repeated onValidate calls.
                if (!urlInput.value.isBlank()) {
                    val label = if (isValidating.value) {
                        stringResource(R.string.ui_onboarding_epg_validating)
                    } else {
                        stringResource(R.string.ui_onboarding_validate)
                    }
                    AppButton(
                        onClick = { onValidate() },
                        modifier = Modifier.weight(1f).height(44.dp),
                        variant = ButtonVariant.Primary,
                        size = ButtonSize.Small,
                        text = label,
                        enabled = !isValidating.value
                    )
                }
                // Other playlists besides the current one; at most three can be added
                val otherCount = playlists.count { it.url != currentUrl }
                // For example, with the current playlist plus three others, otherCount is 3 and
                // the add button is hidden even when epgUrl is set.
                if (epgUrl.value != null && otherCount < 3) {
                    // The click hands the current epgUrl to onAddEpg and then clears the input.
                    // This assignment bypasses onValueChange, so it does not itself reset epgUrl
                    // or validationMessage.
                    AppButton(
                        onClick = {
                            epgUrl.value?.let { onAddEpg(it) }
                            urlInput.value = ""
                        },
                        modifier = Modifier.weight(1f).height(44.dp),
                        variant = ButtonVariant.Primary,
                        size = ButtonSize.Small,
                        text = stringResource(R.string.ui_onboarding_epg_add)
                    )
                }
            }
            // This uses the same filter as otherCount, so the number of rows listed equals the
            // count that gates the add button.
            playlists.filter { it.url != currentUrl }.forEach { playlist ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.PlaylistPlay,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF4DD0E1)
                    )
                    // The weighted column takes the space left after the icon and the delete
                    // button, so long titles and URLs are ellipsized instead of pushing the button
                    // off the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = playlist.title,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = formatUrl(playlist.url),
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The button is icon-only, so the contentDescription is its only accessible
                    // label. The click passes this row's playlist to onDelete.
                    AppButton(
                        onClick = { onDelete(playlist) },
                        modifier = Modifier.size(28.dp),
                        variant = ButtonVariant.Secondary,
                        size = ButtonSize.Small,
                        icon = Icons.Default.Delete,
                        contentDescription = stringResource(R.string.ui_action_delete)
                    )
                }
            }
        }
    }
}
