package app.playback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LiveTv
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import com.evvatra.brariren.tv.R

import app.ui.channels.ChannelCardComponents.TvButton as AppButton
import app.ui.channels.ButtonStyle as ButtonVariant
import theme.AppColors
import app.theme2.LocalAppTheme as LocalAccentColor
import widgets.TrialOfferDetail

/**
 * showTrialOffer switches the title, body and primary label to the trial strings and shows
 * offerDetail; without it, offerDetail is ignored. upgradeFocusRequester is attached only to the
 * primary button, so focus can be requested only after this has been composed.
 */
@Composable
fun UpgradeNotice(
    showTrialOffer: Boolean,
    offerDetail: String,
    upgradeFocusRequester: FocusRequester,
    onUpgrade: () -> Unit,
    onContinueFree: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(28.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Rounded.LiveTv, null, Modifier.size(48.dp), LocalAccentColor.current)
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(if (showTrialOffer) R.string.trial_end_offer_title else R.string.ui_free_tier_notice_title),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(if (showTrialOffer) R.string.trial_end_offer_body else R.string.ui_free_tier_notice_body),
            color = AppColors.TextSecondary,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            lineHeight = 25.sp,
        )
        if (showTrialOffer) {
            Spacer(Modifier.height(16.dp))
            TrialOfferDetail(offerDetail)
        }
        Spacer(Modifier.height(24.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val upgradeText = if (showTrialOffer) {
                stringResource(R.string.trial_end_offer_cta_web)
            } else {
                stringResource(R.string.ui_pro_upgrade)
            }
            // Upgrade comes first in the row and is the only button the focus requester can reach.
            AppButton(
                onClick = onUpgrade,
                modifier = Modifier.focusRequester(upgradeFocusRequester),
                style = ButtonVariant.Primary,
                text = upgradeText,
                shape = RoundedCornerShape(8.dp),
            )
            AppButton(
                onClick = onContinueFree,
                style = ButtonVariant.Secondary,
                text = stringResource(R.string.ui_pro_continue_free),
                shape = RoundedCornerShape(8.dp),
            )
        }
    }
}
