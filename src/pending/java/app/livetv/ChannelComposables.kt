/*
 * Resets and reads the shared TrackingState object. resetTrackingState writes a fixed starting
 * value into each tracking field it touches, and three small accessors return the two counters and
 * the enabled flag straight from that shared object. Any caller therefore sees whatever the last
 * reset or other writer left; right after a reset both counters read 0.
 */
package app.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import app.playback.TrackingLevel
import app.playback.TrackingStatus
import app.shape.SmoothCornerShape
import app.ui.CardStyles
import app.livetv.LiveTvViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.material3.Surface as MaterialSurface

/**
 * Returns every TrackingState field to its starting value. The entries are cleared in place, and
 * both timestamps and counters go back to zero.
 */
fun resetTrackingState() {
    TrackingState.status = TrackingStatus.INITIAL
    TrackingState.level = TrackingLevel.DEFAULT
    TrackingState.flagged = false
    // lastLevel gets the same DEFAULT as level, so the current and previous levels match after a
    // reset.
    TrackingState.lastLevel = TrackingLevel.DEFAULT
    // Clearing in place keeps the same collection object, so code already holding a reference to
    // entries sees it empty rather than keeping stale items.
    TrackingState.entries.clear()
    // A lastTimestamp of 0L is the value a reset leaves until a new timestamp is written.
    TrackingState.lastTimestamp = 0L
    TrackingState.firstCount = 0
    TrackingState.secondCount = 0
}

/**
 * Reads the shared counter as stored, with no copy or snapshot.
 */
fun getFirstCount(): Int {
    return TrackingState.firstCount
}

fun getSecondCount(): Int {
    return TrackingState.secondCount
}

/**
 * isEnabled is not written by resetTrackingState, so this flag keeps its value across resets.
 */
fun isTrackingEnabled(): Boolean {
    return TrackingState.isEnabled
}
