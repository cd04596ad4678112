package app.paywall

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.billing.PaywallPrice
import app.theme2.LocalAppTheme
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.launch
import theme.AppColors

object PaywallUtils {

    /**
     * Paywall screen: a QR code to get access on a phone, the plans, a status check
     * and a secondary action.
     */
    @Composable
    fun PaywallContent(
        androidId: String?,
        deviceName: String?,
        licenseCode: String,
        subscriptionPlans: List<PaywallPrice>,
        supportCode: String?,
        checkAccess: suspend () -> Boolean,
        onSecondaryClick: () -> Unit,
        modifier: Modifier = Modifier,
        onLicenseKeyActivated: (() -> Unit)?,
        oneTimePurchasePrice: String?,
        canContinueFree: Boolean,
    ) {
        val context = LocalContext.current
        // A context that is not an Activity leaves activity null. The back action is still
        // created and registered.
        val activity: Activity? = if (context is Activity) context else null
        // The stored action is reused on later passes until its inputs change.
        BackHandler(true, remember(onLicenseKeyActivated, activity) { { onLicenseKeyActivated?.invoke() ?: activity?.finish() } })
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
        // The checking and error holders are created once and outlive recompositions. They are
        // shared with the click action built below.
        val isChecking = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        val noSubscriptionText = stringResource(R.string.ui_paywall_no_subscription)
        val backgroundColor = AppColors.Background
        val horizontalPadding = 56f
        val verticalPadding = 32f
        // The root row spaces its two columns 56 apart, the same value as the horizontal
        // padding.
        Row(
            modifier.fillMaxSize().background(backgroundColor, RectangleShape)
                .padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left column: QR code and where to open it.
            // The column weights 1.0 and 1.1 split the width that remains after spacing. For
            // example, 1050 left over gives about 500 and 550.
            Column(Modifier.weight(1.0f), horizontalAlignment = Alignment.CenterHorizontally) {
                val cornerRadius = 16f
                val white = Color.White
                val qrPadding = 14f
                Box(Modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(white, RectangleShape).padding(qrPadding.dp)) {
                    PaywallQrCode.QrCode(600, Modifier.size(300.dp), licenseCode)
                }
                Spacer(Modifier.height(qrPadding.dp))
                val mediumWeight = FontWeight.Medium
                Text(stringResource(R.string.ui_paywall_scan_phone), color = white, fontSize = 20.sp, fontWeight = mediumWeight, textAlign = TextAlign.Center)
                Spacer(Modifier.height(4.dp))
                val openText = stringResource(R.string.ui_paywall_or_open, "paywall.example/get-access")
                Text(openText, color = AppColors.TextTertiary, fontSize = 18.sp, textAlign = TextAlign.Center)
            }

            // Right column: title, plans, status and actions.
            Column(Modifier.weight(1.1f), horizontalAlignment = Alignment.Start) {
                val white = Color.White
                val mediumWeight = FontWeight.Medium
                // Title precedence: a one-time price wins, then a licence callback, and otherwise the
                // trial-over text.
                Text(
                    stringResource(
                        if (oneTimePurchasePrice != null) R.string.ui_pro_unlock_title
                        else if (onLicenseKeyActivated != null) R.string.ui_licence_title
                        else R.string.ui_paywall_trial_over,
                    ),
                    color = white, fontSize = 34.sp, fontWeight = FontWeight.Bold,
                )
                if (oneTimePurchasePrice != null) {
                    Spacer(Modifier.height(10.dp))
                    Text(oneTimePurchasePrice, color = white, fontSize = 20.sp, fontWeight = mediumWeight, lineHeight = 28.sp)
                }
                val smallSpacing = 10f
                Spacer(Modifier.height(smallSpacing.dp))
                Text(stringResource(R.string.ui_paywall_qr_description), color = AppColors.TextSecondary, fontSize = 18.sp, lineHeight = 26.sp)
                // The plan row and the one-time note appear only when there is at least one plan.
                if (!subscriptionPlans.isEmpty()) {
                    Spacer(Modifier.height(20.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(verticalPadding.dp), verticalAlignment = Alignment.Bottom) {
                        for (plan in subscriptionPlans) {
                            Column {
                                Text(plan.label, color = AppColors.TextSecondary, fontSize = 16.sp)
                                Text(plan.price, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                    Spacer(Modifier.height(6.dp))
                    Text(stringResource(R.string.ui_paywall_one_time), color = AppColors.TextSecondary, fontSize = 16.sp)
                }

                // Waiting indicator.
                Spacer(Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(16.dp), color = LocalAppTheme.current, strokeWidth = 2.dp)
                    Spacer(Modifier.width(smallSpacing.dp))
                    Text(stringResource(R.string.ui_paywall_waiting), color = AppColors.TextSecondary, fontSize = 16.sp)
                }

                // Buttons.
                Spacer(Modifier.height(22.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                    // The check button is disabled while a check runs, and its label switches to the
                    // checking text.
                    val checkEnabled = !isChecking.value
                    val checkLabel = stringResource(
                        if (isChecking.value) R.string.ui_paywall_checking else R.string.ui_paywall_check_status,
                    )
                    // A new click action is built when the scope, the checkAccess callback or the
                    // no-subscription text changes. It sets the isChecking and errorMessage holders,
                    // so the click can update what this screen shows.
                    val checkAction = remember(scope, checkAccess, noSubscriptionText) {
                        {
                            scope.launch {
                                isChecking.value = true
                                errorMessage.value = null
                                if (!checkAccess()) errorMessage.value = noSubscriptionText
                                isChecking.value = false
                            }
                            Unit
                        }
                    }
                    TvButton(checkAction, Modifier.focusRequester(focusRequester), ButtonStyle.Primary, icon = Icons.Rounded.Refresh, text = checkLabel, autoFocusKey = checkEnabled)
                    // When canContinueFree is set, the secondary button has no icon and shows the
                    // continue-free label. Otherwise it gets an icon and the settings title.
                    val secondaryIcon = if (canContinueFree) null else Icons.Rounded.Settings
                    val secondaryLabel = stringResource(if (canContinueFree) R.string.ui_pro_continue_free else R.string.ui_title_setting)
                    TvButton(onSecondaryClick, style = ButtonStyle.Secondary, icon = secondaryIcon, text = secondaryLabel)
                }
                val error = errorMessage.value
                // The error line is shown only while errorMessage holds text.
                if (error != null) {
                    Spacer(Modifier.height(12.dp))
                    Text(error, color = AppColors.Error, fontSize = 16.sp)
                }
                val secondaryColor = AppColors.TextSecondary
                if (onLicenseKeyActivated != null) {
                    Spacer(Modifier.height(14.dp))
                    Text(stringResource(R.string.ui_licence_have_key), color = secondaryColor, fontSize = 16.sp, lineHeight = 22.sp)
                }
                Spacer(Modifier.height(14.dp))
                // A support code takes precedence. The device line can appear only when no support
                // code is shown.
                if (supportCode != null && !supportCode.isBlank()) {
                    val supportText = stringResource(R.string.ui_paywall_support_code, supportCode)
                    Text(supportText, color = AppColors.TextTertiary, fontSize = 14.sp, fontWeight = FontWeight.Normal)
                } else if (deviceName != null && !deviceName.isBlank()) {
                    val deviceText = stringResource(R.string.ui_paywall_device, deviceName.take(8))
                    Text(deviceText, color = AppColors.TextTertiary, fontSize = 14.sp)
                }
            }
        }
    }
}
