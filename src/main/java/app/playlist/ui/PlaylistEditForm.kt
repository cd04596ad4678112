/*
 * Draws a fixed-width card form for editing a playlist's connection: a URL or server field, plus
 * username and password fields only when credentials is non-null. The form holds no state of its
 * own. Each field writes into a MutableState owned by the caller and clears errorState on every
 * edit. Pressing Done in any field sends focus to the Save button through the shared
 * focusRequester. The Save click handler is built by PlaylistSaveAction from these same states, so
 * whatever it writes to checkingState or errorState shows up here as the checking text or the
 * error message.
 */
package app.playlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.epg2.ChannelHubViewModel
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.channels.UiComponents
import theme.AppColors
import app.xtream.XtreamInput
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R

/**
 * The caller owns every MutableState passed in and reads the edited values back from them.
 * playlist, viewModel and onSaved are not read here; they are only passed on to
 * PlaylistSaveAction.
 */
@Composable
fun PlaylistEditForm(
    credentials: XtreamInput?,
    urlState: MutableState<String>,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    errorState: MutableState<Int?>,
    focusRequester: FocusRequester,
    checkingState: MutableState<Boolean>,
    onCancel: () -> Unit,
    viewModel: ChannelHubViewModel,
    playlist: Playlist,
    onSaved: (Playlist) -> Unit
) {
    Column(
        modifier = Modifier
            .width(560.dp)
            .background(AppColors.cardBackground, RoundedCornerShape(16.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.ui_playlist_edit_connection),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        // The same first field is labelled as a server when credentials are present and as a URL
        // when they are not, so one urlState serves both kinds of playlist.
        Text(
            text = if (credentials != null) stringResource(R.string.ui_playlist_edit_server) else stringResource(R.string.ui_playlist_edit_url),
            color = AppColors.secondary,
            fontSize = 14.sp
        )

        // Setting errorState to null on each keystroke hides a stale error as soon as the user
        // edits. Done jumps straight to Save instead of the next field.
        SearchField(
            value = urlState.value,
            onValueChange = {
                urlState.value = it
                errorState.value = null
            },
            onDone = { focusRequester.requestFocus() }
        )

        // With null credentials, usernameState and passwordState are neither shown nor edited
        // here, so they keep whatever values the caller gave them.
        if (credentials != null) {
            Text(
                text = stringResource(R.string.ui_playlist_edit_username),
                color = AppColors.secondary,
                fontSize = 14.sp
            )

            SearchField(
                value = usernameState.value,
                onValueChange = {
                    usernameState.value = it
                    errorState.value = null
                },
                onDone = { focusRequester.requestFocus() }
            )

            Text(
                text = stringResource(R.string.ui_playlist_edit_password),
                color = AppColors.secondary,
                fontSize = 14.sp
            )

            // This field follows the same pattern as the fields above, with isPassword set for the
            // secret field.
            SearchField(
                value = passwordState.value,
                onValueChange = {
                    passwordState.value = it
                    errorState.value = null
                },
                onDone = { focusRequester.requestFocus() },
                isPassword = true
            )
        }

        // Error message
        errorState.value?.let { UiComponents.ErrorMessage(message = stringResource(it)) }

        // Loading indicator
        if (checkingState.value) {
            // This line appears only while checkingState is true. The state is set elsewhere,
            // presumably by the save action, since this form never writes it.
            Text(
                text = stringResource(R.string.ui_playlist_edit_checking),
                color = Color.White,
                fontSize = 14.sp
            )
        }

        // Action buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Cancel only calls onCancel and leaves the edited states as they are, so resetting
            // them is up to the caller.
            TvButton(
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Secondary,
                text = stringResource(R.string.feat_playlist_mgmt_cancel),
                fillMaxWidth = true
            )

            // The focusRequester attached to this button is the target of every field's Done
            // action. Moving it to another element would change where Done sends focus.
            TvButton(
                onClick = PlaylistSaveAction(
                    credentials,
                    viewModel,
                    playlist,
                    onSaved,
                    checkingState,
                    errorState,
                    urlState,
                    usernameState,
                    passwordState
                ),
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                style = ButtonStyle.Primary,
                text = stringResource(R.string.feat_playlist_mgmt_save),
                fillMaxWidth = true
            )
        }
    }
}
