/*
 * Defines content categories, each holding a list of regular-expression name filters and a
 * sortOrder. Genre and recency categories take orders 1 to 12, while OTHER_QUALITY, FOUR_K, OTHER
 * and FOREIGN_LANGUAGE take 95, 98, 99 and 100. As written, the HD filter needs word boundaries,
 * so "UHD" does not match it and only OTHER_QUALITY's filter fits. FOREIGN_LANGUAGE needs a listed
 * two-letter code at the very start, followed by a boundary, the end, or one of space, colon,
 * hyphen or underscore. So "EN: Title" matches but "ENGLISH" does not.
 */
package app.tools;

import java.util.List;

import app.support.AppUtils;

/**
 * Content categories with their name patterns
 */
public enum ContentCategory {
    /** High definition content */
    HD_QUALITY(AppUtils.listOfNonNull(new text.CategoryFilter[]{new text.CategoryFilter(".*\\bHD\\b.*", 0), new text.CategoryFilter(".*1080p.*", 0), new text.CategoryFilter(".*\\bFHD\\b.*", 0)}), 1),

    /** New and recent content */
    NEW_CONTENT(AppUtils.singletonListOf(new text.CategoryFilter(".*(vizyon|new|latest|son|yeni|2025|2024|recent).*", 0)), 2),

    /** Action content */
    ACTION(AppUtils.singletonListOf(new text.CategoryFilter(".*(action|aksiyon|a\u00e7\u00e3o).*", 0)), 3),

    /** Drama content */
    DRAMA(AppUtils.singletonListOf(new text.CategoryFilter(".*(drama|dram).*", 0)), 4),

    /** Comedy content */
    COMEDY(AppUtils.singletonListOf(new text.CategoryFilter(".*(comedy|komedi|com\u00e9dia).*", 0)), 5),

    /** Thriller content */
    THRILLER(AppUtils.singletonListOf(new text.CategoryFilter(".*(thriller|gerilim).*", 0)), 6),

    /** Horror and scary content */
    HORROR(AppUtils.singletonListOf(new text.CategoryFilter(".*(horror|korku|terror).*", 0)), 7),

    /** Sci-Fi content */
    SCI_FI(AppUtils.singletonListOf(new text.CategoryFilter(".*(sci-?fi|science\\s+fiction|bilim\\s+kurgu|fic\u00e7\u00e3o).*", 0)), 8),

    /** Romantic content */
    ROMANCE(AppUtils.singletonListOf(new text.CategoryFilter(".*(romance|romantik).*", 0)), 9),

    /** Animation and anime */
    ANIMATION(AppUtils.singletonListOf(new text.CategoryFilter(".*(animation|anime|cartoon|animasyon|\u00e7izgi\\s+film).*", 0)), 10),

    /** Kids content */
    KIDS(AppUtils.singletonListOf(new text.CategoryFilter(".*(kids|children|\u00e7ocuk).*", 0)), 11),

    /** Documentary content */
    DOCUMENTARY(AppUtils.singletonListOf(new text.CategoryFilter(".*(documentary|belgesel|document\u00e1rio).*", 0)), 12),

    /** Other quality levels (720p, UHD, 8K) */
    OTHER_QUALITY(AppUtils.listOfNonNull(new text.CategoryFilter[]{new text.CategoryFilter(".*720p.*", 0), new text.CategoryFilter(".*\\bUHD\\b.*", 0), new text.CategoryFilter(".*\\b8K\\b.*", 0)}), 95),

    /** Highest quality content (4K and 2160p) */
    FOUR_K(AppUtils.listOfNonNull(new text.CategoryFilter[]{new text.CategoryFilter(".*\\b4K\\b.*", 0), new text.CategoryFilter(".*2160p.*", 0)}), 98),

    /** Uncategorized content */
    OTHER(nf.u_2.c, 99),

    /** Foreign language content */
    FOREIGN_LANGUAGE(AppUtils.singletonListOf(new text.CategoryFilter("^(DE|EN|FR|ES|IT|PT|NL|AR|RU|PL|TR|GR|SE|NO|DK|FI|CZ|RO|HU|UK|US|CA|AU|BE|CH|AT|IN|BR|MX|JP|KR|CN)(\\b|$|[ :\\-_]).*", 0)), 100);

    /**
     * A single instance created when the enum class is initialised and shared by every caller.
     */
    public static final app.core.CategoryIndex index = new app.core.CategoryIndex();

    /**
     * Order key for the category. Every constant shown has a different value.
     */
    public final int sortOrder;
    /**
     * Raw list of filters. Each filter built inline takes a pattern string and 0.
     */
    public final List patterns;

    ContentCategory(List patterns, int sortOrder) {
        this.sortOrder = sortOrder;
        this.patterns = patterns;
    }
}
