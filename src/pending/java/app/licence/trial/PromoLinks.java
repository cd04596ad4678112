package app.licence.trial;

import app.support.AppUtils;

import java.util.Locale;

import lists.ParamList;

import readonlycollections.CollectionsKt;

import strings.CategoryFilter;
import strings.StringUtils;

public abstract class PromoLinks {
    public static final CategoryFilter UUID_PATTERN = new CategoryFilter("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    /**
     * The device id is added only if the trimmed string is a full UUID, e.g. "
     * ABCDEF01-0000-0000-0000-000000000000 " gives device=abcdef01-0000-0000-0000-000000000000.
     */
    public static String buildLink(String str, PromoType promoType) {
        String lowerCase = null;
        if (str != null) {
            String string = StringUtils.trim(str).toString();
            if (string != null) {
                if (!UUID_PATTERN.matches(string)) {
                    string = null;
                }
                if (string != null) {
                    // Locale.ROOT keeps lowercasing the same on every device locale.
                    lowerCase = string.toLowerCase(Locale.ROOT);
                }
            }
        }
        ParamList params = AppUtils.newPooledList();
        // With a null or malformed id the query starts at utm_source=tv.
        if (lowerCase != null) {
            params.add("device=" + lowerCase);
        }
        params.add("utm_source=tv");
        params.add("utm_medium=" + promoType.slug);
        return "https://tvapp.example/get-access?" + CollectionsKt.joinToString(AppUtils.freezeList(params), "&", null, null, null, 62);
    }
}
