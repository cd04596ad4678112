/*
 * Enumerates content categories, each pairing a list of regex patterns with a sortOrder number.
 * The genre patterns hold English, Turkish and Portuguese keywords. Quality tags such as HD,
 * 1080p, 4K and 720p get their own entries, and so does a leading country or language code. OTHER
 * has no patterns at all.
 */
package app.diagnostics;

import java.util.List;

import app.sync.Checks;

import app.util.SubscriptionScheduler;

import collections.EmptyList;

import text.Regex;

public enum ContentCategory {
    /**
     * The .* on both sides lets a keyword match anywhere in the whole string, and \b keeps short
     * tags like HD or 4K from matching inside longer words. FOREIGN_LANGUAGE is anchored with ^
     * instead: it needs one of the listed codes at the very start, followed by a word boundary,
     * the end, a space, colon, hyphen or underscore. Examples are "EN: Title" or "TR-Title".
     */
    HD_QUALITY(Checks.listOf(new Regex[]{new Regex(".*\\bHD\\b.*", 0), new Regex(".*1080p.*", 0), new Regex(".*\\bFHD\\b.*", 0)}), 1), NEW_CONTENT(Checks.singletonList(new Regex(".*(vizyon|new|latest|son|yeni|2025|2024|recent).*", 0)), 2), ACTION(Checks.singletonList(new Regex(".*(action|aksiyon|a\u00e7\u00e3o).*", 0)), 3), DRAMA(Checks.singletonList(new Regex(".*(drama|dram).*", 0)), 4), COMEDY(Checks.singletonList(new Regex(".*(comedy|komedi|com\u00e9dia).*", 0)), 5), THRILLER(Checks.singletonList(new Regex(".*(thriller|gerilim).*", 0)), 6), HORROR(Checks.singletonList(new Regex(".*(horror|korku|terror).*", 0)), 7), SCI_FI(Checks.singletonList(new Regex(".*(sci-?fi|science\\s+fiction|bilim\\s+kurgu|fic\u00e7\u00e3o).*", 0)), 8), ROMANCE(Checks.singletonList(new Regex(".*(romance|romantik).*", 0)), 9), ANIMATION(Checks.singletonList(new Regex(".*(animation|anime|cartoon|animasyon|\u00e7izgi\\s+film).*", 0)), 10), KIDS(Checks.singletonList(new Regex(".*(kids|children|\u00e7ocuk).*", 0)), 11), DOCUMENTARY(Checks.singletonList(new Regex(".*(documentary|belgesel|document\u00e1rio).*", 0)), 12), OTHER_QUALITY(Checks.listOf(new Regex[]{new Regex(".*720p.*", 0), new Regex(".*\\bUHD\\b.*", 0), new Regex(".*\\b8K\\b.*", 0)}), 95), FOUR_K(Checks.listOf(new Regex[]{new Regex(".*\\b4K\\b.*", 0), new Regex(".*2160p.*", 0)}), 98), OTHER(EmptyList.INSTANCE, 99), FOREIGN_LANGUAGE(Checks.singletonList(new Regex("^(DE|EN|FR|ES|IT|PT|NL|AR|RU|PL|TR|GR|SE|NO|DK|FI|CZ|RO|HU|UK|US|CA|AU|BE|CH|AT|IN|BR|MX|JP|KR|CN)(\\b|$|[ :\\-_]).*", 0)), 100);

    public static final SubscriptionScheduler CLASS_KEY = new SubscriptionScheduler(0);
    /**
     * The numbers are not contiguous: genres use 1 to 12, while OTHER_QUALITY, FOUR_K, OTHER and
     * FOREIGN_LANGUAGE use 95, 98, 99 and 100.
     */
    public final int sortOrder;
    public final List patterns;

    ContentCategory(List list, int i) {
        this.sortOrder = i;
        this.patterns = list;
    }

}
