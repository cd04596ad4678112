/*
 * Renders one entry of the home screen's vertical list from the section found at a given index,
 * choosing between a continue-watching row, a compact favourites row, a plain channel row and a
 * poster row. Section kind, item emptiness, title keywords and channel URLs decide which row is
 * shown. Continue-watching, channel and poster rows each register a focus requester in the shared
 * focusRequesters map under a string key. They fetch their list state with that same key and
 * restore item focus only when it equals viewModel.focusedSectionKey. Visibility and prefetch
 * callbacks are forwarded to the view model only from continue-watching and poster rows.
 */
package app.home2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.home2.ContinueWatchingItem
import app.model.HomeSection
import app.model.HomeSectionKind
import app.modifier.homeSectionModifier
import app.ui.ChannelCard
import app.ui.ChannelRow
import app.ui.CompactChannelCard
import app.ui.ContinueWatchingCard
import app.ui.PosterCard
import app.ui.SectionHeader
import com.evvatra.brariren.data.database.model.Channel

/**
 * Composes the home list item at [index]: the section's header and a horizontal
 * row of its items, chosen by [HomeSection.kind].
 *
 * A shimmer placeholder is shown while the section has no items yet.
 */
@Composable
internal fun LazyItemScope.HomeSectionContent(
    index: Int,
    sections: State<List<HomeSection>>,
    onOpenSection: ((HomeSectionKind, Channel?, HomeSection?, Boolean) -> Unit)?,
    focusRequesters: MutableMap<String, FocusRequester>,
    viewModel: HomeViewModel,
    continueChannels: MutableState<Map<String, Channel>>,
    columnState: LazyListState,
    onChannelClick: (Channel) -> Unit,
    onChannelLongClick: (Channel) -> Unit,
    onChannelFocused: (Channel) -> Unit,
    onContinueAction: (ContinueWatchingItem, Int, Boolean) -> Unit,
    focusedChannel: MutableState<Channel?>,
    continueMenuItem: MutableState<ContinueWatchingItem?>,
    posterPreview: MutableState<Channel?>,
) {
    // Reading sections.value inside the composable ties recomposition to that state, and index
    // must lie within the current list or the lookup throws.
    val section = sections.value[index]
    Box(modifier = homeSectionModifier()) {
        // title is the same value as section.label; it feeds the shimmer placeholder and the
        // poster keyword check below.
        val title = section.label
        val sectionId = section.id
        val channels = section.channels

        when (section.kind) {
            HomeSectionKind.CONTINUE_WATCHING -> {
                // Emptiness is tested on continueItems, not channels, so a continue-watching
                // section with only channels still shows the shimmer.
                if (section.continueItems.isNotEmpty()) {
                    // The "cw_" prefix keeps these keys apart from "home_section_" keys, so a
                    // continue-watching section and another section sharing an id do not collide
                    // in focusRequesters or the list states.
                    val stateKey = "cw_$sectionId"
                    // remember keeps one FocusRequester across recompositions; the map entry is
                    // rewritten with it on every pass.
                    val focusRequester = remember { FocusRequester() }
                    focusRequesters[stateKey] = focusRequester

                    Column(modifier = Modifier.fillMaxWidth()) {
                        SectionHeader(title = section.label)
                        // initialFocusIndex is -1 unless this row's key matches the view model's
                        // focused section, in which case the stored item index is passed on.
                        ChannelRow(
                            items = section.continueItems,
                            key = { item -> item.id },
                            modifier = Modifier.focusRequester(focusRequester),
                            state = rememberSectionListState(stateKey, viewModel.listStates),
                            initialFocusIndex = if (stateKey == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1,
                            onVisibleItemsChanged = { items ->
                                viewModel.onVisibleChannelsChanged(items.mapNotNull { continueChannels.value[it.id] })
                            },
                            onPrefetch = { items ->
                                viewModel.onPrefetchChannels(items.mapNotNull { continueChannels.value[it.id] })
                            },
                        ) { item, itemIndex ->
                            ContinueWatchingCard(
                                item = item,
                                itemIndex = itemIndex,
                                sectionKey = stateKey,
                                viewModel = viewModel,
                                columnState = columnState,
                                onChannelClick = onChannelClick,
                                onChannelLongClick = onChannelLongClick,
                                onChannelFocused = onChannelFocused,
                                onContinueAction = onContinueAction,
                                continueChannels = continueChannels,
                                focusedChannel = focusedChannel,
                                menuItem = continueMenuItem,
                            )
                        }
                    }
                } else {
                    // Shimmer placeholder while continue watching loads
                    HomeShimmerSection(label = title)
                }
            }

            // Favourites get no focus requester, list state, focus restoration, or visibility and
            // prefetch callbacks, and only clicks reach the caller.
            HomeSectionKind.FAVOURITES -> {
                if (channels.isNotEmpty()) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        SectionHeader(title = section.label)
                        ChannelRow(
                            items = channels,
                            key = { channel -> channel.id },
                        ) { channel, _ ->
                            CompactChannelCard(
                                channel = channel,
                                onClick = { onChannelClick(channel) },
                            )
                        }
                    }
                } else {
                    HomeShimmerSection(label = title)
                }
            }

            // A section with kind CATEGORY, OTHER, LIVE, MOVIES or SERIES and at least one channel
            // gets a header with a count plus either a channel row or a poster row.
            HomeSectionKind.CATEGORY,
            HomeSectionKind.OTHER,
            HomeSectionKind.LIVE,
            HomeSectionKind.MOVIES,
            HomeSectionKind.SERIES -> {
                if (channels.isNotEmpty()) {
                    // Only LIVE, MOVIES and SERIES get a see-all action, and none does when
                    // onOpenSection is null. LIVE passes its first channel, the section and true,
                    // while MOVIES and SERIES pass null, null and false.
                    val onSeeAllClick: (() -> Unit)? = when (section.kind) {
                        // channels is known to be non-empty here, so firstOrNull yields a channel
                        // whenever onOpenSection is present.
                        HomeSectionKind.LIVE -> onOpenSection?.let { open ->
                            channels.firstOrNull()?.let { channel ->
                                { open(HomeSectionKind.LIVE, channel, section, true) }
                            }
                        }
                        HomeSectionKind.MOVIES -> onOpenSection?.let { open ->
                            { open(HomeSectionKind.MOVIES, null, null, false) }
                        }
                        HomeSectionKind.SERIES -> onOpenSection?.let { open ->
                            { open(HomeSectionKind.SERIES, null, null, false) }
                        }
                        else -> null
                    }

                    // Titles that name series or movies
                    val isPosterSection = title.lowercase().let { lower ->
                        lower.contains("dizi") || lower.contains("series") || lower.contains("show") ||
                        lower.contains("film") || lower.contains("movie") || lower.contains("sinema") ||
                        lower.contains("série") || lower.contains("serie") || lower.contains("película")
                    }

                    // Plain channel row only for categories whose channels are neither series nor movies
                    val showAsChannelRow = section.kind == HomeSectionKind.CATEGORY && !isPosterSection &&
                        channels.none { channel ->
                            channel.url.contains("/series/", ignoreCase = true) ||
                                channel.url.contains("/movie/", ignoreCase = true)
                        }

                    // The key is built from the section id, so two sections with the same id would
                    // share one focus requester slot and one list state.
                    val stateKey = "home_section_$sectionId"
                    val focusRequester = remember { FocusRequester() }
                    focusRequesters[stateKey] = focusRequester

                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Unlike the other headers, this one receives section.count and the
                        // optional see-all action.
                        SectionHeader(
                            title = section.label,
                            itemCount = section.count,
                            onSeeAllClick = onSeeAllClick,
                        )

                        // Only CATEGORY sections can be plain rows. For example, a category titled
                        // "Sports" whose channel URLs contain neither "/series/" nor "/movie/"
                        // lands here. The title "Yeni Filmler" matches "film" and falls to
                        // posters, as does "Sports" if any channel URL contains "/Movie/", since
                        // the match ignores case. OTHER, LIVE, MOVIES and SERIES always take the
                        // poster branch.
                        if (showAsChannelRow) {
                            // This row passes no visibility or prefetch callbacks, and ChannelCard
                            // receives only the click handler.
                            ChannelRow(
                                items = section.channels,
                                key = { channel -> channel.id },
                                modifier = Modifier.focusRequester(focusRequester),
                                state = rememberSectionListState(stateKey, viewModel.listStates),
                                initialFocusIndex = if (stateKey == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1,
                            ) { channel, itemIndex ->
                                ChannelCard(
                                    channel = channel,
                                    itemIndex = itemIndex,
                                    sectionKey = stateKey,
                                    viewModel = viewModel,
                                    columnState = columnState,
                                    onClick = onChannelClick,
                                )
                            }
                        } else {
                            // Visibility and prefetch changes go straight to the view model. Each
                            // PosterCard also receives the long-click and focus callbacks together
                            // with the shared focusedChannel and posterPreview states.
                            ChannelRow(
                                items = section.channels,
                                key = { channel -> channel.id },
                                modifier = Modifier.focusRequester(focusRequester),
                                state = rememberSectionListState(stateKey, viewModel.listStates),
                                initialFocusIndex = if (stateKey == viewModel.focusedSectionKey) viewModel.focusedItemIndex else -1,
                                onVisibleItemsChanged = viewModel::onVisibleChannelsChanged,
                                onPrefetch = viewModel::onPrefetchChannels,
                            ) { channel, itemIndex ->
                                PosterCard(
                                    channel = channel,
                                    itemIndex = itemIndex,
                                    sectionKey = stateKey,
                                    viewModel = viewModel,
                                    columnState = columnState,
                                    onClick = onChannelClick,
                                    onLongClick = onChannelLongClick,
                                    onFocused = onChannelFocused,
                                    focusedChannel = focusedChannel,
                                    preview = posterPreview,
                                )
                            }
                        }
                    }
                } else {
                    // Any of these five kinds with no channels shows only the shimmer, with no
                    // see-all action and no focus requester registered.
                    HomeShimmerSection(label = title)
                }
            }
        }
    }
}
