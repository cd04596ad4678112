/*
 * Binds the five placeholders of a prepared SQLite statement from the values captured at
 * construction, then returns Unit. Text goes to slots 1 to 4 in the order group key, title, title,
 * tmdb id, and preferXtream goes to slot 5 as a long, 1 for true and 0 for false.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindUpsertLambda implements Function1 {
   public final int classId;

   public final String groupKey;

   public final String movieTitle;

   public final String tmdbId;

   public final boolean preferXtream;

   public BindUpsertLambda(String groupKey, String movieTitle, String tmdbId, boolean preferXtream, int classId) {
      this.classId = classId;
      this.groupKey = groupKey;
      this.movieTitle = movieTitle;
      this.tmdbId = tmdbId;
      this.preferXtream = preferXtream;
   }

   // Every classId binds the same five arguments; the title fills two slots.
   @Override
   public final Object invoke(Object statement) {
      SQLiteStatement _stmt = (SQLiteStatement)statement;
      _stmt.bindText(1, this.groupKey);
      _stmt.bindText(2, this.movieTitle);
      _stmt.bindText(3, this.movieTitle);
      _stmt.bindText(4, this.tmdbId);
      _stmt.bindLong(5, (long)(this.preferXtream ? 1 : 0));
      return Unit.INSTANCE;
   }
}
