/*
 * Draws a 340 dp track picker floating above the bottom edge. It shows either the audio tracks or
 * the subtitle options, depending on a selection state the caller owns. When both lists have
 * entries, two toggles write 0 or 1 into that state, and the title and list recompose from it.
 * TrackList turns a list into focusable rows, at most six in view, opens near the chosen row and
 * focuses it. Every row and toggle is a ToggleRow of the same 36 dp height.
 */
package app.ui.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.tv.R
import app.ui.channels.ChannelCardComponents.TvButton
import theme.AppColors as ChannelColors

/**
 * In selectionState, 0 shows audio, 1 shows subtitles, and any other value shows the title but no
 * list. defaultTrack marks the checked audio row, which reports to onTrackSelected; selectedTrack
 * marks the checked subtitle option, which reports to onTrackChanged.
 */
@Composable
fun TrackSelectionContent(
    audioTracks: List<TrackInfo>,
    subtitleTracks: List<TrackInfo>,
    defaultTrack: TrackInfo?,
    onTrackSelected: (TrackInfo) -> Unit,
    selectedTrack: TrackInfo?,
    onTrackChanged: (TrackInfo) -> Unit,
    onSearchOnline: (() -> Unit)?,
    selectionState: MutableIntState,
) {
    // Filling the screen with 80 dp of bottom padding and bottom-center alignment keeps the panel
    // centered and lifted 80 dp off the bottom edge.
    Box(
        modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Surface(
            modifier = Modifier.width(340.dp),
            shape = RoundedCornerShape(12.dp),
            color = ChannelColors.background.copy(alpha = 0.9f),
            shadowElevation = 16.dp,
        ) {
            Column(modifier = Modifier.padding(vertical = 12.dp)) {
                // Toggles appear only when both lists have entries, because with one list empty
                // there is nothing to switch to.
                val hasBoth = audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()
                Text(
                    text =
                        when {
                            // With both lists the title follows selectionState; otherwise it names
                            // audio only if audio tracks exist, so two empty lists give the
                            // subtitle title.
                            hasBoth ->
                                when (selectionState.intValue) {
                                    0 -> stringResource(R.string.ui_track_audio)
                                    else -> stringResource(R.string.ui_track_subtitles)
                                }

                            audioTracks.isNotEmpty() -> stringResource(R.string.ui_track_audio)
                            else -> stringResource(R.string.ui_track_subtitles)
                        },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                if (hasBoth) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Equal weights split the row in half, and pressing a toggle writes its
                        // index into selectionState, which recomposes the title and the list.
                        ToggleRow(
                            stringResource(R.string.ui_track_audio_count, audioTracks.size),
                            selectionState.intValue == 0,
                            { selectionState.intValue = 0 },
                            Modifier.weight(1f),
                        )
                        ToggleRow(
                            stringResource(R.string.ui_track_subtitles_count, subtitleTracks.size),
                            selectionState.intValue == 1,
                            { selectionState.intValue = 1 },
                            Modifier.weight(1f),
                        )
                    }
                }
                when (selectionState.intValue) {
                    0 -> {
                        // With fill = false the list takes at most the space left in the column,
                        // and is not stretched when it needs less.
                        TrackList(audioTracks, defaultTrack, { onTrackSelected(it) }, Modifier.weight(1f, fill = false))
                        TrackListFooter()
                    }

                    1 -> {
                        val options =
                            buildList {
                                // The off option is always first, so options is never empty and
                                // first() below cannot throw. It also stands as the choice when no
                                // subtitle track is selected.
                                add(TrackInfo("none", "None", stringResource(R.string.ui_auto_update_off)))
                                addAll(subtitleTracks)
                            }
                        val current = selectedTrack ?: options.first()
                        TrackList(options, current, { onTrackChanged(it) }, Modifier.weight(1f, fill = false))
                        if (onSearchOnline != null) {
                            TvButton(
                                onSearchOnline,
                                Modifier.padding(horizontal = 6.dp, vertical = 6.dp).height(36.dp),
                                ButtonStyle.Secondary,
                                ItemSize.Small,
                                null,
                                stringResource(R.string.ui_subs_search_online),
                            )
                        }
                    }
                }
            }
        }
    }
}

// The rows below are ChannelCardComponents.3's trackList and channelChip, whose explicit-Composer
// form does not compile; they are written here from it.

/** A row of the panel: a small full-width button, checked and brighter while [selected]. */
@Composable
fun ToggleRow(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The 36 dp height set here is what TrackList's 38 dp per row allows for, together with its 2
    // dp spacing.
    TvButton(
        onClick, modifier.height(36.dp), ButtonStyle.Secondary, ItemSize.Small, if (selected) Icons.Filled.Check else null, label,
        requestFocus = selected, fillMaxWidth = true,
    )
}

/**
 * The tracks as rows, six in view at most, opened one row above the [selected] track, which takes
 * focus; with no track, a line says so.
 */
@Composable
fun TrackList(tracks: List<TrackInfo>, selected: TrackInfo?, onSelect: (TrackInfo) -> Unit, modifier: Modifier) {
    if (tracks.isEmpty()) {
        Text(
            stringResource(R.string.ui_track_none_available),
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = Color.White.copy(alpha = 0.4f),
            fontSize = 14.sp,
        )
        return
    }
    // indexOfFirst gives -1 when no id matches, for example with a null selection. Clamping to 0
    // then focuses the first row even though no row is checked.
    val selectedIndex = remember(tracks, selected) { tracks.indexOfFirst { it.id == selected?.id }.coerceAtLeast(0) }
    // Opening one row above the selection leaves a row of context: selected index 4 starts at 3,
    // and index 0 stays at 0. This index is read only when the state is first created.
    val listState = rememberLazyListState((selectedIndex - 1).coerceAtLeast(0))
    val focusRequester = remember { FocusRequester() }
    // Runs on first composition and whenever selectedIndex changes, asking focus for the one row
    // that carries this requester.
    LaunchedEffect(selectedIndex) { focusRequester.requestFocus() }
    // Each row takes 38 dp, 36 for the row and 2 for the gap. Three tracks give 114 dp, and ten
    // are capped at six rows, 228 dp, with the rest scrolling.
    LazyColumn(
        modifier.fillMaxWidth().height((minOf(tracks.size, 6) * 38).dp).padding(horizontal = 6.dp),
        listState,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        itemsIndexed(tracks) { index, track ->
            ToggleRow(
                track.label, track.id == selected?.id, { onSelect(track) },
                if (index == selectedIndex) Modifier.focusRequester(focusRequester) else Modifier,
            )
        }
    }
}

/** Room under the audio list, where the subtitle list has its search button. */
@Composable
private fun TrackListFooter() {
    Spacer(Modifier.height(6.dp))
}
