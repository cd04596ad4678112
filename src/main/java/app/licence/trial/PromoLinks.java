/*
 * Builds the promotional access link for a promo type. A device id is added only when it is a
 * UUID, and the utm_medium value is taken from the PromoType slug.
 */
package app.licence.trial;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class PromoLinks {
    /**
     * Anchored at both ends, so the whole trimmed string must be one hyphenated 8-4-4-4-12 hex id.
     */
    public static final Regex UUID_PATTERN = new Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    public static String buildLink(String str, PromoType promoType) {
        String lowerCase = null;
        if (str != null) {
            String string = StringsKt.trim((CharSequence) str).toString();
            if (string != null) {
                // The input is trimmed first, so surrounding whitespace passes; a non-UUID value
                // drops the device parameter instead of failing.
                if (!UUID_PATTERN.matches(string)) {
                    string = null;
                }
                if (string != null) {
                    // Locale.ROOT keeps the lowercasing the same on every device locale.
                    lowerCase = string.toLowerCase(Locale.ROOT);
                }
            }
        }
        List<String> params = new ArrayList<>();
        if (lowerCase != null) {
            params.add("device=" + lowerCase);
        }
        params.add("utm_source=tv");
        params.add("utm_medium=" + promoType.slug);
        // For example, a null id with PAYWALL gives the query utm_source=tv&utm_medium=paywall_qr.
        return "https://tvapp.example/get-access?" + String.join("&", params);
    }
}
