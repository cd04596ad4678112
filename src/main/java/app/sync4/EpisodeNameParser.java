/*
 * Parses episode-tagged names with one shared regex; for non-null text that does not fit, the
 * caller gets null rather than an exception.
 */
package app.sync4;

import kotlin.Triple;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class EpisodeNameParser {
   public static final Regex EPISODE_PATTERN = new Regex("^(.+)#S(\\d+)E(\\d+)$");

   // splits "<name>#S<season>E<episode>" into its three parts
   public static Triple<String, Integer, Integer> parse(String name) {
      // matchEntire needs the whole string to fit: "Show#S02E05" gives ("Show", 2, 5), and because
      // the first group is greedy, "A#S1E2#S3E4" gives ("A#S1E2", 3, 4).
      MatchResult match = EPISODE_PATTERN.matchEntire(name);
      if (match != null) {
         // Digits too long for an Int make toIntOrNull return null, so such a name yields null
         // instead of throwing.
         Integer season = StringsKt.toIntOrNull(match.getGroupValues().get(2));
         if (season != null) {
            Integer episode = StringsKt.toIntOrNull(match.getGroupValues().get(3));
            if (episode != null) {
               return new Triple<>(match.getGroupValues().get(1), season, episode);
            }
         }
      }
      return null;
   }
}
