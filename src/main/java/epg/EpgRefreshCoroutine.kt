/*
 * Resets the EPG screen once for each new refresh tick: the tick is recorded, the countdown is
 * cleared and both lists scroll back to the top.
 */
package epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun refreshEpg(
    lastRefreshTick: Int,
    epgListState: LazyListState,
    groupsListState: LazyListState,
    _lastKnownTick: MutableIntState,
    countdownSec: MutableIntState,
    _countdown: MutableLongState,
    isCountingDown: MutableState<Boolean>
) {
    // Repeated calls with an already handled tick do nothing, so the reset runs once per tick.
    if (lastRefreshTick == _lastKnownTick.intValue) return
    _lastKnownTick.intValue = lastRefreshTick
    countdownSec.intValue = 0
    val nextRefreshTime = System.currentTimeMillis()
    _countdown.longValue = nextRefreshTime
    isCountingDown.value = false
    // Waits 50 ms before scrolling either list.
    delay(50L)
    epgListState.scrollToItem(0, 0)
    groupsListState.scrollToItem(0, 0)
}
