/*
 * Static checks and conversions for favorite data: count parsing, building a FavoriteEntry,
 * accepting a hash against a fixed pattern, and computing a progress fraction.
 */
package app.sync4;

import com.evvatra.brariren.data.sync.api.FavoriteChange;
import java.util.Locale;

public final class FavoriteValidator {
   public static final FavoriteValidator INSTANCE = new FavoriteValidator();
   /**
    * The pattern text requires exactly 64 lowercase hexadecimal characters, so uppercase digits do
    * not match.
    */
   public static final mg.n_2 HASH_PATTERN = new mg.n_2("^[0-9a-f]{64}$");

   public static Integer parseCount(String value) {
      // A null input returns null without reaching the parsing step.
      if (value != null) {
         String trimmed = mg.p_2.v1(value).toString();
         if (trimmed != null) {
            return mg.w_2.w0(10, trimmed);
         }
      }
      return null;
   }

   public static FavoriteEntry toFavoriteEntry(int profileId, int position, String itemId, String kind, String name) {
      String trimmed;
      if (name != null) {
         trimmed = mg.p_2.v1(name).toString();
      } else {
         trimmed = null;
      }
      // A null name becomes the empty string and is then rejected by the length check; accepted
      // names are 1 to 200 characters long.
      String normalized = trimmed == null ? "" : trimmed;
      if (normalized.length() != 0 && normalized.length() <= 200) {
         // Locale.ROOT upper-cases the same way on every device, so "movie" becomes "MOVIE". kind
         // must not be null, or this line throws NullPointerException.
         String upperKind = kind.toUpperCase(Locale.ROOT);
         if (FavoriteChange.Companion.getKINDS().contains(upperKind)) {
            return new FavoriteEntry(profileId, position, itemId, upperKind, normalized);
         }
      }
      return null;
   }

   public static String validateHash(String hash) {
      if (hash != null && HASH_PATTERN.f(hash)) {
         return hash;
      }
      return null;
   }

   // fraction of position within total, kept between 0 and 1
   public static float progressFraction(long position, long total) {
      // A total of 0 or below returns 0 instead of dividing. Otherwise, for example, position 30
      // of total 120 gives 0.25.
      if (total <= 0L) {
         return 0.0F;
      }
      return g9.f_2.q((float) position / total, 0.0F, 1.0F);
   }
}
