/*
 * Lays out one settings entry as a single row: an icon, a title, an optional pro badge and a
 * trailing chevron. The entry's color tints the icon and title. The chevron switches to the accent
 * color while the shared isHighlighted state is true. That state is only read here and must be set
 * by the caller.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import badges.ProBadge
import colors.AppColors
import com.evvatra.brariren.tv.R
import settings.SettingsItem
import vectors.ChevronIcon

class SettingsRowContent(
    private val item: SettingsItem,
    private val color: Color,
    private val offerUpgrade: Boolean,
    private val isHighlighted: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // The title's weight of 1f takes all spare width, so the badge and chevron sit at the
        // trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(item.icon, null, Modifier.size(22.dp), tint = color)
            // The licence entry turns into an upgrade prompt when an upgrade is offered
            val showUpgrade = offerUpgrade && item == SettingsItem.Licence
            // With an upgrade offered, the Licence title is swapped for the upgrade string and
            // drawn SemiBold. Every other entry keeps its own titleRes at normal weight.
            Text(
                text = stringResource(if (showUpgrade) R.string.ui_pro_upgrade else item.titleRes),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = color,
                    fontWeight = if (showUpgrade) FontWeight.SemiBold else FontWeight.Normal
                )
            )
            // The badge appears only in the upgrade case, so other rows keep the same layout.
            if (showUpgrade) {
                ProBadge()
            }
            // Reading isHighlighted.value here makes this row recompose whenever the caller
            // changes the highlight.
            Icon(
                ChevronIcon,
                null,
                Modifier.size(18.dp),
                tint = if (isHighlighted.value) AppColors.Accent else AppColors.TextMuted
            )
        }
    }
}
