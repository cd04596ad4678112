/*
 * Reduces channel names to a compact key and matches such keys against a map. normalizeName folds
 * accents and case, then strips country-style prefixes, dotted suffixes, quality tags, bracketed
 * text and every character that is not a letter or digit, and turns the words one to five into
 * digits. The patterns and the number table are built once, when the class loads, and shared by
 * every call. findByNameMatch searches a map whose keys should come from the same normalization:
 * it tries an exact hit first, then containment in either direction.
 */
package app.epg3;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ChannelNameNormalizer {
    
    /**
     * Strips a leading two- or three-letter tag followed by separator symbols or a hyphen.
     * Lowercase [a-z] is enough because normalizeName lowercases first, so "uk: bbc one" becomes
     * "bbc one".
     */
    public static final Regex prefixPattern = new Regex("^[a-z]{2,3}(\\s*[:|\u258e\u2503\u2022\u00bb]+|-)\\s*");
    
    /**
     * Strips a short tag in brackets or bars at the start, so "[uk] bbc" becomes "bbc".
     */
    public static final Regex bracketPrefixPattern = new Regex("^[|\\[(]\\s*[a-z]{2,3}\\s*[|\\])]\\s*");
    
    /**
     * Strips a dot plus two or three letters at the very end, so "news.uk" becomes "news".
     */
    public static final Regex suffixPattern = new Regex("\\.[a-z]{2,3}$");
    
    /**
     * The \b boundaries remove a tag only as a whole word, so "hd" goes from "bbc one hd" but
     * stays inside "hdtv".
     */
    public static final Regex qualityTagPattern = new Regex("\\b(hd|sd|fhd|uhd|hdr|hq|4k|8k|hevc|h265|h264|mpeg4|1080[pi]?|720p|576[pi]?|480p|50fps|60fps|backup|raw)\\b");
    
    /**
     * Non-greedy, so "a (x) b (y)" keeps " b " and loses both groups, instead of losing everything
     * from the first "(" to the last ")".
     */
    public static final Regex bracketedTextPattern = new Regex("\\[.*?]|\\(.*?\\)");
    
    /**
     * After NFKD, an accented letter is a base letter plus combining marks, and removing the marks
     * leaves "é" as "e".
     */
    public static final Regex combiningMarkPattern = new Regex("\\p{InCombiningDiacriticalMarks}+");
    
    public static final Regex nonWordPattern = new Regex("[^\\p{L}\\p{N}]+");
    
    // Pairs of (whole-word pattern, digit) used to turn spelled-out numbers into digits
    public static final ArrayList<Pair> numberWordReplacements;

    static {
        Iterable wordPairs = CollectionsKt.listOf(new Pair[]{
                new Pair("one", "1"),
                new Pair("two", "2"),
                new Pair("three", "3"),
                new Pair("four", "4"),
                new Pair("five", "5")
        });
        ArrayList<Pair> replacements = new ArrayList<>(5);
        for (Pair pair : (Iterable<Pair>) wordPairs) {
            String word = (String) pair.getFirst();
            String digit = (String) pair.getSecond();
            // Word boundaries leave "one" inside "phone" or "someone" untouched.
            Regex wordPattern = new Regex("\\b" + word + "\\b");
            replacements.add(new Pair(wordPattern, digit));
        }
        numberWordReplacements = replacements;
    }
    
    /**
     * Returns null for an empty name or when nothing matches. Without an exact key, it takes the
     * longest key of at least 6 characters that name contains: "skysports1uk" with keys
     * "skysports" and "sports1" picks "skysports". Failing that, and only for names of 6 or more
     * characters, it takes the shortest key that contains name: "cinema" against "cinemaplus" and
     * "cinema1" picks "cinema1".
     */
    public static String findByNameMatch(String name, LinkedHashMap<String, String> normalizedMap) {
        if (name.length() == 0) {
            return null;
        }
        
        String exactMatch = normalizedMap.get(name);
        if (exactMatch != null) {
            return exactMatch;
        }
        
        // Find best entry where name contains key and key.length >= 6, maximized by key length
        Set<Map.Entry<String, String>> entrySet = normalizedMap.entrySet();
        List<Map.Entry<String, String>> matchingEntries = new ArrayList<>();
        for (Map.Entry<String, String> it : entrySet) {
            // The 6-character floor means a short key such as "bbc" never matches by containment.
            // The false argument makes the check case-sensitive.
            if (it.getKey().length() >= 6 && StringsKt.contains(name, (CharSequence) it.getKey(), false)) {
                matchingEntries.add(it);
            }
        }
        
        Iterator<Map.Entry<String, String>> entryIterator = matchingEntries.iterator();
        Map.Entry<String, String> bestEntry = null;
        if (entryIterator.hasNext()) {
            bestEntry = entryIterator.next();
            if (entryIterator.hasNext()) {
                int maxLength = bestEntry.getKey().length();
                do {
                    Map.Entry<String, String> current = entryIterator.next();
                    int currentLength = current.getKey().length();
                    // The strict comparison keeps the earliest of equal-length keys in the map's
                    // insertion order.
                    if (maxLength < currentLength) {
                        bestEntry = current;
                        maxLength = currentLength;
                    }
                } while (entryIterator.hasNext());
            }
        }
        
        if (bestEntry != null) {
            return bestEntry.getValue();
        }
        
        // Otherwise find the entry whose key contains the name, minimized by key length
        if (name.length() >= 6) {
            Set<Map.Entry<String, String>> entrySet2 = normalizedMap.entrySet();
            List<Map.Entry<String, String>> matchingEntries2 = new ArrayList<>();
            for (Map.Entry<String, String> it2 : entrySet2) {
                if (StringsKt.contains(it2.getKey(), name, false)) {
                    matchingEntries2.add(it2);
                }
            }
            
            Iterator<Map.Entry<String, String>> entryIterator2 = matchingEntries2.iterator();
            Map.Entry<String, String> bestEntry2 = null;
            if (entryIterator2.hasNext()) {
                bestEntry2 = entryIterator2.next();
                if (entryIterator2.hasNext()) {
                    int maxLength2 = bestEntry2.getKey().length();
                    do {
                        Map.Entry<String, String> current2 = entryIterator2.next();
                        int currentLength2 = current2.getKey().length();
                        // Same tie rule: the earliest key of the shortest length wins.
                        if (maxLength2 > currentLength2) {
                            bestEntry2 = current2;
                            maxLength2 = currentLength2;
                        }
                    } while (entryIterator2.hasNext());
                }
            }
            
            if (bestEntry2 != null) {
                return bestEntry2.getValue();
            }
        }
        
        return null;
    }

    /**
     * Example: "UK: BBC One HD" is lowercased to "uk: bbc one hd". The prefix pattern removes "uk:
     * ", the quality pattern removes "hd", "one" becomes "1", and the final strip turns "bbc 1 "
     * into "bbc1".
     */
    public static String normalizeName(String name) {
        String currentName;
        Normalizer.Form form = Normalizer.Form.NFKD;
        String decomposed = Normalizer.normalize(name, form);

        decomposed = combiningMarkPattern.replace(decomposed, "");
        String lowerCased = decomposed.toLowerCase(Locale.ROOT);
        // Map the dotless i to a plain i
        String dotlessReplaced = lowerCased.replace('\u0131', 'i');
        String trimmed = StringsKt.trim((CharSequence) dotlessReplaced).toString();
        String withoutSuffix = suffixPattern.replace(trimmed, "");

        String withoutBracketPrefix = bracketPrefixPattern.replace(withoutSuffix, "");
        String withoutPrefix = prefixPattern.replace(withoutBracketPrefix, "");
        String withoutQualityTags = qualityTagPattern.replace(withoutPrefix, "");
        String withoutBracketedText = bracketedTextPattern.replace(withoutQualityTags, "");
        currentName = withoutBracketedText.replace("&", "and");
        // Turn spelled-out numbers into digits
        for (Pair replacement : numberWordReplacements) {
            currentName = ((Regex) replacement.getFirst()).replace(currentName, (String) replacement.getSecond());
        }
        // This step must come last. The quality and number-word patterns need spaces for their \b
        // boundaries, and "&" has to be turned into "and" before it would be dropped here.
        return nonWordPattern.replace(currentName, "");
    }
}
