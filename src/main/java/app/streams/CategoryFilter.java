/*
 * Matches and filters category keys that may carry a LIVE:, VOD: or SERIES: prefix, and builds an
 * SQL clause that selects streams by those keys.
 */
package app.streams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.channel2.SearchCategoryClause;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class CategoryFilter {
   public static final Regex categoryPrefixRegex;

   /**
    * Keeps only categories equal, ignoring case, to some entry of excludedCategories after that
    * entry's prefix is stripped. An empty list returns the input list itself.
    */
   public static List excludeCategories(ArrayList categories, List excludedCategories) {
      if (excludedCategories.isEmpty()) {
         return categories;
      }
      ArrayList matching = new ArrayList<>();
      Iterator iterator = categories.iterator();
      while (iterator.hasNext()) {
         Object category = iterator.next();
         if (matchesCategory((String) category, excludedCategories)) {
            matching.add(category);
         }
      }
      return matching;
   }

   public static ArrayList filterByPrefix(String prefix, List categories) {
      ArrayList matching = new ArrayList<>();
      Iterator iterator = categories.iterator();
      while (iterator.hasNext()) {
         Object category = iterator.next();
         // The test ignores case and adds the colon, so prefix "vod" keeps "VOD:Drama" but not
         // "VODKA".
         if (StringsKt.startsWith((String) category, prefix.concat(":"), true)) {
            matching.add(category);
         }
      }
      return matching;
   }

   public static boolean matchesCategory(String category, List excludedCategories) {
      // An empty list matches every category.
      if (excludedCategories.isEmpty()) {
         return true;
      }
      for (Object entry : excludedCategories) {
         if (category.equalsIgnoreCase(stripCategoryPrefix((String) entry))) {
            return true;
         }
      }
      return false;
   }

   /**
    * The SQL filter of a search by the profile's categories: each "TYPE:name" key (or bare name)
    * matches streams of that group, case-insensitively, and of that type (LIVE is any stream that
    * is neither a movie nor a series). Null when there are no categories.
    */
   public static SearchCategoryClause build(String groupColumn, String typeColumn, List categories) {
      if (categories.isEmpty()) {
         return null;
      }
      ArrayList<String> terms = new ArrayList<>();
      ArrayList args = new ArrayList<>();
      for (Object entry : categories) {
         String key = (String) entry;
         String name = stripCategoryPrefix(key);
         // The type is the text before the first colon only when the key starts with an upper-case
         // LIVE:, VOD: or SERIES:. Any other key gets no type condition.
         String type = categoryPrefixRegex.containsMatchIn(key) ? key.substring(0, key.indexOf(':')) : null;
         String typeTerm = "";
         if ("VOD".equals(type)) {
            typeTerm = " AND " + typeColumn + " = 'MOVIE'";
         } else if ("SERIES".equals(type)) {
            typeTerm = " AND " + typeColumn + " = 'SERIES'";
         } else if ("LIVE".equals(type)) {
            typeTerm = " AND " + typeColumn + " NOT IN ('MOVIE', 'SERIES')";
         }
         // Column names are spliced into the SQL, while category names are bound. "VOD:Drama"
         // gives "(g = ? COLLATE NOCASE AND t = 'MOVIE')" with argument "Drama".
         terms.add("(" + groupColumn + " = ? COLLATE NOCASE" + typeTerm + ")");
         args.add(name);
      }
      return new SearchCategoryClause("AND (" + String.join(" OR ", terms) + ")", args);
   }

   public static String stripCategoryPrefix(String category) {
      // Removes at most one leading prefix, then trims, so "VOD: Drama " becomes "Drama".
      return StringsKt.trim((CharSequence) categoryPrefixRegex.replace(category, "")).toString();
   }

   public static String joinCategories(List categories) {
      if (categories.isEmpty()) {
         return "";
      }
      return CollectionsKt.joinToString(categories, "\u001f", "\u001f", "\u001f", -1, "...", null);
   }

   static {
      categoryPrefixRegex = new Regex("^(?:LIVE|VOD|SERIES):");
   }
}
