/*
 * Shows a bottom-centred panel where audio or subtitle tracks are picked, reporting each choice
 * through the matching callback. The caller's selectedTabIndex state drives the title, the tab
 * highlight and which list appears; the tab buttons write 0 or 1 into it, and the panel recomposes
 * when it changes. The index is consulted only while both lists have entries; otherwise the list
 * to show is chosen from which one is non-empty.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bottom-centred panel for picking audio and subtitle tracks. Tabs appear only when both lists are
 * non-empty; otherwise the non-empty list is shown, or the subtitle list when both are empty.
 */
@Composable
fun TrackSelectionContent(
    audioTracks: List<TrackInfo>,
    subtitleTracks: List<TrackInfo>,
    selectedAudioTrack: TrackInfo?,
    onAudioSelected: (TrackInfo?) -> Unit,
    selectedSubtitleTrack: TrackInfo?,
    onSubtitleSelected: (TrackInfo?) -> Unit,
    selectedTabIndex: androidx.compose.runtime.MutableIntState
) {
    // The bottom padding lifts the panel 80 dp above the screen edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Surface(
            modifier = Modifier.width(340.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color(0xE6141414)
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.dp)
            ) {
                // Title for single tab mode or generic header
                val title = if (audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()) {
                    // Any index other than 0 gives the "Subtitles" title.
                    if (selectedTabIndex.intValue == 0) "Audio" else "Subtitles"
                } else if (audioTracks.isNotEmpty()) "Audio" else "Subtitles"

                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )

                // Tabs are shown only when both kinds of tracks are available
                if (audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Equal weights split the row evenly between the two tabs; the labels show
                        // track counts, such as "Audio (3)".
                        TrackTabButton(
                            "Audio (${audioTracks.size})",
                            selectedTabIndex.intValue == 0,
                            { selectedTabIndex.intValue = 0 },
                            Modifier.weight(1f)
                        )
                        TrackTabButton(
                            "Subtitles (${subtitleTracks.size})",
                            selectedTabIndex.intValue == 1,
                            { selectedTabIndex.intValue = 1 },
                            Modifier.weight(1f)
                        )
                    }
                }

                // Show list based on selected tab
                when (if (audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()) selectedTabIndex.intValue else if (audioTracks.isNotEmpty()) 0 else 1) {
                    // If both lists have entries and the index is neither 0 nor 1, no branch
                    // matches and no list is drawn. With fill = false the list takes only the
                    // height it needs, up to the space left in the column.
                    0 -> TrackSelector(
                        tracks = audioTracks,
                        selected = selectedAudioTrack,
                        onSelect = { onAudioSelected(it) },
                        modifier = Modifier.weight(1f, fill = false)
                    )
                    1 -> {
                        // Subtitles get an extra "Off" entry at the top of the list
                        val subtitleOptions = buildList {
                            // The placeholder comes first, so the Off row always heads the
                            // subtitle list, even when subtitleTracks is empty.
                            add(TrackInfo("none", "None", "Off"))
                            addAll(subtitleTracks)
                        }
                        TrackSelector(
                            tracks = subtitleOptions,
                            selected = selectedSubtitleTrack ?: subtitleOptions.first(),
                            onSelect = { onSubtitleSelected(it) },
                            modifier = Modifier.weight(1f, fill = false)
                        )
                    }
                }
            }
        }
    }
}
