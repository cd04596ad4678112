/*
 * Draws one entry of the source list, chosen by index. invoke casts its four untyped arguments and
 * merges the flags in changed into a dirty mask. Only when P accepts that mask does it read
 * items[index] and branch on the item's type. An XtreamSource goes to XtreamGroupRow and a
 * StandaloneSource goes to StandaloneSourceRow. Each row gets six callbacks built from onAction,
 * navigator and the shared w0.y0_2 holders, plus a flag telling whether currentUrl matches its
 * playlist URL.
 */
package app.playlist.ui

import channels.StateCallback
import app.epg2.ChannelHubViewModel
import kotlin.jvm.internal.Lambda

/**
 * Item content of the source list: draws the Xtream provider group or the standalone playlist at the given index.
 */
class PlaylistItemContent2(
    val items: List<Source>,
    val onAction: (Int) -> Unit,
    val navigator: ChannelHubViewModel,
    val query: w0.y0_2,
    val currentUrl: w0.k2_2,
    val loadingState: w0.y0_2,
    val updateState: w0.y0_2,
    val errorState: w0.y0_2,
    val detailsState: w0.y0_2
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Arguments are cast in a fixed order: p1 to the item scope, p2 and p4 through Number to Int,
     * and p3 to the composer; a wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as c0.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as w0.l_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        // Bits 6 are filled only when changed leaves them clear: 4 if g(itemScope) is true, 2 if
        // not; otherwise changed is kept unchanged.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as w0.o_2).g(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bits 0x30 are filled the same way from e(index). With changed 0, g true and e false,
        // dirty becomes 4 or 16 = 20.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as w0.o_2).e(index)) 32 else 16)
        }
        val composerImpl = composer as w0.o_2
        // P gets bit 1 and whether dirty masked with 0x93 differs from 146. dirty 20 gives 16, so
        // true. changed 146 gives 146, so false with bit 1 clear.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items; an out-of-range index throws before the Y call.
            val item = items[index]
            composerImpl.Y(-2001030967)
            // Selection comparison; its result is not used.
            query.value as String == item.key
            val modifier = i1.o_2.a
            // Each M result is compared with this marker by identity, and finding it forces a new
            // callback to be built.
            val empty = w0.k.a
            if (item is XtreamSource) {
                composerImpl.Y(-2000935891)
                val group = item.group
                val playlists = group.playlists
                // True if any playlist in the group has exactly the URL held by currentUrl; the
                // cast fails unless that value is a String.
                val containsCurrent = playlists.any { it.playlist.url == currentUrl.value as String }

                // Each of the six callbacks follows one pattern: build a new object and pass it to
                // j0 when the listed checks report true or M returned the marker; otherwise use
                // what M returned. The checks must cover everything the constructor captures, or a
                // stale object stays in use.
                val loadChanged = composerImpl.g(item)
                var loadAction = composerImpl.M()
                if (loadChanged || loadAction === empty) {
                    loadAction = SourceStateAction(item, loadingState, 1)
                    composerImpl.j0(loadAction)
                }

                val updateChanged = composerImpl.g(onAction)
                var updateCallback = composerImpl.M()
                if (updateChanged || updateCallback === empty) {
                    updateCallback = StateCallback(onAction, updateState, 1)
                    composerImpl.j0(updateCallback)
                }

                // Both onAction and item are checked, since both are captured; or, unlike ||, runs
                // both calls every time.
                val errorChanged = composerImpl.g(onAction) or composerImpl.g(item)
                var errorAction = composerImpl.M()
                if (errorChanged || errorAction === empty) {
                    errorAction = SourceCallbackAction(onAction, item, errorState, 0)
                    composerImpl.j0(errorAction)
                }

                val firstNavigatorChanged = composerImpl.g(item) or composerImpl.i(navigator)
                var firstNavigatorAction = composerImpl.M()
                if (firstNavigatorChanged || firstNavigatorAction === empty) {
                    firstNavigatorAction = SourceNavigatorAction(item, navigator)
                    composerImpl.j0(firstNavigatorAction)
                }

                // Same inputs as the action above but a different constructor form with argument
                // 3, and the checks run in the order i then g.
                val secondNavigatorChanged = composerImpl.i(navigator) or composerImpl.g(item)
                var secondNavigatorAction = composerImpl.M()
                if (secondNavigatorChanged || secondNavigatorAction === empty) {
                    secondNavigatorAction = SourceNavigatorAction(navigator, item, 3)
                    composerImpl.j0(secondNavigatorAction)
                }

                val navigatorCallbackChanged = composerImpl.g(item) or composerImpl.i(navigator)
                var navigatorCallback = composerImpl.M()
                if (navigatorCallbackChanged || navigatorCallback === empty) {
                    navigatorCallback = SourceNavigatorCallback(item, navigator)
                    composerImpl.j0(navigatorCallback)
                }

                // Interval and last-refresh time come from the group's first playlist alone, so an
                // empty playlists list throws NoSuchElementException here.
                XtreamGroupRow(
                    group,
                    containsCurrent,
                    loadAction as () -> Unit,
                    updateCallback as (Any?) -> Unit,
                    errorAction as () -> Unit,
                    firstNavigatorAction as () -> Unit,
                    secondNavigatorAction as () -> Unit,
                    navigatorCallback as (Any?) -> Unit,
                    playlists.first().playlist.autoRefreshInterval,
                    playlists.first().playlist.lastRefreshed,
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    composerImpl,
                    384
                )
                composerImpl.p(false)
            } else {
                // An item of any other type closes its Y with p(false) and then throws
                // NoWhenBranchMatchedException.
                if (item !is StandaloneSource) {
                    composerImpl.Y(73999837)
                    composerImpl.p(false)
                    throw NoWhenBranchMatchedException()
                }
                composerImpl.Y(-1999499692)
                val playlistCounts = item.playlist
                // A standalone row counts as current only when its own URL equals currentUrl
                // exactly, whereas a group checks all of its playlists.
                val isCurrent = currentUrl.value as String == item.playlist.playlist.url

                // Same build-or-reuse pattern as the group branch; the state and navigator actions
                // differ only in their integer argument.
                val loadChanged = composerImpl.g(item)
                var loadAction = composerImpl.M()
                if (loadChanged || loadAction === empty) {
                    loadAction = SourceStateAction(item, loadingState, 3)
                    composerImpl.j0(loadAction)
                }

                val updateChanged = composerImpl.g(onAction) or composerImpl.g(item)
                var updateAction = composerImpl.M()
                if (updateChanged || updateAction === empty) {
                    updateAction = SourceCallbackAction(onAction, item, updateState, 1)
                    composerImpl.j0(updateAction)
                }

                val detailsChanged = composerImpl.g(item)
                var detailsAction = composerImpl.M()
                if (detailsChanged || detailsAction === empty) {
                    detailsAction = SourceStateAction(item, detailsState, 0)
                    composerImpl.j0(detailsAction)
                }

                val firstNavigatorChanged = composerImpl.i(navigator) or composerImpl.g(item)
                var firstNavigatorAction = composerImpl.M()
                if (firstNavigatorChanged || firstNavigatorAction === empty) {
                    firstNavigatorAction = SourceNavigatorAction(navigator, item, 0)
                    composerImpl.j0(firstNavigatorAction)
                }

                val secondNavigatorChanged = composerImpl.i(navigator) or composerImpl.g(item)
                var secondNavigatorAction = composerImpl.M()
                if (secondNavigatorChanged || secondNavigatorAction === empty) {
                    secondNavigatorAction = SourceNavigatorAction(navigator, item, 1)
                    composerImpl.j0(secondNavigatorAction)
                }

                val navigatorCallbackChanged = composerImpl.i(navigator) or composerImpl.g(item)
                var navigatorCallback = composerImpl.M()
                if (navigatorCallbackChanged || navigatorCallback === empty) {
                    navigatorCallback = SourceNavigatorCallback(navigator, item)
                    composerImpl.j0(navigatorCallback)
                }

                // Gets the PlaylistWithStats entry and the same six-callback layout as the group
                // row, with detailsAction in the place of errorAction.
                StandaloneSourceRow(
                    playlistCounts,
                    isCurrent,
                    loadAction as () -> Unit,
                    updateAction as () -> Unit,
                    detailsAction as () -> Unit,
                    firstNavigatorAction as () -> Unit,
                    secondNavigatorAction as () -> Unit,
                    navigatorCallback as (Any?) -> Unit,
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    composerImpl,
                    805306752
                )
                composerImpl.p(false)
            }
            // Closes the Y opened before the type check; both handled branches reach this call.
            composerImpl.p(false)
        } else {
            // When P returns false, items is never read and only S runs.
            composerImpl.S()
        }
    }
}
