/*
 * Implements a no-argument action over two state holders and a callback. Variant 0 sets the
 * primary state to false, records upgrade analytics and calls the callback with "general". The
 * other variants pass a pending string to the callback and then reset both states.
 */
package app.di;

import java.util.Collections;
import java.util.Map;

import app.slots.k2_2;

/**
 * No-argument action whose behaviour is selected by the variant number.
 */
public final class SettingsActionLambda implements ag.a_2 {
    public final int variant;
    public final ag.k callback;
    public final w0.y0_2 primaryState;
    public final w0.y0_2 secondaryState;

    public SettingsActionLambda(ag.k callback, w0.y0_2 primaryState, w0.y0_2 secondaryState) {
        // This constructor always yields variant 0, whose body expects primaryState to accept a
        // Boolean and secondaryState to hold one.
        variant = 0;
        this.callback = callback;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ag.k callback = this.callback;
                    w0.y0_2 primary = this.primaryState;
                    k2_2 secondary = this.secondaryState;
                    primary.setValue(Boolean.FALSE);
                    // The accepted-offer event is recorded only when secondaryState is true and
                    // analytics is enabled. The upgrade event below is recorded whenever analytics
                    // is enabled.
                    if ((Boolean) secondary.getValue()) {
                        Map map = Collections.singletonMap("mode", "web");
                        if (app.profile.AppKt.analyticsEnabled) {
                            ke.AnalyticsKt.track(ke.Analytics.INSTANCE, "trial_end_offer_accepted", null, map, null, null, null, 122);
                        }
                    }
                    // For example, secondaryState true gives source "trial_end_offer" and false
                    // gives "free_tier_notice".
                    Map map = Collections.singletonMap("source",
                            ((Boolean) secondary.getValue()).booleanValue() ? "trial_end_offer" : "free_tier_notice");
                    if (app.profile.AppKt.analyticsEnabled) {
                        ke.AnalyticsKt.track(ke.Analytics.INSTANCE, "upgrade_cta", null, map, null, null, null, 122);
                    }
                    // This runs whether or not analytics is enabled, after the primary state has
                    // been set to false.
                    callback.invoke("general");
                    return mf.d0_2.a;
                }
            case 1:
                {
                    w0.y0_2 primary = this.primaryState;
                    ag.k callback = this.callback;
                    w0.y0_2 secondary = this.secondaryState;
                    String value = (String) primary.getValue();
                    if (value != null) {
                        // The callback runs before the states are cleared, so it sees them
                        // unchanged. Afterwards primary is null, so another invoke does nothing
                        // until a new value is set.
                        callback.invoke(value);
                        secondary.setValue("");
                        primary.setValue(null);
                    }
                    return mf.d0_2.a;
                }
            default:
                {
                    // This has the same body as case 1, so any variant other than 0 and 1 behaves
                    // like 1.
                    w0.y0_2 primary = this.primaryState;
                    ag.k callback = this.callback;
                    w0.y0_2 secondary = this.secondaryState;
                    String value = (String) primary.getValue();
                    if (value != null) {
                        callback.invoke(value);
                        secondary.setValue("");
                        primary.setValue(null);
                    }
                    return mf.d0_2.a;
                }
        }
    }

    public SettingsActionLambda(w0.y0_2 primaryState, ag.k callback, w0.y0_2 secondaryState, int variant) {
        this.variant = variant;
        this.primaryState = primaryState;
        this.callback = callback;
        this.secondaryState = secondaryState;
    }
}
