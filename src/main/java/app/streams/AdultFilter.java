/*
 * Flags text as adult content by a lower-cased substring search against a fixed multilingual
 * keyword set.
 */
package app.streams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import java.util.Arrays;
import java.util.LinkedHashSet;

public abstract class AdultFilter {
   public static final Set adultKeywords;

   /**
    * Keeps, rather than removes, the items whose text contains a keyword, in their input order.
    * Each item must be a non-null String.
    */
   public static ArrayList filterAdult(List items) {
      ArrayList matches = new ArrayList<>();
      Iterator iterator = items.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (containsAdultKeyword((String) item)) {
            matches.add(item);
         }
      }
      return matches;
   }

   public static boolean containsAdultKeyword(String text) {
      // The root locale keeps lower-casing the same whatever the device language. Text must not be
      // null.
      String lowered = text.toLowerCase(Locale.ROOT);
      // drops the combining dot above that lower-casing can leave behind
      String lower = lowered.replace("\u0307", "").trim();
      for (Object keyword : adultKeywords) {
         // This is a plain substring test. "XXX Movies" becomes "xxx movies" and matches "xxx",
         // and a longer word with a keyword inside it matches too.
         if (lower.contains((String) keyword)) {
            return true;
         }
      }
      return false;
   }

   public static boolean isAdultOrInList(String name, Collection knownAdult) {
      // Exact, case-sensitive membership in knownAdult is tried before the keyword search.
      return knownAdult.contains(name) || containsAdultKeyword(name);
   }

   static {
      Set keywords = new LinkedHashSet<>(Arrays.asList(new String[]{"adult", "xxx", "18+", "porn", "+18", "sexual", "erotic", "mature", "premium adult", "adult content", "18plus", "adult movies", "adult channels", "nsfw", "yetişkin", "yetişkinler", "18 yaş", "erotik", "adulto", "adultos", "contenido adulto", "adulte", "contenu adulte", "erwachsene", "erwachseneninhalt"}));
      adultKeywords = keywords;
   }
}
