/*
 * Renders a horizontal trial-reminder card for a TV screen: a leading element built from bodyText,
 * a title and body text column, and two buttons. The primary button calls onPrimary directly,
 * while the secondary one clears focus first and then calls onSecondary. Each time visible turns
 * true, an effect moves focus to the primary button and then calls onDismiss, so the caller can
 * reset the flag that asked for focus.
 */
package app.home3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme as LocalAccentColor
import app.ui.CardStyles as TvButtonStyle
import app.ui.TrialReminderLeading
import theme.AppColors.CardBackground
import com.evvatra.brariren.tv.R

@Composable
internal fun TrialReminderContent(
    trialDays: Int,
    bodyText: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    val primaryFocusRequester = remember { FocusRequester() }
    val white = Color.White
    val context = LocalContext.current
    // trialDays serves both as the count that picks the plural form and as the format argument, so
    // trialDays = 1 picks the singular form and inserts 1 into it.
    val title = context.resources.getQuantityString(R.plurals.trial_pro_ends_in, trialDays, trialDays)
    val body = stringResource(R.string.ui_trial_reminder_body_web)
    // Color for the body text, so it reads as secondary to the white title.
    val dim = Color(0xFFCCCCCC)

    // Modifier order matters: the outer padding leaves a margin outside the card, clip comes
    // before background so the fill follows the rounded corners, and the inner padding spaces the
    // content inside the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(CardBackground)
            .border(1.dp, LocalAccentColor.current.copy(alpha = 0.4f), RoundedCornerShape(14.dp))
            .padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TrialReminderLeading(bodyText)
        // The weight takes all width left over, pushing both buttons to the end of the row.
        Column(Modifier.weight(1f)) {
            Text(title, color = white, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text(body, color = dim, fontSize = 16.sp, lineHeight = 22.sp)
        }
        // This button holds primaryFocusRequester, the target of the focus effect below.
        Button(
            onClick = onPrimary,
            modifier = Modifier.focusRequester(primaryFocusRequester),
            scale = TvButtonStyle.buttonScale(),
            shape = ButtonDefaults.shape(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.colors(
                containerColor = LocalAccentColor.current,
                focusedContainerColor = LocalAccentColor.current,
            ),
            border = TvButtonStyle.buttonBorder(RoundedCornerShape(10.dp)),
        ) { Text(stringResource(R.string.ui_trial_reminder_choose_plan_cta)) }
        // The lambda is remembered against focusManager and onSecondary, so it is rebuilt only
        // when either changes.
        Button(
            onClick = remember(focusManager, onSecondary) {
                {
                    // Focus leaves the card before onSecondary runs, which in the list item
                    // dismisses the reminder.
                    focusManager.clearFocus()
                    onSecondary()
                }
            },
            scale = ButtonDefaults.scale(focusedScale = 1f),
            shape = ButtonDefaults.shape(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.colors(
                containerColor = white.copy(alpha = 0.08f),
                contentColor = white,
                focusedContainerColor = white,
                focusedContentColor = Color.Black,
            ),
        ) { Text(stringResource(R.string.ui_btn_cancel)) }
    }

    // Moves focus to the primary button when requested, then clears the request.
    LaunchedEffect(visible) {
        // runCatching absorbs a failed focus request, so onDismiss still runs and the request is
        // cleared once whether or not focus moved.
        if (visible) { runCatching { primaryFocusRequester.requestFocus() }; onDismiss() }
    }
}
