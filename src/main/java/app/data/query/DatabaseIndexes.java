/*
 * Holds six CREATE INDEX statements for the streams and programmes tables in one static list; IF
 * NOT EXISTS lets each statement run again against a database that already has that index.
 */
package app.data.query;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DatabaseIndexes {
    public static final DatabaseIndexes INSTANCE = new DatabaseIndexes();
    /**
     * listOfNotNull drops null entries, but every element is a literal, so the list always has
     * six. The two WHERE clauses make partial indexes over only the rows where that column is set.
     */
    public static final List indexStatements = CollectionsKt.listOfNotNull(new String[]{"CREATE INDEX IF NOT EXISTS `index_streams_recently_added_at` ON `streams` (`recently_added_at` DESC) WHERE `recently_added_at` IS NOT NULL", "CREATE INDEX IF NOT EXISTS `index_streams_browse_year_rating` ON `streams` (`content_type`, `hidden`, `xtream_year` DESC, `xtream_rating` DESC)", "CREATE INDEX IF NOT EXISTS `index_streams_browse_title` ON `streams` (`content_type`, `hidden`, `title`)", "CREATE INDEX IF NOT EXISTS `index_streams_series_dedup` ON `streams` (`series_key`, `hidden`, `id`) WHERE `series_key` IS NOT NULL", "CREATE INDEX IF NOT EXISTS `index_streams_latest_movies` ON `streams` (`content_type`, `hidden`, `playlist_id`, `xtream_year`)", "CREATE INDEX IF NOT EXISTS `index_programmes_relation_id_end` ON `programmes` (`relation_id`, `end`)"});

}
