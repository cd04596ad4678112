/*
 * Bundles several small operations behind one Function1, picked by kind: an offset-paged read of a
 * playlist's movie and series streams, and a delete, existence check and rating lookup on one
 * favourites row. Any other kind centres a Placeable inside a box. The three payload fields are
 * reused with different meanings per kind, and invoke casts both its argument and text to what
 * that kind expects. Each database branch closes its statement in finally, on normal return and on
 * exceptions alike.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

import com.evvatra.brariren.data.database.model.Channel;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

/**
 * Behaviour is chosen by kind. Kinds 0 to 3 run SQL on the SQLiteConnection passed to invoke. Any
 * other kind places a Placeable in a PlacementScope, so the fields mean different things per kind.
 */
public final class StreamQuery implements Function1 {

    /**
     * Values above 3 all take the placement branch.
     */
    public final int kind;
    /**
     * Row limit for kind 0, profile id for kinds 1 to 3, box width for placement.
     */
    public final int number;
    /**
     * Row offset for kind 0, content id for kinds 1 to 3, box height for placement.
     */
    public final int offset;
    /**
     * Playlist url for kind 0, content type for kinds 1 to 3, and the Placeable itself for
     * placement.
     */
    public final Object text;

    /**
     * General constructor for every kind; the argument order is number, offset, kind, then the
     * payload stored in text.
     */
    public StreamQuery(int number, int offset, int kind, Object value) {
        this.kind = kind;
        this.number = number;
        this.text = value;
        this.offset = offset;
    }

    /**
     * Shortcut for the kind 0 page query, taking the playlist url, page size and offset.
     */
    public StreamQuery(String playlistUrl, int number, int offset) {
        this.kind = 0;
        this.text = playlistUrl;
        this.number = number;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Offset paging ordered by id: number 50 and offset 100 skip the first 100
                // matching rows and return up to the next 50. Only MOVIE and SERIES rows match,
                // and an unknown url makes the subquery NULL so nothing matches.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("\n            SELECT * FROM streams\n            WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)\n              AND content_type IN ('MOVIE', 'SERIES')\n            ORDER BY id ASC\n            LIMIT ? OFFSET ?\n        ");
                ArrayList channels;
                try {
                    statement.bindText(1, (String) this.text);
                    statement.bindLong(2, this.number);
                    statement.bindLong(3, this.offset);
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
                    // Each row becomes one Channel; with no matches the result is an empty list.
                    while (statement.step()) {
                        // Nullable columns go through isNull checks, integer flag columns become
                        // booleans by comparison with zero, and the rating is read as double then
                        // narrowed to float.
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
                return channels;
            }
            case 1: {
                // Deletes the matching favourite if there is one; no match is not an error and the
                // result is Unit either way.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                try {
                    statement.bindLong(1, this.number);
                    statement.bindText(2, (String) this.text);
                    statement.bindLong(3, this.offset);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // EXISTS always yields one row holding 0 or 1, so the stored value decides the
                // result.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?)");
                boolean exists = false;
                try {
                    statement.bindLong(1, this.number);
                    statement.bindText(2, (String) this.text);
                    statement.bindLong(3, this.offset);
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                // Returned as a boxed Boolean because invoke returns Object.
                return exists;
            }
            case 3: {
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT user_rating FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?");
                Integer rating = null;
                try {
                    statement.bindLong(1, this.number);
                    statement.bindText(2, (String) this.text);
                    statement.bindLong(3, this.offset);
                    // Null comes back both when no favourite matches and when its user_rating is
                    // NULL, so callers cannot tell the two apart.
                    if (statement.step() && !statement.isNull(0)) {
                        rating = Integer.valueOf((int) statement.getLong(0));
                    }
                    // The finally block still closes the statement before the value reaches the
                    // caller.
                    return rating;
                } finally {
                    statement.close();
                }
            }
            default: {
                // Places the item centered in a number x offset area
                Placeable placeable = (Placeable) this.text;
                int width = placeable.getWidth();
                // Halves round up: box width 100 and placeable width 31 give 34.5, which
                // Math.round makes 35. A placeable wider than the box gives a negative x, so width
                // 130 in a box of 100 lands at -15.
                int x = Math.round((this.number - width) / 2.0f);
                // The vertical offset is worked out the same way from offset and height, and place
                // gets a zIndex of 0.
                int height = placeable.getHeight();
                ((Placeable.PlacementScope) obj).place(placeable, x, Math.round((this.offset - height) / 2.0f), 0f);
                return Unit.INSTANCE;
            }
        }
    }
}
