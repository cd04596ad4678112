/*
 * Two Compose screens live here: a dialog listing pending notices, and a full-screen overlay for
 * playback errors. The dialog reads a stored setting and asks the episode source for a pending
 * count. It shows only while that count is positive. The overlay turns an optional
 * PlaybackException into a title, a body, an icon tint and a details line, then offers retry,
 * close and, optionally, a switch to another source.
 */
package app.playback3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.media3.common.PlaybackException
import app.playback.describe
import app.playback.toErrorState
import app.query.StringLongQuery
import app.settings.SettingKeys
import app.settings.intSetting
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.ui.components.ButtonVariant
import app.ui.theme.AppColors
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeSource
import com.evvatra.brariren.tv.R

/**
 * Shows a dialog while the service reports a positive pending count. The count is
 * recomputed whenever the stored setting, [NoticeTrigger.version] or the local
 * refresh key changes; dismissing bumps the refresh key.
 */
@Composable
fun showChannelContent(channel: StringLongQuery, resolvedLogos: EpisodeSource) {
    // The flow starts at 0, so the first count may run with 0 before the stored value arrives. A
    // second run follows once the stored value comes in.
    val seenValue by intSetting(channel, SettingKeys.SeenNotice).collectAsState(initial = 0)
    // Starting at 0 keeps the dialog hidden until the first countPending call finishes.
    var pendingCount by remember { mutableIntStateOf(0) }
    var refreshKey by remember { mutableStateOf(0) }
    // When any key changes, the running count is cancelled and a new one starts. So only the
    // latest result is written to pendingCount.
    LaunchedEffect(seenValue, NoticeTrigger.version, refreshKey) {
        pendingCount = resolvedLogos.countPending(seenValue)
    }
    // The early return also drops the remembered FocusRequester and its effect. Each time the
    // dialog reappears, it gets a fresh requester and takes focus again.
    if (pendingCount <= 0) return

    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // Dismissing does not write the seen setting. It only moves refreshKey, for example from 0 to
    // 1, which reruns countPending with the same seenValue. The dialog closes only if that new
    // count is 0 or less.
    val dismiss: () -> Unit = { refreshKey++ }
    // A system dismiss (back or outside tap) and the card's own dismiss action run the same
    // lambda, so both follow the same recount path.
    Dialog(onDismissRequest = { dismiss() }) {
        PendingNoticeCard(
            count = pendingCount,
            focusRequester = focusRequester,
            onDismiss = dismiss,
        )
    }
}

/**
 * Full-screen overlay shown when playback fails, with retry, optional
 * other-source and close actions. The retry button takes focus on first show.
 */
@Composable
fun showPlaybackError(
    error: PlaybackException?,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isCatchupMode: Boolean = false,
    otherSource: String? = null,
    trySwitchSource: () -> Unit = {},
) {
    // With a null error, ui is null. Unless catch-up mode is on, the title and body then fall back
    // to empty strings.
    val ui = error?.toErrorState()
    val title =
        when {
            // Catch-up mode replaces the error-derived title and body with fixed text, whatever
            // the error is.
            isCatchupMode -> stringResource(R.string.ui_player_catch_up_error_title)
            else -> ui?.let { stringResource(it.titleRes) } ?: ""
        }
    val body =
        when {
            isCatchupMode -> stringResource(R.string.ui_player_catch_up_error_body)
            else -> {
                val bodyRes = ui?.bodyRes
                val bodyArg = ui?.bodyArg
                // If there is no body resource, the body is empty. If there is an argument, it is
                // formatted into the resource. Otherwise the plain resource is used.
                when {
                    bodyRes == null -> ""
                    bodyArg != null -> stringResource(bodyRes, bodyArg)
                    else -> stringResource(bodyRes)
                }
            }
        }
    // This fixed colour is used only when there is no error state to supply a tint.
    val tint = ui?.iconTint ?: Color(4294956800L)
    // An empty description hides the details line below.
    val details = error?.describe() ?: ""
    val retryFocus = remember { FocusRequester() }
    // The Unit key makes this run once each time the overlay enters composition. A new error shown
    // in the same overlay does not pull focus back to retry.
    LaunchedEffect(Unit) { retryFocus.requestFocus() }
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.85f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier
                    .background(AppColors.Surface, RoundedCornerShape(16.dp))
                    .padding(horizontal = 48.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.padding(bottom = 4.dp),
                tint = tint,
            )
            Text(
                text = title,
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = body,
                color = Color(4289769648L),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            // The details text is added only when the error produced a non-empty description.
            if (details.isNotEmpty()) {
                Text(
                    text = details,
                    color = AppColors.TextMuted,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button carries retryFocus, so the earlier focus request lands on retry.
                AppButton(
                    onClick = onAction,
                    modifier = Modifier.focusRequester(retryFocus),
                    variant = ButtonVariant.Primary,
                    size = ButtonSize.Regular,
                    text = stringResource(R.string.ui_player_error_action_retry),
                )
                // The other-source button appears only when a source name is passed, and that name
                // is formatted into its label.
                if (otherSource != null) {
                    AppButton(
                        onClick = trySwitchSource,
                        variant = ButtonVariant.Secondary,
                        size = ButtonSize.Regular,
                        text = stringResource(R.string.ui_player_error_action_other_source, otherSource),
                    )
                }
                // Close is always shown and calls onDismiss directly.
                AppButton(
                    onClick = onDismiss,
                    variant = ButtonVariant.Secondary,
                    size = ButtonSize.Regular,
                    text = stringResource(R.string.ui_player_error_action_close),
                )
            }
        }
    }
}
