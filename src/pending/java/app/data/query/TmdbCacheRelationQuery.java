/*
 * Runs one of two jobs chosen by mode, which only the constructor sets. In mode 0 the argument is
 * cast to b6.a_2 and the stored SQL is used with relation ids at positions 1 to n and contentType
 * at argCount + 1. Each row becomes a TmdbCache paired with its resolved_relation_id, matching the
 * query shape built by TmdbCacheDaoImpl.getByRelationIds. In mode 1 the argument is cast to
 * f2.y0_2. For each row, the item sizes and argCount are passed to a0.j_2.b, and its positions
 * plus the row's entry in args are used to place each item.
 */
package app.data.query;

import com.evvatra.brariren.data.database.model.TmdbCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Mode 0 loads TMDB cache rows joined to their stream relation ids; mode 1 places the rows of a flow layout.
public final class TmdbCacheRelationQuery implements ag.k {
    /**
     * Typed Serializable because it holds the SQL string in mode 0 and the ArrayList of rows in
     * mode 1.
     */
    public final Serializable sql;
    /**
     * Holds the relation id strings in mode 0 and the rowOffsets list in mode 1.
     */
    public final List args;
    /**
     * Holds the number of relation id placeholders in mode 0 and the mainAxisSize value passed to
     * the arrangement in mode 1.
     */
    public final int argCount;
    /**
     * Holds the content type string in mode 0 and the f2.n0 measureScope in mode 1.
     */
    public final Object relationType;
    public final int mode;

    /**
     * Mode 1 constructor: rows go into sql, measureScope into relationType, mainAxisSize into
     * argCount, and rowOffsets into args.
     */
    public TmdbCacheRelationQuery(ArrayList rows, f2.n0 measureScope, int mainAxisSize, ArrayList rowOffsets) {
        mode = 1;
        float spacing = t0.i_2.a;
        this.sql = rows;
        this.relationType = measureScope;
        this.argCount = mainAxisSize;
        this.args = rowOffsets;
    }

    /**
     * Mode 0 constructor; argCount has to equal args.size() for contentType to land directly after
     * the last relation id.
     */
    public TmdbCacheRelationQuery(int argCount, String sql, String relationType, List args) {
        mode = 0;
        this.sql = sql;
        this.args = args;
        this.argCount = argCount;
        this.relationType = relationType;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (mode) {
                case 0: {
                    String query = (String) sql;
                    List relationIds = args;
                    int argCount = this.argCount;
                    String contentType = (String) relationType;
                    b6.a_2 db = (b6.a_2) argument;
                    b6.c_2 _stmt = db.u0(query);
                    ArrayList _result;
                    try {
                        Iterator iterator = relationIds.iterator();
                        // Positions start at 1 and advance once per relation id; with three ids
                        // they run 1 to 3, and argCount 3 puts contentType at 4.
                        int _argIndex = 1;
                        while (iterator.hasNext()) {
                            _stmt.v(_argIndex, (String) iterator.next());
                            _argIndex++;
                        }
                        // The content type placeholder follows the relation id placeholders.
                        _stmt.v(argCount + 1, contentType);
                        int _cursorIndexOfId = r0.e_2.l(_stmt, "id");
                        int _cursorIndexOfChannelId = r0.e_2.l(_stmt, "channel_id");
                        int _cursorIndexOfTmdbId = r0.e_2.l(_stmt, "tmdb_id");
                        int _cursorIndexOfContentType = r0.e_2.l(_stmt, "content_type");
                        int _cursorIndexOfResponseJson = r0.e_2.l(_stmt, "response_json");
                        int _cursorIndexOfPosterUrl = r0.e_2.l(_stmt, "poster_url");
                        int _cursorIndexOfBackdropUrl = r0.e_2.l(_stmt, "backdrop_url");
                        int _cursorIndexOfVoteAverage = r0.e_2.l(_stmt, "vote_average");
                        int _cursorIndexOfYear = r0.e_2.l(_stmt, "year");
                        int _cursorIndexOfGenres = r0.e_2.l(_stmt, "genres");
                        int _cursorIndexOfOverview = r0.e_2.l(_stmt, "overview");
                        int _cursorIndexOfLastUpdated = r0.e_2.l(_stmt, "last_updated");
                        int _cursorIndexOfFetchPriority = r0.e_2.l(_stmt, "fetch_priority");
                        int _cursorIndexOfContentRating = r0.e_2.l(_stmt, "content_rating");
                        int _cursorIndexOfRatingLevel = r0.e_2.l(_stmt, "rating_level");
                        // The alias column is added to the fifteen table columns, and all sixteen
                        // positions are computed once before the loop.
                        int _cursorIndexOfResolvedRelationId = r0.e_2.l(_stmt, "resolved_relation_id");
                        _result = new ArrayList();
                        while (_stmt.p0()) {
                            // resolved_relation_id is read without a null check.
                            String _tmpResolvedRelationId = _stmt.f0(_cursorIndexOfResolvedRelationId);
                            long _tmpId = _stmt.getLong(_cursorIndexOfId);
                            int _tmpChannelId = (int) _stmt.getLong(_cursorIndexOfChannelId);
                            int _tmpTmdbId = (int) _stmt.getLong(_cursorIndexOfTmdbId);
                            String _tmpContentType = _stmt.f0(_cursorIndexOfContentType);
                            String _tmpResponseJson = _stmt.f0(_cursorIndexOfResponseJson);
                            String _tmpPosterUrl;
                            if (_stmt.isNull(_cursorIndexOfPosterUrl)) {
                                _tmpPosterUrl = null;
                            } else {
                                _tmpPosterUrl = _stmt.f0(_cursorIndexOfPosterUrl);
                            }

                            String _tmpBackdropUrl;
                            if (_stmt.isNull(_cursorIndexOfBackdropUrl)) {
                                _tmpBackdropUrl = null;
                            } else {
                                _tmpBackdropUrl = _stmt.f0(_cursorIndexOfBackdropUrl);
                            }

                            // vote_average is narrowed from double to float; year and rating_level
                            // stay null when their column is SQL NULL.
                            float _tmpVoteAverage = (float) _stmt.getDouble(_cursorIndexOfVoteAverage);
                            Integer _tmpYear;
                            if (_stmt.isNull(_cursorIndexOfYear)) {
                                _tmpYear = null;
                            } else {
                                _tmpYear = (int) _stmt.getLong(_cursorIndexOfYear);
                            }

                            String _tmpGenres = _stmt.f0(_cursorIndexOfGenres);
                            String _tmpOverview;
                            if (_stmt.isNull(_cursorIndexOfOverview)) {
                                _tmpOverview = null;
                            } else {
                                _tmpOverview = _stmt.f0(_cursorIndexOfOverview);
                            }

                            long _tmpLastUpdated = _stmt.getLong(_cursorIndexOfLastUpdated);
                            int _tmpFetchPriority = (int) _stmt.getLong(_cursorIndexOfFetchPriority);
                            String _tmpContentRating;
                            if (_stmt.isNull(_cursorIndexOfContentRating)) {
                                _tmpContentRating = null;
                            } else {
                                _tmpContentRating = _stmt.f0(_cursorIndexOfContentRating);
                            }

                            Integer _tmpRatingLevel;
                            if (_stmt.isNull(_cursorIndexOfRatingLevel)) {
                                _tmpRatingLevel = null;
                            } else {
                                _tmpRatingLevel = (int) _stmt.getLong(_cursorIndexOfRatingLevel);
                            }

                            // Each row yields one TmdbCache wrapped in one TmdbCacheForRelation,
                            // so the result size equals the row count.
                            TmdbCache row = new TmdbCache(_tmpId, _tmpChannelId, _tmpTmdbId, _tmpContentType, _tmpResponseJson, _tmpPosterUrl, _tmpBackdropUrl, _tmpVoteAverage, _tmpYear, _tmpGenres, _tmpOverview, _tmpLastUpdated, _tmpFetchPriority, _tmpContentRating, _tmpRatingLevel);
                            _result.add(new TmdbCacheForRelation(row, _tmpResolvedRelationId));
                        }
                    } finally {
                        // Closed in finally; _result is returned only after the statement has been
                        // closed.
                        _stmt.close();
                    }
                    return _result;
                }

                default: {
                    TmdbCacheRelationQuery this0 = this;
                    // In mode 1 the fields hold the values the layout constructor received.
                    ArrayList rows = (ArrayList) sql;
                    f2.n0 measureScope = (f2.n0) relationType;
                    float spacing = t0.i_2.c;
                    ArrayList rowOffsets = (ArrayList) args;
                    f2.y0_2 placementScope = (f2.y0_2) argument;
                    int i = 0;
                    // Row i uses rowOffsets.get(i), so rowOffsets needs at least as many entries
                    // as there are rows.
                    for (int rowCount = rows.size(); i < rowCount; ++i) {
                        List line = (List) rows.get(i);
                        int[] sizes = new int[line.size()];
                        int j = 0;

                        int size;
                        for (size = line.size(); j < size; ++j) {
                            // Every item except the last gets measureScope.y(spacing) added to its
                            // c value, so a line of three items carries the extra amount twice.
                            sizes[j] = ((f2.z0_2) line.get(j)).c + (j < line.size() - 1 ? measureScope.y(spacing) : 0);
                        }

                        a0.b_2 arrangement = a0.j_2.b;

                        int[] positions = new int[sizes.length];
                        e3.n_2 layoutDirection = measureScope.getLayoutDirection();
                        // positions is passed as the output array and read afterwards, with one
                        // slot per item in the line.
                        arrangement.b(measureScope, this0.argCount, sizes, layoutDirection, positions);
                        int index = 0;

                        for (int itemCount = line.size(); index < itemCount; ++index) {
                            f2.z0_2 layoutItem = (f2.z0_2) line.get(index);
                            // Each item is placed at its own entry in positions and at the row's
                            // offset from rowOffsets, unboxed from Number.
                            f2.y0_2.e(placementScope, layoutItem, positions[index], ((Number) rowOffsets.get(i)).intValue());
                        }
                    }

                    return mf.d0_2.a;
                }
            }

        } catch (Throwable error) {
            // Rethrows the original Throwable unwrapped, including a ClassCastException from the
            // mode 1 casts.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the Throwable unchanged, and the method never returns.
        throw (T) thrown;
    }
}
