/*
 * Checks the order in which startDestination picks the first route from the entitlement, the
 * version info and whether onboarding is done.
 */
package navigation

import app.api.EntitlementStatus
import app.api.VersionInfo
import app.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test

class StartDestinationTest {
    /**
     * A version info that both needs and forces an update, used to show which checks outrank a
     * forced update.
     */
    private val forced = VersionInfo("1.8.2", "2.0.0", "2.0.0", needsUpdate = true, forceUpdate = true, updateUrl = "https://example.test/app.apk")

    @Test
    fun blockedThenForcedUpdateThenPaywallThenOnboardingState() {
        // A blocked entitlement wins even over a forced update.
        assertEquals(Screen.Paywall.route, startDestination(EntitlementStatus("BLOCKED", false), forced, true))
        // A trial entitlement does not block, so the forced update decides the start.
        assertEquals(Screen.ForceUpdate.route, startDestination(EntitlementStatus("TRIAL", false), forced, true))
        // An expired trial without the free tier needs the paywall; with it, the app opens.
        assertEquals(Screen.Paywall.route, startDestination(EntitlementStatus("TRIAL_EXPIRED", false), null, true))
        assertEquals(Screen.Dashboard.route, startDestination(EntitlementStatus("TRIAL_EXPIRED", false, freeTier = true), null, true))
        // With no entitlement known yet, onboarding decides.
        assertEquals(Screen.Dashboard.route, startDestination(null, null, true))
        assertEquals(Screen.Onboarding.route, startDestination(null, null, false))
    }
}
