/*
 * Promotion kinds, each carrying the slug that PromoLinks.buildLink puts in the utm_medium
 * parameter.
 */
package app.licence.trial;

public enum PromoType {
    PAYWALL("paywall_qr"),
    TRIAL_REMINDER("trial_reminder_qr"),
    PAYWALL_LINK("paywall_link"),
    TRIAL_END_OFFER("trial_end_offer");

    public final String slug;

    PromoType(String str) {
        this.slug = str;
    }
}
