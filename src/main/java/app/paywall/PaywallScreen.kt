/*
 * Gathers from BearCore what the paywall needs and hands it to PaywallUtils.PaywallContent: the
 * entitlement status, the device id and support code, the plans with formatted prices, and a
 * subscription check. The same checkAccess lambda goes to both the unlock watcher and the content,
 * so background polling and the on-screen check ask the backend the same way.
 */
package app.paywall

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.api.SitePlan
import app.bear.BearCore
import app.bear.bearCoreStore
import app.billing.PaywallPrice
import app.billing.subscriptionActiveCheck
import app.epg.paywall.PaywallUnlockWatcher
import app.licence.trial.PromoLinks
import app.licence.trial.PromoType
import app.profile.ProfileUtils
import com.posthog.PostHog
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

/**
 * The paywall route: the QR link to get access for this device, the plans the backend sells, the
 * status check, and polling the backend until the entitlement turns paid; the navigation root
 * leaves the paywall once the entitlement no longer blocks.
 */
@SuppressLint("HardwareIds")
@Composable
fun PaywallScreen(bearCore: BearCore, onSecondaryClick: () -> Unit) {
    val context = LocalContext.current
    val status by bearCore.entitlement.collectAsState()
    var deviceId by remember { mutableStateOf<String?>(null) }
    var supportCode by remember { mutableStateOf<String?>(null) }
    // Both start null and fill in once registration and the store read finish; the content then
    // recomposes with them.
    LaunchedEffect(bearCore) {
        deviceId = bearCore.ensureRegistered(false)
        supportCode = context.bearCoreStore.data.first()[BearCore.supportCodeKey]
    }
    // Starts as an empty list; a failed fetch leaves it empty through getOrNull.
    val plans by produceState(emptyList<PaywallPrice>(), bearCore) {
        value = bearCore.fetchPlans().getOrNull()?.plans.orEmpty().map { PaywallPrice(it.code, formatPrice(it)) }
    }
    // The status lowercased, e.g. Trial becomes trial, or no_entitlement when there is no status.
    val reason = status?.status?.lowercase(Locale.ROOT) ?: "no_entitlement"
    // The backend's paywallUrl wins. Otherwise the link is built from deviceId, which may still be
    // null at first, so the link changes once registration returns and the event below fires again
    // for it.
    val url = status?.paywallUrl ?: PromoLinks.buildLink(deviceId, PromoType.PAYWALL)
    // Remembered per bearCore, so the watcher and the content get one stable function.
    val checkAccess: suspend () -> Boolean = remember(bearCore) { { subscriptionActiveCheck(bearCore, 0) } }
    LaunchedEffect(url) {
        // The event is dropped when profiles are not initialized.
        if (ProfileUtils.isInitialized) {
            // device_in_url records whether the link carries a device= parameter.
            PostHog.capture("paywall_qr_shown", properties = mapOf("reason" to reason, "device_in_url" to url.contains("device=")))
        }
    }
    LaunchedEffect(bearCore) {
        // Starts once per bearCore with fresh holders and the current time, and stops when the
        // screen leaves composition.
        PaywallUnlockWatcher().watchUnlock(Ref.BooleanRef(), System.currentTimeMillis(), Ref.IntRef(), checkAccess, reason)
    }
    // canContinueFree is true only when isFreeTierExpired is true; a missing status counts as
    // false.
    PaywallUtils.PaywallContent(
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
        deviceName = deviceId,
        licenseCode = url,
        subscriptionPlans = plans,
        supportCode = supportCode,
        checkAccess = checkAccess,
        onSecondaryClick = onSecondaryClick,
        onLicenseKeyActivated = null,
        oneTimePurchasePrice = null,
        canContinueFree = status?.isFreeTierExpired == true,
    )
}

/** A plan's price, given in the currency's minor unit, e.g. 499 EUR as €4.99. */
private fun formatPrice(plan: SitePlan): String {
    // An unknown currency code falls back to the raw amount and code, e.g. 499 XYZ.
    val currency = runCatching { Currency.getInstance(plan.priceCurrency) }.getOrNull()
        ?: return "${plan.priceAmount} ${plan.priceCurrency}"
    val format = NumberFormat.getCurrencyInstance().apply { this.currency = currency }
    // The minor-unit amount is scaled by the currency's fraction digits, e.g. 499 with EUR's 2
    // gives 4.99, then formatted for the default locale. Currencies reporting -1 digits are
    // coerced to 0, so the amount is used whole.
    return format.format(BigDecimal.valueOf(plan.priceAmount, currency.defaultFractionDigits.coerceAtLeast(0)))
}
