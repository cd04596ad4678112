/*
 * Each call tries up to three region codes in turn and, inside each region, tries its labels in
 * list order; the first label that resolves ends the whole search. A label is resolved in three
 * stages: the shared ratingAges table, then a small table of codes for GB, IE and FR, and finally
 * the first one- or two-digit number in the label read as an age. The static list and map are
 * built once and only read afterwards, so calls share no changing state.
 */
package app.media2;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Maps rating labels from several regions to a normalized level from 1 to 6
public abstract class AgeRatings {
    /** The age levels, 0 to 6. */
    public static final List ageLevels;
    /**
     * Keys are uppercase with hyphens, so a label only hits after it is uppercased, stripped of
     * spaces and has its underscores turned into hyphens: "tv_14" becomes "TV-14" and maps to 4.
     * "PG 13" becomes "PG13", misses here and is left to the digit fallback.
     */
    public static final Map ratingAges = MapsKt.mapOf(new Pair("G", 1), new Pair("TV-Y", 1), new Pair("TV-G", 1), new Pair("TV-Y7", 2), new Pair("TV-Y7-FV", 2), new Pair("PG", 3), new Pair("TV-PG", 3), new Pair("PG-13", 4), new Pair("TV-14", 4), new Pair("R", 5), new Pair("TV-MA", 5), new Pair("NC-17", 6), new Pair("X", 6));

    static {
        // resolveAgeRating only produces levels 1 to 6, so the 0 in this list is never a resolved
        // level.
        ageLevels = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6});
    }

    /**
     * Looks up the ratings of the given region, US and GB in the map and resolves the first one
     * it understands to a normalized level. Returns a pair (trimmed rating, level) or null.
     */
    public static Pair resolveAgeRating(String region, LinkedHashMap ratingsByRegion) {
        String requestedRegion;
        if (region != null) {
            // Locale.ROOT keeps the result independent of the device locale; "ie" must become "IE"
            // for the region switch below, which a Turkish default locale would not give.
            requestedRegion = region.toUpperCase(Locale.ROOT);
        } else {
            requestedRegion = null;
        }
        List regions = CollectionsKt.listOf(new String[]{requestedRegion, "US", "GB"});
        Iterable keySet = ratingsByRegion.keySet();
        ArrayList upperKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(keySet, 10));
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            upperKeys.add(((String) it.next()).toUpperCase(Locale.ROOT));
        }
        // The list order is the fallback order. filterNotNull drops a null region and distinct
        // drops a repeat, so region "us" is tried once, then GB, and a null region starts straight
        // at US.
        for (String regionCode : (List<String>) CollectionsKt.distinct(CollectionsKt.filterNotNull(regions))) {
            // map keys are matched ignoring case
            Map.Entry entry = null;
            // Entries are scanned in the map's insertion order and the scan stops at the first key
            // equal ignoring case, so if both "us" and "US" are keys only the earlier-inserted one
            // is used.
            Iterator entries = ratingsByRegion.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry candidate = (Map.Entry) entries.next();
                if (StringsKt.equals((String) candidate.getKey(), regionCode, true)) {
                    entry = candidate;
                    break;
                }
            }
            // A region absent from the map, or one mapped to a null list, is skipped and the next
            // region is tried.
            if (entry == null) {
                continue;
            }
            List labels = (List) entry.getValue();
            if (labels == null) {
                continue;
            }
            // A label that fails to resolve is passed over for the next one, so ["M", "PG"] yields
            // "PG" with level 3.
            for (String label : (List<String>) labels) {
                // Starts at 4 because the age ladder below assigns nothing for ages 12 to 14,
                // which keep this value. Every branch that cannot resolve the label sets it to
                // null.
                Integer level = 4;
                resolved:
                {
                    if (label != null) {
                        String trim = StringsKt.trim(label).toString();
                        if (trim != null) {
                            String upperLabel = trim.toUpperCase(Locale.ROOT);
                            if (upperLabel.length() <= 0) {
                                upperLabel = null;
                            }
                            if (upperLabel != null) {
                                String normalized = StringsKt.replace(StringsKt.replace(upperLabel, " ", "", false), "_", "-", false);
                                Integer mappedLevel = (Integer) ratingAges.get(normalized);
                                if (mappedLevel != null) {
                                    level = mappedLevel;
                                    break resolved;
                                }
                                String upperRegion = regionCode != null ? regionCode.toUpperCase(Locale.ROOT) : null;
                                if (upperRegion != null) {
                                    // The case numbers are the hash codes of the strings each case
                                    // then confirms with equals, so two strings sharing a hash
                                    // cannot take the wrong branch. US has no case here, and any
                                    // branch without a match falls through to the digit fallback.
                                    switch (upperRegion.hashCode()) {
                                        case 2267: // "GB"
                                        case 2332: // "IE"
                                            // GB and IE share one table, reached only after
                                            // ratingAges missed. "U" and "UC" contain no digit, so
                                            // without this table they would not resolve at all.
                                            if (upperRegion.equals("GB") || upperRegion.equals("IE")) {
                                                switch (normalized.hashCode()) {
                                                    case 85:
                                                        if (normalized.equals("U")) {
                                                            level = 1;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 1569:
                                                        if (normalized.equals("12")) {
                                                            level = 4;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 48704:
                                                        if (normalized.equals("12A")) {
                                                            level = 4;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 1572:
                                                        if (normalized.equals("15")) {
                                                            level = 5;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 1575:
                                                        if (normalized.equals("18")) {
                                                            level = 6;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 2702:
                                                        if (normalized.equals("UC")) {
                                                            level = 1;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 2551:
                                                        if (normalized.equals("PG")) {
                                                            level = 3;
                                                            break resolved;
                                                        }
                                                        break;
                                                    case 80377:
                                                        if (normalized.equals("R18")) {
                                                            level = 6;
                                                            break resolved;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 2252: // "FR"
                                            // The French "U" and "TP" also contain no digit, so
                                            // only this branch resolves them; other French labels
                                            // go on to the digit fallback.
                                            if (upperRegion.equals("FR") && (normalized.equals("U") || normalized.equals("TP"))) {
                                                level = 1;
                                                break resolved;
                                            }
                                            break;
                                    }
                                }
                                // fall back to the first number in the label, read as an age
                                Matcher matcher = Pattern.compile("(\\d{1,2})").matcher(normalized);
                                String digits;
                                Integer age;
                                // Only the first run of at most two digits is read: "FSK16" gives
                                // 16, "100" gives 10 because the match stops after two digits, and
                                // "M", with no digit, resolves to null.
                                if (matcher.find() && (digits = matcher.group(1)) != null
                                        && (age = StringsKt.toIntOrNull(digits, 10)) != null) {
                                    int intValue = age;
                                    // Under 6 gives 1, 6 to 9 gives 2, 10 to 11 gives 3, 12 to 14
                                    // keep the starting 4, 15 to 17 give 5, and 18 and over give
                                    // 6. With two digits at most, the age lies between 0 and 99.
                                    if (intValue < 6) {
                                        level = 1;
                                    } else if (intValue < 10) {
                                        level = 2;
                                    } else if (intValue < 12) {
                                        level = 3;
                                    } else if (intValue >= 15) {
                                        if (intValue < 18) {
                                            level = 5;
                                        } else {
                                            level = 6;
                                        }
                                    }
                                } else {
                                    level = null;
                                }
                            } else {
                                level = null;
                            }
                        } else {
                            level = null;
                        }
                    } else {
                        level = null;
                    }
                }
                // A null level moves on to the next label. The first non-null level ends the
                // search across all remaining regions.
                if (level != null) {
                    // Returns label trimmed, not the uppercased form used for matching.
                    return new Pair(StringsKt.trim(label).toString(), level);
                }
            }
        }
        // Reached when no listed region has a label that resolves, including when the map is
        // empty.
        return null;
    }
}
