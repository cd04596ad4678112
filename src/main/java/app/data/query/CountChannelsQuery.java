/*
 * Wraps one of two kinds of database work as a function that takes an open SQLiteConnection:
 * counting rows by running the stored SQL with string arguments and a profile id bound, or
 * updating the position of one profile home section. The variant field picks the branch inside
 * invoke, and the other three fields are reused with different meanings per branch. Each
 * constructor must therefore fill them in the layout that its branch reads back. Every branch
 * prepares its own statement and closes it in a finally block.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import app.media2.HomeSection2;


import java.util.Iterator;
import java.util.List;


public final class CountChannelsQuery implements Function1 {
   // 0 and 1: count query, otherwise: update home section position
   public final int variant;
   public final int $idsArgsCount;
   public final long $profileId;
   public final Object $args;
   public final String $sql;

   // Position update: position, section type and section id are kept in $idsArgsCount, $args and $sql.
   public CountChannelsQuery(int position, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, HomeSection2 sectionType, String sectionId) {
      this.variant = 2;
      this.$idsArgsCount = position;
      this.$profileId = profileId;
      this.$args = sectionType;
      this.$sql = sectionId;
   }

   /**
    * Count constructor: sql must hold one placeholder per string in args, then one for the profile
    * id, and idsArgsCount must equal the number of strings in args.
    */
   public CountChannelsQuery(String sql, List args, int idsArgsCount, long profileId, int variant) {
      this.variant = variant;
      this.$sql = sql;
      this.$args = args;
      this.$idsArgsCount = idsArgsCount;
      this.$profileId = profileId;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         switch (this.variant) {
            case 0:
               {
                  List args = (List) this.$args;
                  int idsArgsCount = this.$idsArgsCount;
                  long profileId = this.$profileId;
                  SQLiteConnection connection = (SQLiteConnection) o;
                  SQLiteStatement statement = connection.prepare(this.$sql);
                  int count;
                  try {
                     // Strings fill placeholders 1 to n in list order. With args ["a", "b"] and
                     // idsArgsCount 2, they fill 1 and 2 and the profile id goes to 3.
                     Iterator iterator = args.iterator();
                     int index = 1;
                     while (iterator.hasNext()) {
                        statement.bindText(index, (String) iterator.next());
                        index++;
                     }
                     statement.bindLong(idsArgsCount + 1, profileId);
                     // Only the first column of the first row is read. A query that returns no row
                     // yields 0, and the long is narrowed to int.
                     count = statement.step() ? (int) statement.getLong(0) : 0;
                  } finally {
                     // Closing in finally frees the statement even when binding or stepping
                     // throws.
                     statement.close();
                  }
                  return count;
               }
            case 1:
               {
                  List args = (List) this.$args;
                  int idsArgsCount = this.$idsArgsCount;
                  long profileId = this.$profileId;
                  SQLiteConnection connection = (SQLiteConnection) o;
                  SQLiteStatement statement = connection.prepare(this.$sql);
                  int count;
                  try {
                     Iterator iterator = args.iterator();
                     int index = 1;
                     while (iterator.hasNext()) {
                        statement.bindText(index, (String) iterator.next());
                        index++;
                     }
                     statement.bindLong(idsArgsCount + 1, profileId);
                     count = statement.step() ? (int) statement.getLong(0) : 0;
                  } finally {
                     statement.close();
                  }
                  return count;
               }
            default:
               {
                  int position = this.$idsArgsCount;
                  long profileId = this.$profileId;
                  HomeSection2 sectionType = (HomeSection2) this.$args;
                  String sectionId = this.$sql;
                  SQLiteConnection connection = (SQLiteConnection) o;
                  // Matches on profile, section type and section id together. When no row matches,
                  // nothing changes and no error is raised.
                  SQLiteStatement statement = connection.prepare("\n        UPDATE profile_home_section_preferences\n        SET position = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");
                  long positionValue = position;
                  try {
                     statement.bindLong(1, positionValue);
                     statement.bindLong(2, profileId);
                     // The section type is stored as the text that sectionTypeName gives for it,
                     // so that text must match what the rows were written with.
                     statement.bindText(3, ProfileHomeSectionPreferenceDaoImpl.sectionTypeName(sectionType));
                     statement.bindText(4, sectionId);
                     statement.step();
                  } finally {
                     statement.close();
                  }
                  return Unit.INSTANCE;
               }
         }
      } catch (Throwable thrown) {
         // Any failure, checked or not, leaves invoke as the same throwable, unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
