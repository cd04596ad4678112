/*
 * Fills the home screen's lazy list in a fixed order: an optional update card, an optional trial
 * banner, then one item per home section. Each section item builds a HomeSectionsContent around
 * the current section list, its own focus-requester map and its own remembered state holders. It
 * wires the content's callbacks to this function's parameters and then lets the content draw the
 * section at the item's index.
 */
package app.home2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.api.VersionInfo
import app.home3.HomeSectionsContent
import app.home3.HomeViewModel
import app.media2.HomeSection
import com.evvatra.brariren.data.database.model.Channel

/**
 * The items of the home list: the update card and the trial banner when there is one, then a row
 * per section. What the rows open goes out through the callbacks: [onSection] plays a live channel
 * (its id), [onTrial] opens a movie (its id), [onBanner] opens a series (its id), [onSeries] opens
 * a category (playlist url, category, the row's first channel), [onOther] opens the grid of a
 * content type ("MOVIE" or "SERIES", the row's title). The trial banner opens its upgrade page
 * itself.
 */
fun LazyListScope.homeSectionItems(
    updateInfo: VersionInfo?,
    viewModel: HomeViewModel,
    updateState: UpdateState,
    updateProgress: Int,
    onShowUpdate: () -> Unit,
    highlights: List<Channel>,
    favorites: Set<Int>,
    sections: List<HomeSection>,
    onOther: (String, String, Int, Int) -> Unit,
    rowStates: LinkedHashMap<String, Pair<Int, Int>>,
    banner: String?,
    listState: LazyListState,
    onSection: (String) -> Unit,
    onBanner: (String) -> Unit,
    onTrial: (String) -> Unit,
    onSeries: (String, String, Int) -> Unit,
    channelGroups: Map<Int, Channel>,
    channels: Map<Int, String?>,
    trial: Int?,
    onProgress: () -> Unit,
) {
    // Dismissing sets the view model's update info to null, which drops this card the next time
    // the list is built. When there is no short description, the update message is shown instead.
    if (updateInfo != null) {
        item(key = "update") {
            UpdateCard(
                updateInfo.currentVersion, updateInfo.latestVersion, updateInfo.shortDescription ?: updateInfo.updateMessage,
                updateState, updateProgress, onInstall = onShowUpdate, onDismiss = { viewModel.updateInfo.value = null },
            )
        }
    }
    // The banner item exists only while trial is non-null, and it receives the banner text, which
    // may be null.
    if (trial != null) {
        item(key = "trial") { TrialBanner(trial, banner, Modifier.padding(horizontal = 58.dp)) }
    }
    // Keys join the section type's name and the section id with no separator, so each pair must be
    // unique.
    items(sections.size, key = { index -> sections[index].sectionType.name + sections[index].sectionId }) { index ->
        val current = rememberUpdatedState(sections)
        // Each section item keeps its own requester map for as long as it stays composed.
        val focusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
        // Any contentType other than "SERIES" takes the onTrial path.
        val open: (Channel) -> Unit = { channel ->
            if (channel.contentType == "SERIES") onBanner(channel.id.toString()) else onTrial(channel.id.toString())
        }
        // The content is rebuilt on every recomposition, while the state holders passed to it are
        // remembered per item and keep their values. A choice without both a channel and a section
        // goes to onOther with zero for both numbers.
        val content = HomeSectionsContent(
            current,
            { title, channel, section, series ->
                if (channel != null && section != null) onSeries(channel.playlistUrl, section.sectionId, channel.id)
                else onOther(if (series) "SERIES" else "MOVIE", title, 0, 0)
            },
            focusRequesters,
            viewModel,
            remember { mutableStateOf(true) },
            listState,
            { channel -> onSection(channel.id.toString()) },
            open,
            {},
            { channel, _, _ -> open(channel) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            remember { mutableIntStateOf(6) },
            remember { mutableStateOf(false) },
        )
        with(content) { Content(index) }
    }
}
