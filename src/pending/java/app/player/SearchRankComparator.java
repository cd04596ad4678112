/*
 * Orders tracks with a delegate comparator and, only on a tie, by whether each track's language
 * matches a term in the set.
 */
package app.player;

import androidx.recyclerview.widget.p_2;

import app.ui.TrackInfo;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import te.s_2;

// Breaks ties by putting tracks in a preferred language first
public final class SearchRankComparator implements Comparator {
    public final p_2 delegate;
    public final Set<String> searchTerms;

    public SearchRankComparator(p_2 comparator, Set<String> terms) {
        this.delegate = comparator;
        this.searchTerms = terms;
    }

    @Override
    public final int compare(Object a, Object b) {
        int defaultResult = this.delegate.compare(a, b);

        if (defaultResult != 0) {
            return defaultResult;
        }

        TrackInfo trackA = (TrackInfo) a;
        Set<String> searchTerms = this.searchTerms;
        Integer scoreA = 0;
        if (!searchTerms.isEmpty()) {
            // Lowercasing with Locale.ROOT keeps the key independent of the device locale before
            // it is looked up in the set.
            String languageA = s_2.A1(trackA.language.toLowerCase(Locale.ROOT)).toString();
            // A language not in the set scores 1 unless some term has the same display language,
            // ignoring case; an empty set scores every track 0.
            if (!searchTerms.contains(languageA)) {
                scoreA = 1;
                Iterator it = searchTerms.iterator();
                while (it.hasNext()) {
                    if (LanguageNames.getDisplayLanguage((String) it.next())
                            .equalsIgnoreCase(LanguageNames.getDisplayLanguage(languageA))) {
                        scoreA = 0;
                        break;
                    }
                }
            }
        }

        // The scoring for b repeats the block for a, so both must change together.
        TrackInfo trackB = (TrackInfo) b;
        Integer scoreB = 0;
        if (!searchTerms.isEmpty()) {
            String languageB = s_2.A1(trackB.language.toLowerCase(Locale.ROOT)).toString();
            if (!searchTerms.contains(languageB)) {
                scoreB = 1;
                Iterator it = searchTerms.iterator();
                while (it.hasNext()) {
                    if (LanguageNames.getDisplayLanguage((String) it.next())
                            .equalsIgnoreCase(LanguageNames.getDisplayLanguage(languageB))) {
                        scoreB = 0;
                        break;
                    }
                }
            }
        }

        // For example, with terms {en}, a track in EN scores 0 and one in fr scores 1 unless their
        // display languages match; u6.p_2.k compares the two scores.
        return u6.p_2.k(scoreA, scoreB);
    }
}
