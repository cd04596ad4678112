/*
 * Decides on each dashboard visit whether the free-tier dialog is due, and draws it when it is.
 * trackDashboardOffer sets two saveable flags that FreeTierNotice reads: offerValue opens the
 * dialog, and offerShown marks it as the trial-end offer. Dismissing and upgrading both close it
 * by clearing offerValue. Analytics go through capture, which drops events until profiles are
 * initialized.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.bear.BearCore
import app.bear.EntitlementGate
import app.licence.trial.PromoLinks
import app.licence.trial.PromoType
import app.navigation.Screen
import app.playback2.UpgradeNotice
import app.profile.ProfileUtils
import com.posthog.PostHog
import theme.AppColors

/**
 * What the navigation root shows over the dashboard once the trial has ended into the free tier:
 * the trial-end offer (with its web link) the first time, else the free-tier notice, each at most
 * once, as [EntitlementGate] marks them. Upgrade leads to [onUpgrade] with the source "general";
 * continuing free closes it.
 */
@Composable
fun FreeTierNotice(gate: EntitlementGate, bearCore: BearCore, route: String?, dashboardOnly: Boolean, onUpgrade: (String) -> Unit) {
    // Saveable, so an open dialog and its kind survive recreation.
    val offerShown = rememberSaveable { mutableStateOf(false) }
    val offerValue = rememberSaveable { mutableStateOf(false) }
    // Reruns when the route or dashboardOnly changes, so each return to the dashboard repeats the
    // tracking calls.
    LaunchedEffect(route, dashboardOnly) { trackDashboardOffer(gate, dashboardOnly, route, offerShown, offerValue) }
    // Returns before registration starts, so the device id is fetched only when a notice is due.
    if (!offerValue.value) return
    var deviceId by remember { mutableStateOf<String?>(null) }
    // deviceId stays null until registration returns; the link below is built with null until then
    // and rebuilt once it is set.
    LaunchedEffect(bearCore) { deviceId = bearCore.ensureRegistered(false) }
    val focusRequester = remember { FocusRequester() }
    // Shared by the dialog's own dismiss request and by continuing free; the dismissal event is
    // sent only for the trial-end offer.
    val dismiss = {
        offerValue.value = false
        if (offerShown.value) capture("trial_end_offer_dismissed", mapOf("mode" to "web"))
    }
    Dialog(onDismissRequest = dismiss) {
        Box(Modifier.background(AppColors.Background, RoundedCornerShape(16.dp))) {
            // On upgrade, the accepted event is sent only for the offer, and upgrade_cta always
            // names which notice led to it.
            UpgradeNotice(
                offerShown.value,
                PromoLinks.buildLink(deviceId, PromoType.TRIAL_END_OFFER),
                focusRequester,
                onUpgrade = {
                    offerValue.value = false
                    if (offerShown.value) capture("trial_end_offer_accepted", mapOf("mode" to "web"))
                    capture("upgrade_cta", mapOf("source" to if (offerShown.value) "trial_end_offer" else "free_tier_notice"))
                    onUpgrade("general")
                },
                onContinueFree = dismiss,
            )
        }
    }
    // Runs each time the dialog branch enters composition. runCatching covers a requester that
    // isn't attached yet.
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
}

/** The dashboard's check of the free tier's start and of the trial-end offer. */
internal suspend fun trackDashboardOffer(
    entitlementGate: EntitlementGate,
    dashboardOnly: Boolean,
    key: String?,
    offerShown: MutableState<Boolean>,
    offerValue: MutableState<Boolean>,
) {
    // Acts only for the dashboard route, and only when dashboardOnly is set.
    if (!dashboardOnly) return
    if (key != Screen.Dashboard.route) return
    // Both tracking calls always run before the checks. offerValue is set if either one is
    // true, but offerShown only when the trial-end offer is shown.
    val dismissed = entitlementGate.trackFreeTierStart()
    val shown = entitlementGate.trackTrialEndOffer()
    // Shown true sets both flags; shown false with dismissed true opens only the free-tier notice;
    // both false leave the flags as they were, since nothing here ever clears them.
    if (shown) {
        offerShown.value = true
        offerValue.value = true
    } else if (dismissed) {
        offerValue.value = true
    }
}

private fun capture(event: String, properties: Map<String, Any>) {
    if (ProfileUtils.isInitialized) PostHog.capture(event, properties = properties)
}
