package app.streams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mg.n_2;
import mg.p_2;
import mg.w_2;

public abstract class CategoryFilter {
   public static final n_2 categoryPrefixRegex;

   /**
    * An empty exclusion list returns the same list object; otherwise a new list keeps only the
    * categories matching an entry.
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

   /**
    * A colon is appended, so prefix VOD keeps categories starting with VOD:.
    */
   public static ArrayList filterByPrefix(String prefix, List categories) {
      ArrayList matching = new ArrayList<>();
      Iterator iterator = categories.iterator();
      while (iterator.hasNext()) {
         Object category = iterator.next();
         if (w_2.u0((String) category, prefix.concat(":"), true)) {
            matching.add(category);
         }
      }
      return matching;
   }

   public static boolean matchesCategory(String category, List excludedCategories) {
      if (excludedCategories.isEmpty()) {
         return true;
      }
      for (Object entry : excludedCategories) {
         // Only the entry has its prefix stripped, so entry LIVE:News matches category news.
         if (category.equalsIgnoreCase(stripCategoryPrefix((String) entry))) {
            return true;
         }
      }
      return false;
   }

   public static String stripCategoryPrefix(String category) {
      return p_2.v1(categoryPrefixRegex.h(category, "")).toString();
   }

   public static String joinCategories(List categories) {
      if (categories.isEmpty()) {
         return "";
      }
      return nf.n_2.z0(categories, "\u001f", "\u001f", "\u001f", null, 56);
   }

   static {
      // Anchored and case-sensitive; only one leading prefix is removed.
      categoryPrefixRegex = new n_2("^(?:LIVE|VOD|SERIES):", 0);
   }
}
