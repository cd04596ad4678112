/*
 * Binds the arguments of a prepared SQLite statement from a boolean flag and a list of strings,
 * then returns Unit. The flag goes in as 1 for true and 0 for false, and the strings follow in
 * iteration order, so a list of three strings fills placeholders 2, 3 and 4.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindFlagAndStringsLambda implements Function1 {
   public final int classId;

   public final boolean enabled;

   /**
    * If the list is empty, only the flag is bound.
    */
   public final List items;

   public BindFlagAndStringsLambda(List items, int classId, boolean enabled) {
      this.classId = classId;
      this.enabled = enabled;
      this.items = items;
   }

   // Every classId binds the flag first and the strings from index 2 on.
   @Override
   public final Object invoke(Object statement) {
      SQLiteStatement _stmt = (SQLiteStatement)statement;
      _stmt.bindLong(1, (long)(this.enabled ? 1 : 0));
      int _argIndex = 2;
      Iterator iterator = ((Iterable)this.items).iterator();

      while(iterator.hasNext()) {
         String item = (String)iterator.next();
         _stmt.bindText(_argIndex, item);
         ++_argIndex;
      }

      return Unit.INSTANCE;
   }
}
