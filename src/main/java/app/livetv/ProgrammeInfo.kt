package app.livetv

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.MaterialTheme
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.material3.Surface as MaterialSurface

// Now and next on a channel (moved here from ChannelComposables.kt, whose rest waits in the pending tree).

@Composable
fun CurrentProgramme(
    channel: Channel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LiveTvViewModel = viewModel()
) {
    val currentProgramme by viewModel.currentProgramme.collectAsState()
    val nextProgramme by viewModel.nextProgramme.collectAsState()
    val use24HourTime by viewModel.use24HourTime.collectAsState()
    // When neither programme is known, nothing is drawn, not even the channel name.
    if (currentProgramme != null || nextProgramme != null) {
        MaterialSurface(
            modifier = modifier.padding(58.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color.Black.copy(alpha = 0.85f)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = channel.displayTitle, style = MaterialTheme.typography.titleMedium)
                currentProgramme?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    ProgrammeRow("NOW", true, it, true, use24HourTime)
                }
                nextProgramme?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    ProgrammeRow("NEXT", false, it, false, use24HourTime)
                }
            }
        }
    }
}

@Composable
fun ProgrammeRow(
    label: String,
    isLive: Boolean,
    programme: Programme,
    showProgress: Boolean,
    use24HourTime: Boolean
) {
    Column {
        MaterialSurface(
            shape = RoundedCornerShape(4.dp),
            color = if (isLive) Color.Red else Color.DarkGray
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the text column all the width the duration label doesn't need, so
            // long titles ellipsize instead of pushing the duration off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = programme.title,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Date takes epoch milliseconds and is formatted in the default time zone and
                // locale. The 12-hour pattern gives text like "9:05 PM".
                val startText = SimpleDateFormat(if (use24HourTime) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.start))
                val endText = SimpleDateFormat(if (use24HourTime) "HH:mm" else "h:mm a", Locale.getDefault())
                    .format(Date(programme.end))
                Text(
                    text = "$startText - $endText",
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
                val description = programme.description
                // Null and whitespace-only descriptions are skipped, along with their spacer.
                if (description != null && description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        color = Color.White.copy(alpha = 0.6f),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Whole minutes, truncated by integer division: 5,400,000 ms gives 90, and 119,999 ms
            // gives 1.
            Text(
                text = stringResource(
                    R.string.ui_epg_duration_min_compact,
                    (programme.end - programme.start) / 60000
                ),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium
            )
        }
        if (showProgress) {
            Spacer(modifier = Modifier.height(8.dp))
            val start = programme.start
            val end = programme.end
            // Read once per composition, so the bar does not move on its own. It advances only
            // when this row recomposes.
            val now = System.currentTimeMillis()
            // Share of the programme that has already aired
            val progress = if (now < start) {
                0f
            } else if (now > end) {
                1f
            } else {
                ((now - start).toFloat() / (end - start)).coerceIn(0f, 1f)
            }
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.width(400.dp).height(4.dp)
            )
        }
    }
}
