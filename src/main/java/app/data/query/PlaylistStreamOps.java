/*
 * Packs three database operations into functions of a SQLiteConnection, and each constructor fixes
 * which one runs. Kind 0 runs caller-supplied SQL that binds an id around a list of integers. Kind
 * 1 pages through one group of a playlist's streams. Kind 2 sets or clears a favourite's user
 * rating. The shared fields change meaning with kind, and invoke casts value to the type that
 * kind's constructor stored. Each branch prepares one statement and closes it in finally, even
 * when binding or stepping throws.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistStreamOps implements Function1 {

    /**
     * Set by the constructor: 0 for the list variant, 1 for the page query, 2 for the rating
     * update. Only 0 and 1 are matched by name, so kind 2 runs the default branch.
     */
    public final int kind;
    public final int id;
    public final int number;
    /**
     * Holds a List of numbers for kind 0, the group name String for kind 1, and a nullable Integer
     * rating for kind 2.
     */
    public final Object value;
    public final String text;

    /**
     * Builds the rating update: value is the new rating or null, id the profile id, text the
     * content type and number the content id.
     */
    public PlaylistStreamOps(Integer value, int id, String text, int number) {
        this.kind = 2;
        this.value = value;
        this.id = id;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare(this.text);
                long idValue = this.id;
                // Position 1 holds the id, so list items start at position 2.
                int index = 2;
                try {
                    statement.bindLong(1, idValue);
                    // Items are bound in list order at the next position, each cut to int with
                    // intValue, so a Long beyond int range wraps.
                    for (Object item : (List) this.value) {
                        int next = index + 1;
                        statement.bindLong(index, ((Number) item).intValue());
                        index = next;
                    }
                    // The id is bound once more after the list placeholders
                    statement.bindLong(this.number + 2, idValue);
                    // Stepped once with its result ignored, so the supplied SQL is expected to be
                    // a write.
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Keyset paging: rows come back by ascending id after the id bound third, capped
                // at number rows. With id 0 and number 50 this returns the group's first 50
                // streams, and the 50th row's id starts the next page. An unknown url makes the
                // subquery NULL, so no row matches and the list is empty.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND `group` = ?\n              AND id > ?\n            ORDER BY id ASC\n            LIMIT ?\n        ");
                ArrayList channels;
                try {
                    statement.bindText(1, this.text);
                    // Here text is the playlist url and value is the group name.
                    statement.bindText(2, (String) this.value);
                    statement.bindLong(3, this.id);
                    statement.bindLong(4, this.number);
                    // Column positions are looked up by name, SELECT * does not fix their order
                    int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    int groupIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover");
                    int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_url");
                    int licenseTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_type");
                    int licenseKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "license_key");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int favouriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favourite");
                    int hiddenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hidden");
                    int seenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seen");
                    int relationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "relation_id");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_type");
                    int seriesKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_key");
                    int titleNormIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_norm");
                    int xtreamRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_rating");
                    int xtreamYearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_year");
                    int xtreamBackdropIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
                    int recentlyAddedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recently_added_at");
                    int categoryOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_order");
                    int isSeparatorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_separator");
                    int cleanTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "clean_title");
                    int playlistIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlist_id");
                    int providerTmdbIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_tmdb_id");
                    int catchupDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchup_days");
                    channels = new ArrayList();
                    // Each result row becomes one Channel, and no matches give an empty list.
                    while (statement.step()) {
                        // Nullable columns are tested with isNull and passed as null. Favourite,
                        // hidden and is_separator become true for any nonzero integer, and
                        // xtream_rating is read as double and narrowed to float.
                        channels.add(new Channel(statement.getText(urlIndex), statement.getText(groupIndex), statement.getText(titleIndex),
                                statement.isNull(coverIndex) ? null : statement.getText(coverIndex), statement.getText(playlistUrlIndex),
                                statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex),
                                statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex),
                                (int) statement.getLong(idIndex), ((int) statement.getLong(favouriteIndex)) != 0,
                                ((int) statement.getLong(hiddenIndex)) != 0, statement.getLong(seenIndex),
                                statement.isNull(relationIdIndex) ? null : statement.getText(relationIdIndex), statement.getText(contentTypeIndex),
                                statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex),
                                statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex),
                                statement.isNull(xtreamRatingIndex) ? null : Float.valueOf((float) statement.getDouble(xtreamRatingIndex)),
                                statement.isNull(xtreamYearIndex) ? null : Integer.valueOf((int) statement.getLong(xtreamYearIndex)),
                                statement.isNull(xtreamBackdropIndex) ? null : statement.getText(xtreamBackdropIndex),
                                statement.isNull(recentlyAddedAtIndex) ? null : Long.valueOf(statement.getLong(recentlyAddedAtIndex)),
                                (int) statement.getLong(categoryOrderIndex), ((int) statement.getLong(isSeparatorIndex)) != 0,
                                statement.isNull(cleanTitleIndex) ? null : statement.getText(cleanTitleIndex), statement.getLong(playlistIdIndex),
                                statement.isNull(providerTmdbIdIndex) ? null : Integer.valueOf((int) statement.getLong(providerTmdbIdIndex)),
                                (int) statement.getLong(catchupDaysIndex)));
                    }
                } finally {
                    statement.close();
                }
                // The statement is already closed here, and channels was filled only if the query
                // completed without throwing.
                return channels;
            }
            default: {
                // Kind 2 lands in this default branch.
                Integer rating = (Integer) this.value;
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("UPDATE favorites SET user_rating = ? WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                try {
                    // A null rating binds SQL NULL, clearing the stored rating rather than
                    // skipping the update.
                    if (rating == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, rating.intValue());
                    }
                    statement.bindLong(2, this.id);
                    statement.bindText(3, this.text);
                    statement.bindLong(4, this.number);
                    // Matching no favourites row changes nothing and raises no error.
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 0 variant: text is the SQL to prepare, id the value bound first and last,
     * value the numbers and number the count that places the trailing id.
     */
    public PlaylistStreamOps(String text, int id, List value, int number) {
        this.kind = 0;
        this.text = text;
        this.id = id;
        this.value = value;
        this.number = number;
    }

    /**
     * Builds the kind 1 page query: text is the playlist url, value the group, id the id to start
     * after and number the page size.
     */
    public PlaylistStreamOps(String text, String value, int id, int number) {
        this.kind = 1;
        this.text = text;
        this.value = value;
        this.id = id;
        this.number = number;
    }
}
