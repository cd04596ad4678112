package app.epg3;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Turns channel names into compact keys, then looks a key up in a map of keys built the same way.
 */
public abstract class ChannelNameNormalizer {
    
    /**
     * Matches a leading code of two or three letters followed by separator symbols or a hyphen, as
     * in "uk: " or "fr| ". Only lowercase letters are matched, because it runs after lowercasing.
     */
    public static final mg.n_2 prefixPattern = new mg.n_2("^[a-z]{2,3}(\\s*[:|\u258e\u2503\u2022\u00bb]+|-)\\s*");
    
    /**
     * Matches the same kind of code inside a leading bracket or bar, as in "[uk] ".
     */
    public static final mg.n_2 bracketPrefixPattern = new mg.n_2("^[|\\[(]\\s*[a-z]{2,3}\\s*[|\\])]\\s*");
    
    /**
     * Matches a trailing dot plus two or three letters, as in the ".uk" of "bbc one.uk".
     */
    public static final mg.n_2 suffixPattern = new mg.n_2("\\.[a-z]{2,3}$");
    
    /**
     * Matches whole-word tags only, so "hd" inside "hdtv" or "shd" does not match.
     */
    public static final mg.n_2 qualityTagPattern = new mg.n_2("\\b(hd|sd|fhd|uhd|hdr|hq|4k|8k|hevc|h265|h264|mpeg4|1080[pi]?|720p|576[pi]?|480p|50fps|60fps|backup|raw)\\b");
    
    public static final mg.n_2 bracketedTextPattern = new mg.n_2("\\[.*?]|\\(.*?\\)");
    
    public static final mg.n_2 combiningMarkPattern = new mg.n_2("\\p{InCombiningDiacriticalMarks}+");
    
    public static final mg.n_2 nonWordPattern = new mg.n_2("[^\\p{L}\\p{N}]+");
    
    // Pairs of (whole-word pattern, digit) used to turn spelled-out numbers into digits
    public static final ArrayList<mf.n_2> numberWordReplacements;

    static {
        Iterable wordPairs = e9.a_2.B(new mf.n_2[]{
                new mf.n_2("one", "1"),
                new mf.n_2("two", "2"),
                new mf.n_2("three", "3"),
                new mf.n_2("four", "4"),
                new mf.n_2("five", "5")
        });
        // The capacity is only a size hint. The list ends up with one entry per word pair.
        ArrayList<mf.n_2> replacements = new ArrayList<>(nf.o_2.X(wordPairs, 10));
        for (mf.n_2 pair : (Iterable<mf.n_2>) wordPairs) {
            String word = (String) pair.c;
            String digit = (String) pair.f;
            // Word boundaries keep "one" from matching inside words such as "phone".
            mg.n_2 wordPattern = new mg.n_2(androidx.media3.transformer.q_2.n("\\b", word, "\\b"));
            replacements.add(new mf.n_2(wordPattern, digit));
        }
        numberWordReplacements = replacements;
    }
    
    /**
     * The order of tries is empty name, then exact key, then longest qualifying key, then shortest
     * qualifying key. An empty name, or no match at all, gives null.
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
            // Only keys of 6 or more characters count in this pass.
            if (it.getKey().length() >= 6 && mg.p_2.z0(name, (CharSequence) it.getKey(), false)) {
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
                    // The strict comparison keeps the first of equally long keys. LinkedHashMap
                    // makes that first key the earliest inserted one.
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
                if (mg.p_2.z0(it2.getKey(), name, false)) {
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
                        // This pass keeps the shortest key. On ties the earliest inserted key
                        // wins.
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
     * The order of steps matters because each pattern expects what the earlier steps have left.
     */
    public static String normalizeName(String name) {
        String currentName;
        Normalizer.Form form = Normalizer.Form.NFKD;
        // NFKD splits accented letters into a base letter plus combining marks, for example "é"
        // into "e" and a mark, so the marks can be dropped next.
        String decomposed = Normalizer.normalize(name, form);

        decomposed = combiningMarkPattern.h(decomposed, "");
        // Locale.ROOT keeps lowercasing the same on every device. A Turkish locale would turn "I"
        // into a dotless i.
        String lowerCased = decomposed.toLowerCase(Locale.ROOT);
        // Map the dotless i to a plain i
        String dotlessReplaced = lowerCased.replace('\u0131', 'i');
        String trimmed = mg.p_2.v1(dotlessReplaced).toString();
        String withoutSuffix = suffixPattern.h(trimmed, "");

        // The bracket form runs first because prefixPattern cannot match a name that starts with
        // "[".
        String withoutBracketPrefix = bracketPrefixPattern.h(withoutSuffix, "");
        String withoutPrefix = prefixPattern.h(withoutBracketPrefix, "");
        // Tags must go while spaces still separate the words. In "bbchd" the \b boundaries would
        // not match "hd".
        String withoutQualityTags = qualityTagPattern.h(withoutPrefix, "");
        String withoutBracketedText = bracketedTextPattern.h(withoutQualityTags, "");
        currentName = mg.w_2.r0(withoutBracketedText, "&", "and");
        // Turn spelled-out numbers into digits
        for (mf.n_2 replacement : numberWordReplacements) {
            currentName = ((mg.n_2) replacement.c).h(currentName, (String) replacement.f);
        }
        // Only letters and digits remain. A name with neither gives "", and findByNameMatch
        // returns null for that.
        return nonWordPattern.h(currentName, "");
    }
}
