/*
 * Holds small settings texts: the EPG reset warning, the EPG URL label and a compact new badge.
 * Two helpers follow: one decides whether two playlist content states match, which also requires
 * equal revision, filter and sort mode, and the other joins coroutine context elements.
 */
package ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import com.evvatra.brariren.tv.R
import kotlin.coroutines.CoroutineContext
import state.PlaylistContentState

@Composable
internal fun EpgResetWarningText() {
    Text(
        "This will delete all programme data and immediately start a fresh EPG update.",
        color = Color(0xFF9CA3AF)
    )
}

@Composable
internal fun EpgUrlLabel() {
    Text("EPG URL")
}

@Composable
internal fun NewBadge() {
    // The badge text comes from a resource, while the other labels here are literal strings.
    Text(
        stringResource(R.string.badge_new),
        modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
        color = p1.r_2.d,
        fontSize = 8.sp,
        fontWeight = w2.l_2.p
    )
}

// Two states count as the same when they cover the same playlist URLs and profile settings.
internal fun isSamePlaylistContent(previous: PlaylistContentState, next: PlaylistContentState): Boolean =
    previous.revision == next.revision &&
        previous.playlists.keys.map { it.url }.toSet() == next.playlists.keys.map { it.url }.toSet() &&
        previous.profile?.id == next.profile?.id &&
        previous.profile?.filterAdultContent == next.profile?.filterAdultContent &&
        previous.filter == next.filter &&
        previous.sortMode == next.sortMode

/**
 * Works as a fold step: starting from an empty string, elements A then B give "A" and then "A, B",
 * so no leading separator appears.
 */
internal fun joinContextElement(acc: String, element: CoroutineContext.Element): String =
    if (acc.isEmpty()) element.toString() else "$acc, $element"
